/*
 * Callback with one index parameter; both track pickers keep one in trackListener.
 */
package app.keynav;

public interface TrackSelectionListener {
    void onIndexSelected(int index);
}
