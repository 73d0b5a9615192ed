package adapter;

import android.view.View;
import android.widget.TextView;

import recycler.RecyclerHolder;

/**
 * EPG row of ConnectEpgAdapter. Both fields are assigned by the adapter right after creation.
 */
public final class EpgItemHolder extends RecyclerHolder {

    public TextView timeText;
    public TextView nameText;

    public EpgItemHolder(View itemView) {
        super(itemView);
    }
}
