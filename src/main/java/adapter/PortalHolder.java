package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one portal row; PortalAdapter.onCreateViewHolder fills all four views.
 */
public final class PortalHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public ImageView checkImage;
    public ImageView iconImage;
    public View cardView;

    public PortalHolder(View v) {
        super(v);
    }
}
