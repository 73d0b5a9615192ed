/*
 * Draws the tiles of one home row from items. Each bind sets the tile's image and wires click and
 * focus listeners that carry the tile's position and model.
 */
package app.home;

import app.handlers.FragmentHelper;

import adapter.ItemClickListener;
import adapter.ItemFocusListener;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.play_billing.ImageLoader;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.R;
import ytv.fourk.models.BaseModel;

/**
 * Inner adapter for one row. HomeRowAdapter sets every public field before attaching it, and getItemCount()
 * throws if items was never set.
 */
public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Starts as the async Realm result from HomeRowAdapter. RowDataObserver replaces it when the
	 * query delivers.
	 */
	public List items;
	public RowActionCallback itemClickCallback;
	public int rowPosition;
	public RowCallback startReachedCallback;
	public RowCallback endReachedCallback;
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = FragmentHelper.inflate(parent, R.layout.item_video, parent, false);
		VideoViewHolder holder = new VideoViewHolder(itemView);
		holder.image = itemView.findViewById(R.id.image);
		return holder;
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		VideoViewHolder holder = (VideoViewHolder) viewHolder;
		View itemView = holder.itemView;
		final BaseModel item = (BaseModel) items.get(position);
		
		// A null or empty image path skips loading and shows the error background directly.
		if (item.getImage() != null && !item.getImage().isEmpty())
		{
			ImageLoader.loadRounded(itemView.getContext(), holder.image, item.getImage()
					, R.drawable.media_placeholder, R.drawable.media_error_bg, 670, 1000, 40);
		} else {
			holder.image.setImageResource(R.drawable.media_error_bg);
		}
		
		// Listeners are recreated on each bind, so a recycled view reports its current position
		// and item.
		itemView.setOnClickListener(new ItemClickListener(this, position, item, 18));
		itemView.setOnFocusChangeListener(new ItemFocusListener(this, position, holder, item));
	}
	
	@Override
	public final int getItemCount() {
		return items.size();
	}
}
