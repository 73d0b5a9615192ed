/*
 * Runs one delayed step per kind. Some steps act on the UI directly; the others start a server
 * request and pass this object as the callback. The answer, or null, returns to invoke, which
 * branches on the same kind as run. Kind 29 reaches the default branch of both switches, and
 * owner, kind and item are fixed at construction.
 */
package androidx.media3.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.home.HomeFragment;
import app.home.RowViewHolder;
import app.movies.ApiResponseCallback;
import app.movies.MoviesFragment;

import callbacks.ResultCallback;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ytv.fourk.models.InfoSerie;
import ytv.fourk.models.MovieInfo;
import ytv.fourk.models.MovieInfoResponse;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;
import ytv.fourk.pages.series.SeriesFragment;

/**
 * The app's delayed tasks, chosen by kind. 8 shows the focused movie's VOD info on MoviesFragment,
 * 25 the focused series' info on SeriesFragment, 29 and 28 preview the focused movie or series on
 * HomeFragment, and 27 focuses the remembered cell of a home row. The kinds that ask the server
 * receive its answer (or null) in invoke.
 */
public final class FocusedItemTask implements Runnable, ResultCallback, Function1 {

    /**
     * The owner's type depends on kind: MoviesFragment (8), SeriesFragment (25), RowViewHolder
     * (27) or HomeFragment (28, 29).
     */
    public final Object owner;

    public final int kind;

    /**
     * This is a MovieModel or a SeriesModel, except for kind 27, where it is an int array whose
     * first element is the adapter position to focus.
     */
    public final Object item;

    public FocusedItemTask(Object owner, int kind, Object item) {
        this.owner = owner;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                ((MoviesFragment) owner).fetchMovieInfo(((MovieModel) item).getStream_id(), this);
                break;
            case 25:
                ((SeriesFragment) owner).fetchSeriesInfo(((SeriesModel) item).getSeries_id(), this);
                break;
            case 27: {
                // The holder is null when that position has no laid-out cell, and focus then stays
                // where it is.
                RecyclerView.ViewHolder holder = ((RowViewHolder) owner).gridView.findViewHolderForAdapterPosition(((int[]) item)[0]);
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
                break;
            }
            case 28: {
                var home = (HomeFragment) owner;
                var series = (SeriesModel) item;
                ArrayList<String> images = new ArrayList<>();
                // The series image is preferred. A null or empty image falls back to the stream
                // icon, so the list always has exactly one entry.
                images.add(series.getImage() != null && !series.getImage().isEmpty() ? series.getImage() : series.getStream_icon());
                home.setBackgroundImages(images);
                // Series previews need no request, because every shown field is already on the
                // SeriesModel.
                showOnHome(home, series.getName(), series.isIs_favorite(), series.getPlot(), series.getGenre(), series.getReleaseDate(),
                        series.getAge(), series.getRating(), series.getCast(), series.getDirector());
                break;
            }
            default: {
                var home = (HomeFragment) owner;
                try {
                    // Any exception while building or enqueuing the request ends in invoke(null),
                    // so the panel still shows the movie's name and icon.
                    ApiClient.getService(home.prefs.getServerUrl())
                            .getVodInfo(home.prefs.getUsername(), home.prefs.getPassword(), ((MovieModel) item).getStream_id())
                            .enqueue(new ApiResponseCallback(this, 0));
                } catch (Exception e) {
                    invoke(null);
                }
                break;
            }
        }
    }

    @Override
    public Object invoke(Object result) {
        switch (kind) {
            case 8: {
                var response = (MovieInfoResponse) result;
                ((MoviesFragment) owner).showMovieDetails(response == null ? null : response.getInfo(), (MovieModel) item);
                break;
            }
            case 25:
                ((SeriesFragment) owner).bindSeriesDetails((InfoSerie) result, (SeriesModel) item);
                break;
            default: {
                var home = (HomeFragment) owner;
                var movie = (MovieModel) item;
                MovieInfo info = result == null ? null : ((MovieInfoResponse) result).getInfo();
                ArrayList<String> images = new ArrayList<>();
                // The backdrops are used when present. A null or empty backdrop list leaves images
                // empty, so the stream icon becomes the only image.
                if (info != null && info.getBackdropPath() != null) {
                    images.addAll(info.getBackdropPath());
                }
                if (images.isEmpty()) {
                    images.add(movie.getStreamIcon());
                }
                home.setBackgroundImages(images);
                // With no info, for example when the request failed, every detail field is "" and
                // its view is hidden.
                if (info == null) {
                    showOnHome(home, movie.getName(), movie.isIs_favorite(), "", "", "", "", "", "", "");
                } else {
                    showOnHome(home, movie.getName(), movie.isIs_favorite(), info.getPlot(), info.getGenre(), info.getReleasedate(),
                            info.getAge(), info.getRating(), info.getActors(), info.getDirector());
                }
                break;
            }
        }
        // Function1 requires a return value, so Unit is returned for every kind.
        return Unit.INSTANCE;
    }

    /**
     * Fills HomeFragment's detail panel; empty values hide their view.
     */
    public static void showOnHome(HomeFragment home, String name, boolean favorite, String plot, String genre, String releaseDate,
                                  String age, String rating, String cast, String director) {
        // When binding is null the method returns before touching any view, for example when an
        // answer arrives after the binding was cleared.
        if (home.binding == null) {
            return;
        }
        home.binding.titleText.setText(name);
        home.binding.favoriteImage.setVisibility(favorite ? View.VISIBLE : View.GONE);
        // The plot is always set, even when empty, unlike the fields below it.
        home.binding.descriptionText.setText(plot);
        home.binding.genreLayout.setVisibility(genre == null || genre.isEmpty() ? View.GONE : View.VISIBLE);
        home.binding.genreText.setText(genre);
        // Only the year is kept: "2019-05-12" splits to "2019". A date without "-" is kept whole,
        // and a null date becomes "", which hides the view.
        MoviesFragment.setTextOrHide(home.binding.releaseText, releaseDate == null ? "" : releaseDate.split("-")[0]);
        MoviesFragment.setTextOrHide(home.binding.ageText, age);
        MoviesFragment.setTextOrHide(home.binding.rateText, rating);
        MoviesFragment.setTextOrHide(home.binding.actorText, cast);
        MoviesFragment.setTextOrHide(home.binding.directorText, director);
    }
}
