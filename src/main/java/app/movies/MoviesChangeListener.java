package app.movies;

import ra.a_2;

import ytv.fourk.base.BaseFragment;

/**
 * Another name of RealmChangeListener.
 */
public final class MoviesChangeListener extends RealmChangeListener {
    public MoviesChangeListener(BaseFragment fragment, a_2 callback, int kind) {
        super(fragment, callback, kind);
    }
}
