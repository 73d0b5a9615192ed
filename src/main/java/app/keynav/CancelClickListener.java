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
                SelectOptionDialog d = owner;
                // The index is reported before Q runs, and callback must be set.
                d.callback.onSelected(d.selectedIndex);
                d.dismiss();
                break;
            }
            default:
                owner.dismiss();
                break;
        }
    }
}
