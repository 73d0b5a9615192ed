package app.movies;

import ytv.fourk.pages.movie.MovieCreditActivity;

/**
 * The credits adapter's listener: the screen that a picked credit is handed to.
 */
public final class CreditListCallback {
    public final MovieCreditActivity activity;

    public CreditListCallback(MovieCreditActivity activity) {
        this.activity = activity;
    }
}
