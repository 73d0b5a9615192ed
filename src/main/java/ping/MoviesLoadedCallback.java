package ping;

import app.movies.MoviesFragment;

import callbacks.Action;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once the movies query of MoviesFragment.loadMovies has delivered (kind 5): hands on to the
 * caller's action, if any.
 */
public final class MoviesLoadedCallback implements Function0 {
    public final MoviesFragment fragment;
    public final int kind;
    public final Action action;

    public MoviesLoadedCallback(MoviesFragment fragment, int kind, Action action) {
        this.fragment = fragment;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        if (action != null) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
