package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.RecyclerHolder;

/**
 * Holder for one portal row; PortalAdapter.onCreateViewHolder fills all three views.
 */
public final class PortalHolder extends RecyclerHolder {
    public TextView nameText;
    public ImageView checkImage;
    public ImageView iconImage;

    public PortalHolder(View v) {
        super(v);
    }
}
