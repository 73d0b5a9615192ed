package app.movies;

import g9.c_2;

import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.base.helper.ReloadListener;

/**
 * Both kinds run identical steps on the MoviesFragment held in wrapper.fragment.
 */
public final class ReloadCallback implements ReloadListener {

    public final int kind;

    public final c_2 wrapper;

    public ReloadCallback(c_2 wrapper, int kind) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public void reloadContent() {
        switch (kind) {
            case 0: {
                var f = (MoviesFragment) wrapper.fragment;
                // First refreshes categories, then queries movies, then saves the current
                // AppRepository state.
                f.refreshCategories();
                f.queryMovies(null);
                f.prefs.setFavoriteMovies(AppRepository.getInstance(f.getContext()).getFavoriteMovies());
                break;
            }
            default: {
                var f = (MoviesFragment) wrapper.fragment;
                f.refreshCategories();
                f.queryMovies(null);
                f.prefs.setFavoriteMovies(AppRepository.getInstance(f.getContext()).getFavoriteMovies());
                break;
            }
        }
    }
}
