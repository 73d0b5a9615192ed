package ytv.fourk.base.helper;

/**
 * Called once a change to a channel has been stored.
 */
public interface SelectionCallback {
    void onConfirmed();
}
