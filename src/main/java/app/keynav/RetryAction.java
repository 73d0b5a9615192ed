/*
 * Callback with a single no-argument method; NoConnectionFragment holds one in retryListener.
 */
package app.keynav;

public interface RetryAction {
    void perform();
}
