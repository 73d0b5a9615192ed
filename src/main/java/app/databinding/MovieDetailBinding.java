/*
 * Holds final references to the views of a movie detail screen: metadata and credit text, images,
 * the play, trailer, favourite and back buttons, a scrolling description and a horizontal grid for
 * the cast. The constructor receives each view already found and stores it once, so the fields
 * never change afterwards. A subclass decides which view in a layout fills each parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import ytv.fourk.base.view.LiveHorizontalGridView;

public abstract class MovieDetailBinding extends ViewDataBinding {

    /**
     * Set to 0 in the static block below instead of at the declaration, which keeps it from being
     * a compile-time constant.
     */
    public static final int DEFAULT_VALUE;
    public final TextView actor;
    public final ImageButton btnBack;
    public final AppCompatButton btnFav;
    public final AppCompatButton btnPlay;
    public final AppCompatButton btnTrailer;
    public final TextView castTitle;
    public final TextView description;
    public final TextView director;
    public final TextView genre;
    public final ImageView imBackground;
    public final ImageView imCertificate;
    public final ImageView imClock;
    public final ImageView imGenre;
    public final ImageView imGradient;
    public final LinearLayout layGenre;
    public final LiveHorizontalGridView recyclerCast;
    public final ScrollView scrollviewDescription;
    public final TextView tvRelease;
    public final TextView tvDurationCountSeason;
    public final TextView tvCodec;
    public final TextView tvRate;
    public final TextView tvAge;
    public final TextView tvTitle;
    public final TextView tvYear;

    static {
        DEFAULT_VALUE = 0;
    }

    public MovieDetailBinding(View view, TextView actor, ImageButton btnBack, AppCompatButton btnFav, AppCompatButton btnPlay, AppCompatButton btnTrailer, TextView castTitle, TextView description, TextView director, TextView genre, ImageView imBackground, ImageView imCertificate, ImageView imClock, ImageView imGenre, ImageView imGradient, LinearLayout layGenre, LiveHorizontalGridView recyclerCast, ScrollView scrollviewDescription, TextView tvRelease, TextView tvDurationCountSeason, TextView tvCodec, TextView tvRate, TextView tvAge, TextView tvTitle, TextView tvYear) {
        // Hands ViewDataBinding no binding component and zero local fields, so nothing is observed
        // and the parameters are only stored below.
        super( null, view,  0);
        this.actor = actor;
        this.btnBack = btnBack;
        this.btnFav = btnFav;
        this.btnPlay = btnPlay;
        this.btnTrailer = btnTrailer;
        this.castTitle = castTitle;
        this.description = description;
        this.director = director;
        this.genre = genre;
        this.imBackground = imBackground;
        this.imCertificate = imCertificate;
        this.imClock = imClock;
        this.imGenre = imGenre;
        this.imGradient = imGradient;
        this.layGenre = layGenre;
        this.recyclerCast = recyclerCast;
        this.scrollviewDescription = scrollviewDescription;
        this.tvRelease = tvRelease;
        this.tvDurationCountSeason = tvDurationCountSeason;
        this.tvCodec = tvCodec;
        this.tvRate = tvRate;
        this.tvAge = tvAge;
        this.tvTitle = tvTitle;
        this.tvYear = tvYear;
    }
}
