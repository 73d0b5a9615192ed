package app.home;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import y3.v0_2;

import ytv.fourk.base.view.LiveHorizontalGridView;

/**
 * Holds one home row's grid and container. HomeRowAdapter.h fills both fields right after
 * inflation.
 */
public final class RowViewHolder extends v0_2 {
	public LiveHorizontalGridView gridView;
	public ConstraintLayout rootLayout;
	
	public RowViewHolder(View itemView) {
		super(itemView);
	}
}
