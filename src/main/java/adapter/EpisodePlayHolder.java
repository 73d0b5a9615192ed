package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import y3.v0_2;

/**
 * Fields start null, and EpisodePlayAdapter fills them right after construction.
 */
public final class EpisodePlayHolder extends v0_2 {

    public TextView title;
    public ImageView thumbnail;
    public ImageView playIcon;

    public EpisodePlayHolder(View view) {
        super(view);
    }
}
