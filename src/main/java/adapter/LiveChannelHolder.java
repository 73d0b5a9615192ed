/*
 * Holds the views of one live channel row: selection marker, name, number, logo, and favourite,
 * lock and catch-up icons. The constructor stores only itemView, so every field stays null until
 * assigned.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LiveChannelHolder extends RecyclerView.ViewHolder {
    public View selectedView;
    public TextView nameText;
    public TextView numberText;
    public ImageView logoImage;
    public ImageView favoriteIcon;
    public ImageView lockIcon;
    public ImageView catchUpIcon;


    public LiveChannelHolder(View itemView) {
        super(itemView);

    }
}
