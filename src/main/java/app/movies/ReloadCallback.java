/*
 * Reload hook that refreshes a MoviesFragment: it reloads categories, re-runs the movie query with
 * a null argument, and then copies the favorite movies from the AppRepository singleton into
 * prefs.
 */
package app.movies;

import g9.MovieItemHandler;

import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.base.helper.ReloadListener;

/**
 * Both kinds run identical steps on the MoviesFragment held in wrapper.fragment.
 */
public final class ReloadCallback implements ReloadListener {

    public final int kind;

    public final MovieItemHandler wrapper;

    public ReloadCallback(MovieItemHandler wrapper, int kind) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public void reloadContent() {
        switch (kind) {
            case 0: {
                // The cast requires wrapper.fragment to be a MoviesFragment.
                var fragment = (MoviesFragment) wrapper.fragment;
                fragment.refreshCategories();
                fragment.queryMovies(null);
                // Favorites are read from the repository again on each reload, so prefs reflects
                // the store after every call.
                fragment.prefs.setFavoriteMovies(AppRepository.getInstance(fragment.getContext()).getFavoriteMovies());
                break;
            }
            default: {
                var fragment = (MoviesFragment) wrapper.fragment;
                fragment.refreshCategories();
                fragment.queryMovies(null);
                fragment.prefs.setFavoriteMovies(AppRepository.getInstance(fragment.getContext()).getFavoriteMovies());
                break;
            }
        }
    }
}
