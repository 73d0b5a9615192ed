package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * EPG row of ConnectEpgAdapter. Both fields are assigned by the adapter right after creation.
 */
public final class EpgItemHolder extends RecyclerView.ViewHolder {

    public TextView timeText;
    public TextView nameText;

    public EpgItemHolder(View itemView) {
        super(itemView);
    }
}
