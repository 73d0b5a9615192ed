package app.movies;

import ra.a_2;

import ytv.fourk.base.BaseFragment;

/**
 * Another name of RealmChangeListener.
 */
public final class ResultsListener extends RealmChangeListener {
    public ResultsListener(BaseFragment fragment, a_2 callback, int kind) {
        super(fragment, callback, kind);
    }
}
