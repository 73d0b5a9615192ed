/*
 * Holds final references to the views of a movie list screen, with the same parameter order and
 * view types as MovieListBinding. It is a separate class, though, so neither binding can be cast
 * to the other. The constructor stores each resolved view once, and a subclass decides which
 * layout view fills each parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ytv.fourk.base.view.CustomSpinner;
import ytv.fourk.base.view.LiveVerticalGridView;

public abstract class MovieListVariantBinding extends ViewDataBinding {

    /**
     * Set in the static block rather than at the declaration, so it does not count as a
     * compile-time constant.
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

    public MovieListVariantBinding(View view, TextView actor, TextView description, TextView director, TextView genre, ImageView imBackground, ImageView imCertificate, ImageView imClock, ImageView imGenre, LinearLayout layBtnVod, LiveVerticalGridView recyclerCategory, LiveVerticalGridView recyclerMovie, CustomSpinner sortSpinner, TextView movieTitle, TextView tvAge, TextView tvCodec, TextView tvDuration, TextView tvRate, TextView tvRelease, TextView tvTitle) {
        // Supplies no binding component and zero local fields to ViewDataBinding, so this binding
        // observes nothing and only keeps the views passed in.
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
