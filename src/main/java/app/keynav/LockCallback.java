package app.keynav;

/**
 * Outcome of the parental PIN typed into LockDialogFragment.
 */
public interface LockCallback {
    void onEmpty();

    void onSuccess();

    void onWrong();
}
