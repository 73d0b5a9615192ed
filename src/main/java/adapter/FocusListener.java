/*
 * Reacts to focus changes on rows of several adapters, with type choosing the adapter and the
 * behaviour. Tile and poster rows grow to full size on focus and shrink when focus leaves. Portal
 * and colour rows also report the focused position to their adapter's callback with FALSE, marking
 * focus rather than a click. For series and movie rows, focus also updates the owning fragment's
 * selection fields and schedules a delayed info task. The previous task is cancelled first, so
 * only the last item focused in quick succession is handled.
 */
package adapter;

import android.view.View;

import g9.MovieItemHandler;
import callback.IntCallback;
import y1.SeriesItemHandler;
import androidx.recyclerview.widget.RecyclerView;

import app.movies.MoviesFragment;
import ytv.fourk.R;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;
import ytv.fourk.pages.series.SeriesFragment;

public final class FocusListener implements View.OnFocusChangeListener {
    /**
     * Types 0 to 6 each have their own branch. Any higher value runs the movie branch.
     */
    public final int type;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;

    public final int position;

    /**
     * This constructor takes position before holder, while the other takes holder first. Both fill
     * the same four fields.
     */
    public FocusListener(PortalAdapter adapter, int position, RecyclerView.ViewHolder recyclerHolder, int type) {
        this.type = type;
        this.owner = adapter;
        this.position = position;
        this.holder = recyclerHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            // Date rows hand the focus change, including hasFocus, on to the adapter.
            case 0:
                ((MultiTypeAdapter) this.owner).applyFocus((DateHolder) this.holder, this.position, hasFocus);
                return;
            case 1:
                final ChoiceListAdapter choiceAdapter = (ChoiceListAdapter) this.owner;
                final ChoiceHolder choiceHolder = (ChoiceHolder) this.holder;
                // The choice branches ignore hasFocus, so the highlight method runs both when
                // focus arrives and when it leaves.
                choiceAdapter.highlightFocusedItem(choiceHolder.itemView, this.position);
                return;
            case 2:
                final PortalAdapter addTileAdapter = (PortalAdapter) this.owner;
                final View tileView = ((PortalAddHolder) this.holder).cardView;
                if (hasFocus) {
                    // A null item, the position and FALSE tell the callback about focus, not a
                    // click.
                    addTileAdapter.callback.invoke(null, this.position, Boolean.FALSE);
                    tileView.setScaleY(1.0f);
                    tileView.setScaleX(1.0f);
                    tileView.setBackgroundResource(R.drawable.portal_bg_up);
                    return;
                }
                // Unfocused tiles are drawn at 90% in both axes, so a 200 px card shows as 180 px,
                // with the plain background.
                tileView.setScaleY(0.9f);
                tileView.setScaleX(0.9f);
                tileView.setBackgroundResource(R.drawable.portal_bg);
                return;
            case 3:
                final PortalAdapter portalAdapter = (PortalAdapter) this.owner;
                final View portalView = ((PortalHolder) this.holder).cardView;
                if (hasFocus) {
                    portalAdapter.callback.invoke(null, this.position, Boolean.FALSE);
                    portalView.setScaleY(1.0f);
                    portalView.setScaleX(1.0f);
                    portalView.setBackgroundResource(R.drawable.portal_bg_up);
                    return;
                }
                portalView.setScaleY(0.9f);
                portalView.setScaleX(0.9f);
                portalView.setBackgroundResource(R.drawable.portal_bg);
                return;
            case 4:
                final VodAdapter seriesAdapter = (VodAdapter) this.owner;
                final View seriesView = ((VodItemHolder) this.holder).itemView;
                if (hasFocus) {
                    seriesView.setScaleX(1.0f);
                    seriesView.setScaleY(1.0f);
                    SeriesFragment seriesFragment = (SeriesFragment) ((SeriesItemHandler) seriesAdapter.extra).fragment;
                    final int position = this.position;
                    // Records where focus is: the series index in seriesPosition and in slot 1 of
                    // selectedPositions, column 1 as the focused column, and the menu as not
                    // focused.
                    seriesFragment.seriesPosition = position;
                    seriesFragment.selectedPositions[1] = position;
                    seriesFragment.focusedColumn = 1;
                    seriesFragment.mainActivity.menuFocused = false;
                    final SeriesModel series = (SeriesModel) seriesFragment.seriesList.get(position);
                    final androidx.media3.common.FocusedItemTask previousTask = seriesFragment.pendingInfoTask;
                    // Removing the earlier task before posting a new one means only the last focus
                    // within 250 ms leads to work. Focusing rows 3, 4 and 5 within that time runs
                    // only the task for row 5.
                    if (previousTask != null) {
                        seriesFragment.handler.removeCallbacks(previousTask);
                    }
                    seriesFragment.pendingInfoTask = new androidx.media3.common.FocusedItemTask(seriesFragment, 25, series);
                    seriesFragment.handler.postDelayed(seriesFragment.pendingInfoTask, 250L);
                    return;
                }
                // Unfocused posters shrink to 95% in both axes.
                seriesView.setScaleX(0.95f);
                seriesView.setScaleY(0.95f);
                return;
            case 5:
                final ChoiceListAdapter orderAdapter = (ChoiceListAdapter) this.owner;
                final CheckedItemHolder checkedHolder = (CheckedItemHolder) this.holder;
                orderAdapter.highlightFocusedItem(checkedHolder.itemView, this.position);
                return;
            case 6:
                final SettingsListAdapter colorAdapter = (SettingsListAdapter) this.owner;
                final View colorView = ((ColorHolder) this.holder).itemView;
                if (hasFocus) {
                    // The colour row gains a yellow rounded border and reports focus with FALSE.
                    // Losing focus restores a transparent background.
                    colorView.setBackgroundResource(R.drawable.round_yellow_border);
                    ((IntCallback) colorAdapter.callback).onItemEvent(this.position, Boolean.FALSE);
                    return;
                }
                colorView.setBackgroundResource(R.color.trans_parent);
                return;
            default:
                final VodAdapter movieAdapter = (VodAdapter) this.owner;
                final View movieView = ((VodItemHolder) this.holder).itemView;
                if (hasFocus) {
                    movieView.setScaleX(1.0f);
                    movieView.setScaleY(1.0f);
                    MoviesFragment movieFragment = (MoviesFragment) ((MovieItemHandler) movieAdapter.extra).fragment;
                    final int moviePosition = this.position;
                    movieFragment.moviePosition = moviePosition;
                    movieFragment.selectedPositions[1] = moviePosition;
                    movieFragment.focusedColumn = 1;
                    movieFragment.mainActivity.menuFocused = false;

                    final MovieModel movie = (MovieModel) movieFragment.movies.get(moviePosition);
                    // For movies, the pending task is kept in the fragment's player field, and the
                    // same cancel-then-post rule applies.
                    final androidx.media3.common.FocusedItemTask previousMovieTask = movieFragment.player;
                    if (previousMovieTask != null) {
                        movieFragment.handler.removeCallbacks(previousMovieTask);
                    }
                    movieFragment.player = new androidx.media3.common.FocusedItemTask(movieFragment, 8, movie);
                    movieFragment.handler.postDelayed(movieFragment.player, 250L);
                    return;
                }
                movieView.setScaleX(0.95f);
                movieView.setScaleY(0.95f);
        }
    }

    public FocusListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder recyclerHolder, int position, int type) {
        this.type = type;
        this.owner = adapter;
        this.holder = recyclerHolder;
        this.position = position;
    }
}
