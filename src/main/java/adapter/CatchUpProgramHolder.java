package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the catch-up programme rows (CatchUpAdapter); ItemFocusListener type 3 toggles
 * programText's selected state on focus.
 */
public final class CatchUpProgramHolder extends RecyclerView.ViewHolder {
    public ImageView clockIcon;
    public ImageView catchUpIcon;
    public TextView endTimeText;
    public TextView liveView;
    public TextView durationText;
    public TextView programText;
    public TextView startTimeText;

    public CatchUpProgramHolder(View v) {
        super(v);
    }
}
