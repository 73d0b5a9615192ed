package app.net.ping;

import androidx.media3.common.FocusedItemTask;

import app.movies.MoviesFragment;
import ytv.fourk.pages.series.SeriesFragment;

/**
 * Runs after a category's list has been loaded into the grid: kind 3 shows the first movie's
 * details on MoviesFragment, any other kind the first series' details on SeriesFragment.
 */
public final class RefreshAction implements callbacks.Action {
    public final int kind;
    public final Object host;

    public RefreshAction(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 3:
                ((MoviesFragment) host).loadFirstMovieInfo();
                return null;
            default:
                SeriesFragment fragment = (SeriesFragment) host;
                if (!fragment.seriesList.isEmpty()) {
                    fragment.handler.post(new FocusedItemTask(fragment, 25, fragment.seriesList.get(0)));
                }
                return null;
        }
    }
}
