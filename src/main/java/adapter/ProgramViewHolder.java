package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.RecyclerHolder;

/**
 * The view fields are not assigned by the constructor and stay null until set after creation.
 */
public final class ProgramViewHolder extends RecyclerHolder {
    public ImageView extraImage;
    public TextView titleText;
    public TextView infoText;
    public ImageView iconImage;
    public ImageView badgeImage;
    public ImageView markerImage;
    public ImageView statusImage;


    public ProgramViewHolder(View itemView) {
        super(itemView);

    }
}
