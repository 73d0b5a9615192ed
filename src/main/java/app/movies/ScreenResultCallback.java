package app.movies;

import app.home.HomeFragment;

import callbacks.ResultCallback;
import kotlin.Unit;

import ytv.fourk.models.MovieInfoResponse;

/**
 * A result callback chosen by kind: 1 shows the VOD info of MoviesFragment's first movie, 2 the
 * VOD info on MovieDetailFragment, 11 lets HomeFragment's menu take focus while the first tile of a row
 * is focused.
 */
public final class ScreenResultCallback implements ResultCallback {

    public final int kind;

    public final Object target;

    public ScreenResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object result) {
        switch (kind) {
            case 1: {
                var fragment = (MoviesFragment) target;
                var response = (MovieInfoResponse) result;
                fragment.showMovieDetails(response == null ? null : response.getInfo(), fragment.movies.get(0));
                break;
            }
            case 2:
                ((MovieDetailFragment) target).showMovieInfo((MovieInfoResponse) result);
                break;
            default:
                ((HomeFragment) target).mainActivity.canFocusMenu = (Boolean) result;
                break;
        }
        return Unit.INSTANCE;
    }
}
