package app.choice;

import android.content.Context;

import app.keynav.LockCallback;
import app.movies.MoviesFragment;
import app.net.ping.RefreshAction;


/**
 * The parental PIN of a hidden movie category (kind 3): the right PIN selects the category at
 * position and loads its movies.
 */
public final class MovieCategoryPinCallback implements LockCallback {
    public final int position;
    public final int kind;
    public final Object owner;

    public MovieCategoryPinCallback(int position, int kind, Object owner) {
        this.position = position;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Context context() {
        return ((MoviesFragment) owner).getContext();
    }

    @Override
    public void onSuccess() {
        MoviesFragment fragment = (MoviesFragment) owner;
        fragment.selectedCategoryIndex = position;
        fragment.loadMovies(new RefreshAction(3, fragment));
    }
}
