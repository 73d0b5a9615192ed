/*
 * Receives the exit dialog's outcomes from ExitDialogFragment and ExitDialogClickListener.
 */
package app.keynav;

public interface ExitCallback {
    void onDismissed();
    void onConfirm();
    void onCancel();
}
