package adapter;

import android.view.View;
import android.widget.TextView;

import recycler.RecyclerHolder;

/**
 * nameView is not set by the constructor. ConnectEpgAdapter assigns it right after creating the
 * holder.
 */
public final class ConnectViewHolder extends RecyclerHolder {

    public TextView nameView;

    public ConnectViewHolder(View itemView) {
        super(itemView);

    }
}
