package app.movies;

import kotlin.jvm.functions.Function0;

import ytv.fourk.base.BaseFragment;

/**
 * Another name of RealmChangeListener.
 */
public final class ResultsListener extends RealmChangeListener {
    public ResultsListener(BaseFragment fragment, Function0 callback, int kind) {
        super(fragment, callback, kind);
    }
}
