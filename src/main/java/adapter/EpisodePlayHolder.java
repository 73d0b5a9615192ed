/*
 * Holds the title, thumbnail and play icon views of a type 0 row. EpisodePlayAdapter assigns these
 * fields after construction.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EpisodePlayHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView thumbnail;
    public ImageView playIcon;

    public EpisodePlayHolder(View view) {
        super(view);
    }
}
