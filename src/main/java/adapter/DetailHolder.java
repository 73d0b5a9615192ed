package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.RecyclerHolder;

/**
 * Holder for the catch-up programme rows (CatchUpAdapter); ItemFocusListener type 3 toggles
 * programText's selected state on focus.
 */
public final class DetailHolder extends RecyclerHolder {
    public ImageView clockIcon;
    public ImageView catchUpIcon;
    public TextView endTimeText;
    public TextView liveView;
    public TextView durationText;
    public TextView programText;
    public TextView startTimeText;

    public DetailHolder(View v) {
        super(v);
    }
}
