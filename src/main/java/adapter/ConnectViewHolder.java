/*
 * Holds the single name label of a connect row. The constructor leaves nameView null;
 * ConnectEpgAdapter assigns it after inflating.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ConnectViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;

    public ConnectViewHolder(View itemView) {
        super(itemView);

    }
}
