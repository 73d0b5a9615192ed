/*
 * Builds the outer list of the home screen. Each CategoryModel in items becomes one row, and the
 * row's horizontal grid gets a fresh VideoAdapter fed by an asynchronous Realm query picked from
 * the category type. A RowDataObserver attached to that query swaps the loaded results into the
 * grid's adapter and hides empty rows. Tile events pass through RowActionCallback, which adds the
 * row position, on their way to itemClickCallback. RowCallback forwards start-reached events to
 * rowActionCallback. items is the list HomeFragment passed in, and refreshContent later replaces
 * it.
 */
package app.home;

import app.handlers.ChannelSelectionListener;
import app.handlers.FragmentHelper;
import app.movies.ScreenResultCallback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ViewCallback;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ytv.fourk.R;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.base.view.LiveHorizontalGridView;
import ytv.fourk.models.CategoryModel;

public final class HomeRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
     public final ViewCallback rowCallback;
     public final HomeFragment fragment;
     public final Context context;
     /**
      * Raw list of CategoryModel. getItemCount and onBindViewHolder read it directly, so it must
      * not be null.
      */
     public List items;
     /**
      * Receives the row position, tile position, click flag and item from the RowActionCallback of
      * every row.
      */
     public final ChannelSelectionListener itemClickCallback;
     /**
      * Invoked by RowCallback index 0 with the Boolean that a row reports.
      */
     public final ScreenResultCallback rowActionCallback;
     
     
     public HomeRowAdapter(HomeFragment fragment, Context context, ArrayList items, ChannelSelectionListener itemClickCallback,
             ScreenResultCallback rowActionCallback, ViewCallback rowCallback) {
          this.fragment = fragment;
          this.context = context;
          this.items = items;
          this.itemClickCallback = itemClickCallback;
          this.rowActionCallback = rowActionCallback;
          this.rowCallback = rowCallback;
     }
     
     
     @Override
     public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
          RowViewHolder holder = (RowViewHolder) viewHolder;
          LiveHorizontalGridView gridView = holder.gridView;
          // Items must be CategoryModel instances, or the cast throws.
          CategoryModel row = (CategoryModel) items.get(position);
          
          // The holder's earlier result stops updating it, as it may now show another category.
          if (gridView.getAdapter() != null) {
               ((RealmResults) ((VideoAdapter) gridView.getAdapter()).items).removeAllChangeListeners();
          }
          // Ordinal 1 is queried as movies, 2 as series, anything else as channels
          RealmResults rowItems;
          switch (row.getType().ordinal())
          {
               case 2:
               {
                    // Every bind runs a fresh query and adds a new observer to its result.
                    rowItems = AppRepository.getInstance(fragment.getContext())
                            .querySeries(row, "", fragment.prefs.isM3uMode(), 1).findAllAsync();
                    // Observer index 1 is used for series, 0 for movies and 2 for channels.
                    // RowDataObserver runs the same steps for all three.
                    rowItems.addChangeListener(new RowDataObserver(holder, 1));
                    break;
               }
               case 1:
               {
                    rowItems = AppRepository.getInstance(fragment.getContext())
                            .queryMovies(row, "", fragment.prefs.isM3uMode(), 1).findAllAsync();
                    rowItems.addChangeListener(new RowDataObserver(holder, 0));
                    break;
               }
               default:
               {
                    rowItems = AppRepository.getInstance(fragment.getContext())
                            .queryChannels(row, "", fragment.prefs.isM3uMode(), 1, false).findAllAsync();
                    rowItems.addChangeListener(new RowDataObserver(holder, 2));
                    break;
               }
          }
          
          // TV devices keep the grid's own layout, with wrap-around off and focus preserved
          // through layout passes. Other devices get a horizontal LinearLayoutManager.
          if (AppHelper.isTvDevice(context))
          {
               gridView.setLoop(false);
               gridView.setPreserveFocusAfterLayout(true);
          } else {
               // A new manager on each bind replaces any earlier one on a recycled holder.
               gridView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
          }
          
          // Fixes the position of this bind into the click route, so taps report which row they
          // came from.
          RowActionCallback rowAction = new RowActionCallback(this, position);
          RowCallback startReached = new RowCallback(this, 0);
          // Index 1 forwards nothing to rowActionCallback. Only the start callback does.
          RowCallback endReached = new RowCallback(this, 1);
          
          VideoAdapter videoAdapter = new VideoAdapter();
          // findAllAsync returns results that start empty and fill in later. The row therefore
          // first binds with no tiles, and RowDataObserver updates it once the query completes.
          videoAdapter.items = rowItems;
          videoAdapter.itemClickCallback = rowAction;
          videoAdapter.rowPosition = position;
          videoAdapter.startReachedCallback = startReached;
          videoAdapter.endReachedCallback = endReached;
          // On the next bind of this holder, this VideoAdapter is the one read to remove the old
          // listeners.
          gridView.setAdapter(videoAdapter);
     }
     
     @Override
     public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          View itemView = FragmentHelper.inflate(parent, R.layout.item_home_list, parent, false);
          RowViewHolder holder = new RowViewHolder(itemView);
          
          // RowDataObserver reads both fields, so they must be set before the holder is bound.
          holder.gridView = itemView.findViewById(R.id.items_recyclerview);
          holder.rootLayout = itemView.findViewById(R.id.lay_root);
          return holder;
     }
     
     @Override
     public final int getItemCount() {
          return items.size();
     }
}
