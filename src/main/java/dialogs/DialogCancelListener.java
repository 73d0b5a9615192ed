package dialogs;

import android.content.DialogInterface;

/**
 * Negative button of a prompt (kind 3: CatchUpFragment's external player prompt; the same job as
 * listeners.CancelClickListener): closes it.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
