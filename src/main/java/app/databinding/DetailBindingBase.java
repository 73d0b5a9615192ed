/*
 * Holds direct references to the views of a content detail screen: buttons, text fields, images
 * and two horizontal grids for seasons and episodes. A subclass finds each view and passes it to
 * the constructor, which stores it in a public final field so a screen can read and write the
 * views without searching the hierarchy. Only the root view goes to ViewDataBinding, with a null
 * binding component and no observed fields. Subclasses decide when bindings are pending and what
 * running them does.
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

public abstract class DetailBindingBase extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as the count of observed local fields, so 0 means this binding
     * registers no observable variables.
     */
    public static final int NO_ID = 0;

    public final TextView titleText;
    public final ImageButton backButton;
    public final AppCompatButton playButton;
    public final AppCompatButton trailerButton;
    public final AppCompatButton favButton;
    public final TextView releaseText;
    public final TextView durationText;
    public final TextView codecText;
    public final ImageView backgroundImage;
    public final ImageView certificateImage;
    public final ImageView clockImage;
    public final ImageView genreImage;
    public final ImageView gradientImage;
    public final LinearLayout genreLayout;
    public final LiveHorizontalGridView seasonsList;
    public final LiveHorizontalGridView episodesList;
    public final ScrollView descriptionScroll;
    public final TextView descriptionText;
    public final TextView genreText;
    public final TextView actorText;
    public final TextView directorText;
    public final TextView ratingText;
    public final TextView ageText;
    public final TextView logoText;

    /**
     * Stores each argument as given, with no null check, so a view missing from the layout leaves
     * its field null for the life of the binding.
     */
    public DetailBindingBase(View _root
            , TextView titleText
            , ImageButton backButton
            , AppCompatButton playButton
            , AppCompatButton trailerButton
            , AppCompatButton favButton
            , TextView releaseText
            , TextView durationText
            , TextView codecText
            , ImageView backgroundImage
            , ImageView certificateImage
            , ImageView clockImage
            , ImageView genreImage
            , ImageView gradientImage
            , LinearLayout genreLayout
            , LiveHorizontalGridView seasonsList
            , LiveHorizontalGridView episodesList
            , ScrollView descriptionScroll
            , TextView descriptionText
            , TextView genreText
            , TextView actorText
            , TextView directorText
            , TextView ratingText
            , TextView ageText
            , TextView logoText

    ) {
        // Must run first in the constructor; the null first argument means no binding component is
        // supplied, and only the root view is handed up.
        super(null, _root, NO_ID);
        this.titleText = titleText;
        this.backButton = backButton;
        this.playButton = playButton;
        this.trailerButton = trailerButton;
        this.favButton = favButton;
        this.releaseText = releaseText;
        this.durationText = durationText;
        this.codecText = codecText;
        this.backgroundImage = backgroundImage;
        this.certificateImage = certificateImage;
        this.clockImage = clockImage;
        this.genreImage = genreImage;
        this.gradientImage = gradientImage;
        this.genreLayout = genreLayout;
        this.seasonsList = seasonsList;
        this.episodesList = episodesList;
        this.descriptionScroll = descriptionScroll;
        this.descriptionText = descriptionText;
        this.genreText = genreText;
        this.actorText = actorText;
        this.directorText = directorText;
        this.ratingText = ratingText;
        this.ageText = ageText;
        this.logoText = logoText;
    }
}
