/*
 * Holds final references to the views of a movie list screen: a category grid, a movie grid, a
 * sort spinner, and the panel of text and images describing one movie. The constructor takes every
 * view already resolved and stores it once. MovieListBindingImpl decides which layout view fills
 * each parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ytv.fourk.base.view.CustomSpinner;
import ytv.fourk.base.view.LiveVerticalGridView;

public abstract class MovieListBinding extends ViewDataBinding {

    /**
     * Assigned in the static block, not at the declaration, so it is not a compile-time constant.
     */
    public static final int DEFAULT_VALUE;
    public final TextView actor;
    public final TextView description;
    public final TextView director;
    public final TextView genre;
    public final ImageView imBackground;
    public final ImageView imCertificate;
    public final ImageView imClock;
    public final ImageView imGenre;
    public final LinearLayout layBtnVod;
    public final LiveVerticalGridView recyclerCategory;
    public final LiveVerticalGridView recyclerMovie;
    public final CustomSpinner sortSpinner;
    public final TextView movieTitle;
    public final TextView tvAge;
    public final TextView tvCodec;
    public final TextView tvDuration;
    public final TextView tvRate;
    public final TextView tvRelease;
    public final TextView tvTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    public MovieListBinding(View view, TextView actor, TextView description, TextView director, TextView genre, ImageView imBackground, ImageView imCertificate, ImageView imClock, ImageView imGenre, LinearLayout layBtnVod, LiveVerticalGridView recyclerCategory, LiveVerticalGridView recyclerMovie, CustomSpinner sortSpinner, TextView movieTitle, TextView tvAge, TextView tvCodec, TextView tvDuration, TextView tvRate, TextView tvRelease, TextView tvTitle) {
        // Gives ViewDataBinding no binding component and a local field count of 0, so no
        // observable fields are tracked and the arguments are just stored.
        super( null, view,  0);
        this.actor = actor;
        this.description = description;
        this.director = director;
        this.genre = genre;
        this.imBackground = imBackground;
        this.imCertificate = imCertificate;
        this.imClock = imClock;
        this.imGenre = imGenre;
        this.layBtnVod = layBtnVod;
        this.recyclerCategory = recyclerCategory;
        this.recyclerMovie = recyclerMovie;
        this.sortSpinner = sortSpinner;
        this.movieTitle = movieTitle;
        this.tvAge = tvAge;
        this.tvCodec = tvCodec;
        this.tvDuration = tvDuration;
        this.tvRate = tvRate;
        this.tvRelease = tvRelease;
        this.tvTitle = tvTitle;
    }
}
