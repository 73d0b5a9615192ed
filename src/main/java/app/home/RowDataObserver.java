/*
 * Updates a home row when its Realm query result changes. The new results replace the items of the
 * VideoAdapter already on the holder's grid, and the adapter is told to redraw. The grid and its
 * container are hidden while the result is empty and shown otherwise. The three callback indexes,
 * which HomeRowAdapter picks for movies, series and channels, run identical steps.
 */
package app.home;

import android.view.View;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import ytv.fourk.base.view.LiveHorizontalGridView;

public final class RowDataObserver implements RealmChangeListener {
     public final int callbackIndex;
     public final RowViewHolder holder;

     public RowDataObserver(RowViewHolder holder, int callbackIndex) {
          this.callbackIndex = callbackIndex;
          this.holder = holder;
     }

     @Override
     public final void onChange(final Object result) {
          switch (this.callbackIndex) {
               case 0: {
                    final RealmResults items = (RealmResults) result;
                    final LiveHorizontalGridView gridView = this.holder.gridView;
                    final View rootLayout = this.holder.rootLayout;
                    // Relies on HomeRowAdapter.onBindViewHolder having installed a VideoAdapter on this grid. Any
                    // other adapter throws ClassCastException.
                    final VideoAdapter videoAdapter = (VideoAdapter) gridView.getAdapter();
                    // Points the adapter at the delivered result, so tile positions match the
                    // latest data.
                    videoAdapter.items = items;
                    videoAdapter.notifyDataSetChanged();
                    // Hiding both views collapses a category with no titles. For example, an empty
                    // series category leaves only the movie row visible.
                    if (items.isEmpty()) {
                         gridView.setVisibility(View.GONE);
                         rootLayout.setVisibility(View.GONE);
                         return;
                    }
                    // Needed because an earlier empty result may have hidden a recycled holder.
                    gridView.setVisibility(View.VISIBLE);
                    rootLayout.setVisibility(View.VISIBLE);
                    break;
               }
               case 1: {
                    final RealmResults items = (RealmResults) result;
                    final LiveHorizontalGridView gridView = this.holder.gridView;
                    final View rootLayout = this.holder.rootLayout;
                    // Same cast rule as index 0: the grid must hold a VideoAdapter.
                    final VideoAdapter videoAdapter = (VideoAdapter) gridView.getAdapter();
                    videoAdapter.items = items;
                    videoAdapter.notifyDataSetChanged();
                    if (items.isEmpty()) {
                         gridView.setVisibility(View.GONE);
                         rootLayout.setVisibility(View.GONE);
                         return;
                    }
                    gridView.setVisibility(View.VISIBLE);
                    rootLayout.setVisibility(View.VISIBLE);
                    break;
               }
               default: {
                    final RealmResults items = (RealmResults) result;
                    final LiveHorizontalGridView gridView = this.holder.gridView;
                    final View rootLayout = this.holder.rootLayout;
                    // Channel rows follow the same swap-and-visibility rule as the other two.
                    final VideoAdapter videoAdapter = (VideoAdapter) gridView.getAdapter();
                    videoAdapter.items = items;
                    videoAdapter.notifyDataSetChanged();
                    if (items.isEmpty()) {
                         gridView.setVisibility(View.GONE);
                         rootLayout.setVisibility(View.GONE);
                         return;
                    }
                    gridView.setVisibility(View.VISIBLE);
                    rootLayout.setVisibility(View.VISIBLE);
                    break;
               }
          }
     }
}
