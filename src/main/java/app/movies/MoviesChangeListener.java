package app.movies;

import kotlin.jvm.functions.Function0;

import ytv.fourk.base.BaseFragment;

/**
 * Another name of RealmChangeListener.
 */
public final class MoviesChangeListener extends RealmChangeListener {
    public MoviesChangeListener(BaseFragment fragment, Function0 callback, int kind) {
        super(fragment, callback, kind);
    }
}
