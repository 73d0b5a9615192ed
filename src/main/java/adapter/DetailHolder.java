package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.RecyclerHolder;

/**
 * Holder for detail rows; ItemFocusListener type 3 toggles timeText's selected state on focus.
 */
public final class DetailHolder extends RecyclerHolder {
    public ImageView arrowImage;
    public ImageView logoImage;
    public TextView dateText;
    public TextView statusText;
    public TextView subtitleText;
    public TextView timeText;
    public TextView titleText;

    public DetailHolder(View v) {
        super(v);
    }
}
