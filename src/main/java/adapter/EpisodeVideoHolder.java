package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the episodes dialog (EpisodePlayAdapter type 1). Fields start null, and the adapter fills
 * them right after construction.
 */
public final class EpisodeVideoHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView thumbnail;

    public EpisodeVideoHolder(View view) {
        super(view);
    }
}
