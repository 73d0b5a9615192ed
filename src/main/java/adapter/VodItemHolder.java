/*
 * Looks up the poster, favourite marker and progress bar views of an item_vod row once, in the
 * constructor, and keeps them in final fields for VodAdapter to bind.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.R;

public final class VodItemHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final ImageView favoriteIcon;
    public final ProgressBar progressBar;

    public VodItemHolder(View view) {
        super(view);
        this.thumbnail = (ImageView)view.findViewById(R.id.image_vod);
        this.favoriteIcon = (ImageView)view.findViewById(R.id.image_fav);
        this.progressBar = (ProgressBar)view.findViewById(R.id.seekBar);
    }
}
