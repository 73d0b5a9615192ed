/*
 * Holds typed, final references to the views of a video-on-demand detail screen: a background
 * image and a certificate image, a clock image and a favourite image, title, category,
 * description, cast, director, genre, age, codec, duration, rating and release texts, a genre
 * container and a RecyclerView. The constructor stores the views passed by a subclass, and no data
 * is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VodDetailBinding extends androidx.databinding.ViewDataBinding {

  public final TextView actorText;

  public final TextView categoryTitleText;

  public final TextView descriptionText;

  public final TextView directorText;

  public final TextView genreText;

  public final ImageView backgroundImage;

  public final ImageView certificateImage;

  public final ImageView clockImage;

  public final ImageView favoriteImage;

  public final LinearLayout genreLayout;

  public final TextView titleText;

  public final TextView ageText;

  public final TextView codecText;

  public final TextView durationCountText;

  public final TextView rateText;

  public final TextView releaseText;

  public final RecyclerView videoRecycler;

  /**
   * Eleven arguments are TextViews and four are ImageViews, so only their position separates, for
   * example, actorText from directorText. A swapped pair compiles but shows text in the wrong
   * view.
   */
  public VodDetailBinding(View _root,
      TextView actorText, TextView categoryTitleText, TextView descriptionText,
      TextView directorText, TextView genreText, ImageView backgroundImage,
      ImageView certificateImage, ImageView clockImage, ImageView favoriteImage,
      LinearLayout genreLayout, TextView titleText, TextView ageText,
      TextView codecText, TextView durationCountText, TextView rateText,
      TextView releaseText, RecyclerView videoRecycler) {
    // No binding component and zero local fields are passed, so nothing observable is tracked.
    super(null, _root, 0);
    this.actorText = actorText;
    this.categoryTitleText = categoryTitleText;
    this.descriptionText = descriptionText;
    this.directorText = directorText;
    this.genreText = genreText;
    this.backgroundImage = backgroundImage;
    this.certificateImage = certificateImage;
    this.clockImage = clockImage;
    this.favoriteImage = favoriteImage;
    this.genreLayout = genreLayout;
    this.titleText = titleText;
    this.ageText = ageText;
    this.codecText = codecText;
    this.durationCountText = durationCountText;
    this.rateText = rateText;
    this.releaseText = releaseText;
    this.videoRecycler = videoRecycler;
  }

  public static final int BINDING_VERSION = 0;

}
