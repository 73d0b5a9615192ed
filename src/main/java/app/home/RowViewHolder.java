package app.home;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.base.view.LiveHorizontalGridView;

/**
 * Holds one home row's grid and container. HomeRowAdapter.onCreateViewHolder fills both fields right after
 * inflation.
 */
public final class RowViewHolder extends RecyclerView.ViewHolder {
	public LiveHorizontalGridView gridView;
	public ConstraintLayout rootLayout;
	
	public RowViewHolder(View itemView) {
		super(itemView);
	}
}
