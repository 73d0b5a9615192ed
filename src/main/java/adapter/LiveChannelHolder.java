package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view fields are not assigned by the constructor and stay null until set after creation.
 */
public final class LiveChannelHolder extends RecyclerView.ViewHolder {
    public View clockIcon;
    public TextView durationView;
    public TextView liveView;
    public ImageView programView;
    public ImageView startTimeView;
    public ImageView catchImage;
    public ImageView endTimeView;


    public LiveChannelHolder(View itemView) {
        super(itemView);

    }
}
