package app.home;

import android.view.View;
import android.widget.ImageView;

import y3.v0_2;

/**
 * Holds one tile's image view, assigned in VideoAdapter.h.
 */
public final class VideoViewHolder extends v0_2 {
	
	public ImageView image;
	
	public VideoViewHolder(View itemView) {
		super(itemView);
	}
}
