package app.keynav;

import android.view.View;

/**
 * Click handler for ExitDialogFragment. Mode 1 calls onConfirm and then dismisses the dialog; mode
 * 2 calls onCancel only.
 */
public final class ExitDialogClickListener implements View.OnClickListener {

    /** 0 = root view, 1 = Cancel button, 2 = OK button */
    public final int mode;
    public final ExitDialogFragment owner;

    public ExitDialogClickListener(ExitDialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                owner.dismiss();
                break;
            case 1:
                owner.listener.onConfirm();
                owner.dismiss();
                break;
            // The dialog is not dismissed here, so what happens next is up to the listener.
            default:
                owner.listener.onCancel();
                break;
        }
    }
}
