package app.keynav;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    /** 0 = confirm the selection, other modes = dismiss */
    public final int mode;
    public final SelectOptionDialog owner;

    public CancelClickListener(SelectOptionDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // The index is reported before the dialog is dismissed, and callback must be set.
                owner.callback.onSelected(owner.selectedIndex);
                owner.dismiss();
                break;
            }
            default:
                owner.dismiss();
                break;
        }
    }
}
