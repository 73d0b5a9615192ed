/*
 * Realm change listener that pushes fresh query results into a fragment's adapter and then runs an
 * optional callback. Kind 0 targets MoviesFragment's movieAdapter, and any other kind targets
 * SeriesFragment's seriesAdapter. Both kinds follow the same steps, and the fragment must be of
 * the type the kind expects or the cast throws.
 */
package app.movies;

import io.realm.RealmResults;

import kotlin.jvm.functions.Function0;

import ytv.fourk.base.BaseFragment;
import ytv.fourk.pages.series.SeriesFragment;

public class RealmChangeListener implements io.realm.RealmChangeListener {

    public final int kind;

    public final BaseFragment fragment;

    public final Function0 callback;

    public RealmChangeListener(BaseFragment fragment, Function0 callback, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onChange(Object result) {
        switch (kind) {
            case 0: {
                // The cast assumes the listener was registered on a RealmResults query.
                var results = (RealmResults) result;
                var movieAdapter = ((MoviesFragment) fragment).movieAdapter;
                // With no adapter yet, the results are dropped but the callback still runs.
                if (movieAdapter != null) {
                    // When autoUpdate is set, the old results items go to removeListener (only if
                    // isDataValid() holds) before items is overwritten. New results go to
                    // addListener only if non-null.
                    if (movieAdapter.autoUpdate) {
                        if (movieAdapter.isDataValid()) {
                            movieAdapter.removeListener(movieAdapter.items);
                        }
                        if (results != null) {
                            movieAdapter.addListener(results);
                        }
                    }
                    // items is replaced even when results is null, and notifyDataSetChanged() is always called
                    // afterwards.
                    movieAdapter.items = results;
                    movieAdapter.notifyDataSetChanged();
                }
                // callback is optional; when present, it runs after the adapter has been notified.
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }
            default: {
                var results = (RealmResults) result;
                var episodeAdapter = ((SeriesFragment) fragment).seriesAdapter;
                // Same steps as kind 0 for the series adapter; only the fragment type and adapter
                // field differ.
                if (episodeAdapter != null) {
                    if (episodeAdapter.autoUpdate) {
                        if (episodeAdapter.isDataValid()) {
                            episodeAdapter.removeListener(episodeAdapter.items);
                        }
                        if (results != null) {
                            episodeAdapter.addListener(results);
                        }
                    }
                    episodeAdapter.items = results;
                    episodeAdapter.notifyDataSetChanged();
                }
                // The callback runs whether or not an adapter existed.
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }
        }
    }
}
