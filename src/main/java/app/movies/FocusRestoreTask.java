/*
 * Deferred work run as a Runnable, with kind choosing one of several unrelated actions on the same
 * four fields. Kinds 0, 1 and 5 scroll a movie, search or series grid to position and focus that
 * item. Kind 2 delivers a ListenerSet event to every listener that is not released, and kind 4
 * reports a DRM session acquisition. Any other kind restores focus on the home screen, first to a
 * row and then to a column inside it. target and extra are cast per kind, so a mismatched kind
 * throws ClassCastException.
 */
package app.movies;

import android.util.Log;

import androidx.media3.common.util.ListenerHolder;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import app.handlers.FragmentHelper;
import app.home.HomeFragment;
import app.home.RowViewHolder;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import search.listeners.GlobalSearchFragment;

import ytv.fourk.base.view.LiveHorizontalGridView;
import ytv.fourk.base.view.LiveVerticalGridView;
import ytv.fourk.pages.series.SeriesFragment;

public final class FocusRestoreTask implements Runnable {

    /**
     * Selects the branch in run(); values 0 to 5 have their own case, and every other value takes
     * the home-screen path.
     */
    public final int kind;

    public final Object target;

    /**
     * Meaning depends on kind: an adapter position for the grid kinds and the home row, an event
     * flag or -1 for kind 2, and the state passed on for kind 4.
     */
    public final int position;

    public final Object extra;

    public FocusRestoreTask(Object target, int position, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                var movieFragment = (MoviesFragment) target;
                var gridView = (LiveVerticalGridView) extra;
                var layoutManager = gridView.getLayoutManager();
                // Throws NullPointerException when the grid has no layout manager, instead of
                // skipping the scroll.
                Objects.requireNonNull(layoutManager);
                layoutManager.scrollToPosition(position);
                // Returns null when no view is currently attached for that position; focus then
                // stays where it is, and only a debug line naming the focused column is logged.
                var viewHolder = gridView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus();
                } else {
                    Log.d("FocusState", FragmentHelper.newBuilder("ViewHolder for position ",
                                    position, " not found in GridView ")
                            .append(movieFragment.focusedColumn).toString());
                }
                break;
            }
            case 1: {
                var globalSearchFragment = (GlobalSearchFragment) target;
                var gridView = (LiveHorizontalGridView) extra;
                var layoutManager = gridView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                layoutManager.scrollToPosition(position);
                var viewHolder = gridView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus();
                } else {
                    Log.d("FocusState", FragmentHelper.newBuilder("ViewHolder for position ",
                                    position, " not found in GridView ")
                            .append(globalSearchFragment.focusedRow).toString());
                }
                break;
            }
            case 2: {
                // Unchecked cast. Released listeners are skipped.
                var listenerSnapshot = (CopyOnWriteArraySet<ListenerHolder>) target;
                var event = (ListenerSet.Event<Object>) extra;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // by an event call do not disturb this loop.
                var listenerIterator = listenerSnapshot.iterator();
                while (listenerIterator.hasNext()) {
                    var holder = listenerIterator.next();
                    if (!holder.released) {
                        // -1 adds no event flag, but needsIterationFinishedEvent is still set and the
                        // event still runs.
                        if (position != -1) {
                            holder.flagsBuilder.add(position);
                        }
                        holder.needsIterationFinishedEvent = true;
                        event.invoke(holder.listener);
                    }
                }
                break;
            }
            case 3:
                ((w3.b_2) ((rb.i_2) target).d).l(position, extra);
                break;
            case 4: {
                var viaProvider = (DrmSessionEventListener.EventDispatcher) target;
                ((DrmSessionEventListener) extra).onDrmSessionAcquired(viaProvider.windowIndex, viaProvider.mediaPeriodId, position);
                break;
            }
            case 5:
                var seriesFragment = (SeriesFragment) target;
                var gridView = (LiveVerticalGridView) extra;
                var layoutManager = gridView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                layoutManager.scrollToPosition(position);
                var viewHolder = gridView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus();
                } else {
                    Log.d("FocusState", FragmentHelper.newBuilder("ViewHolder for position ",
                                    position, " not found in GridView ")
                            .append(seriesFragment.focusedColumn).toString());
                }

                break;
            default: {
                var fragment = (HomeFragment) target;
                var navigationState = (int[]) extra;
                // Home's view is gone when another section replaced it before this ran.
                if (fragment.binding == null) {
                    break;
                }
                // Both layout managers are null-checked here, so a missing one just skips that
                // scroll.
                if (fragment.binding.videoRecycler.getLayoutManager() != null) {
                    fragment.binding.videoRecycler.getLayoutManager().scrollToPosition(position);
                }
                // The cast assumes every row of videoRecycler uses RowViewHolder; a null result
                // means the row is not laid out, and nothing more happens.
                var rowHolder = (RowViewHolder) fragment.binding.videoRecycler.findViewHolderForAdapterPosition(position);
                if (rowHolder != null) {
                    var rowGrid = rowHolder.gridView;
                    // navigationState[0] holds the column to restore and is reset in place, so the
                    // caller's array sees the change; with 5 items, for example, a saved 7 becomes
                    // 0 while 4 is kept.
                    if (rowGrid.getAdapter() == null
                            || rowGrid.getAdapter().getItemCount() <= navigationState[0]) {
                        navigationState[0] = 0;
                    }
                    if (rowGrid.getLayoutManager() != null) {
                        rowGrid.getLayoutManager().scrollToPosition(navigationState[0]);
                    }
                    // Column focus is requested 100 ms later by a separate task that receives the
                    // row holder and the same array.
                    rowGrid.postDelayed(new androidx.media3.common.FocusedItemTask(rowHolder, 27, navigationState), 100L);
                }
                break;
            }
        }
    }

    /**
     * Same fields as the first constructor; only the argument order of extra and position differs.
     */
    public FocusRestoreTask(Object target, Object extra, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.position = position;
    }
}
