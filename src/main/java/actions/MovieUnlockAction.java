/*
 * Implements the PIN callback for a locked movie row. The fragment supplies the context, the
 * category list, the selected category index and the preferences, and all of these are read when
 * the PIN succeeds, not when the action is built. The category selected at that moment decides
 * what a correct PIN does.
 */
package actions;

import android.content.Context;
import android.content.Intent;

import app.keynav.LockCallback;
import app.movies.MoviesFragment;

import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.pages.movie.MovieMobilePlayerActivity;
import ytv.fourk.pages.movie.MoviePlayerActivity;

/**
 * The parental PIN of a movie of a hidden category: the right PIN does what the click asked, the
 * resume row plays the movie and any other row opens its detail screen.
 */
public final class MovieUnlockAction implements LockCallback {
    public final MoviesFragment fragment;
    public final int position;
    public final MovieModel movie;

    public MovieUnlockAction(MoviesFragment fragment, int position, MovieModel movie) {
        this.fragment = fragment;
        this.position = position;
        this.movie = movie;
    }

    @Override
    public Context context() {
        return fragment.getContext();
    }

    @Override
    public void onSuccess() {
        // The category at selectedCategoryIndex must be a CategoryModel. Its id is compared
        // case-insensitively, so any casing of resume_id counts as the resume row.
        if (!((CategoryModel) fragment.categories.get(fragment.selectedCategoryIndex)).getId().equalsIgnoreCase("resume_id")) {
            MoviesFragment.openMovieDetail(fragment, movie);
            return;
        }
        // TV devices get MoviePlayerActivity and other devices get MovieMobilePlayerActivity, both
        // with the same extras.
        Intent intent = new Intent(fragment.getContext(), AppHelper.isTvDevice(fragment.getContext()) ? MoviePlayerActivity.class : MovieMobilePlayerActivity.class);
        intent.putExtra("name", movie.getName());
        intent.putExtra("stream_id", movie.getStream_id());
        intent.putExtra("description", "");
        // In M3U mode the movie carries its own category name. Otherwise the name is looked up
        // from the category id through CategoryHelper.
        intent.putExtra("category_name", fragment.prefs.isM3uMode()
                ? movie.getCategory_name() : CategoryHelper.getMovieCategoryName(movie.getCategory_id()));
        fragment.startActivity(intent);
    }
}
