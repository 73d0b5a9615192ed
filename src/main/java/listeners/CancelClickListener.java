package listeners;

import android.content.DialogInterface;

/**
 * Negative button of a prompt (kind 2: the external player prompt of MoviesFragment): closes it.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
