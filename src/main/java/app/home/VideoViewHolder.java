package app.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one tile's image view, assigned in VideoAdapter.onCreateViewHolder.
 */
public final class VideoViewHolder extends RecyclerView.ViewHolder {
	
	public ImageView image;
	
	public VideoViewHolder(View itemView) {
		super(itemView);
	}
}
