package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.base.view.LiveVerticalGridView;

/**
 * Views of the player screen: the playback view, its controls layout, the side grids and the list.
 * Every field is final.
 */
public abstract class PlayerBinding extends androidx.databinding.ViewDataBinding {

  public final AppCompatButton leftButton;

  public final AppCompatButton rightButton;

  public final EditText firstEditText;

  public final EditText secondEditText;

  public final View overlayView;

  public final ConstraintLayout controlsLayout;

  public final ImageView thumbnailImage;

  public final ImageView logoImage;

  public final ConstraintLayout playerLayout;

  public final PlayerView playerView;

  public final LiveVerticalGridView leftGridView;

  public final LiveVerticalGridView rightGridView;

  public final RecyclerView listRecycler;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView footerText;

  /**
   * Several adjacent parameters share a type (two buttons, two EditTexts, two grids, three
   * TextViews). The caller must pass them in this exact order, because a swap still compiles.
   */
  public PlayerBinding(View _root,
      AppCompatButton leftButton, AppCompatButton rightButton, EditText firstEditText,
      EditText secondEditText, View overlayView, ConstraintLayout controlsLayout,
      ImageView thumbnailImage, ImageView logoImage, ConstraintLayout playerLayout,
      PlayerView playerView, LiveVerticalGridView leftGridView,
      LiveVerticalGridView rightGridView, RecyclerView listRecycler, TextView titleText,
      TextView subtitleText, TextView footerText) {
    // No binding component is passed, and 0 observable local fields are tracked.
    super(null, _root, 0);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.overlayView = overlayView;
    this.controlsLayout = controlsLayout;
    this.thumbnailImage = thumbnailImage;
    this.logoImage = logoImage;
    this.playerLayout = playerLayout;
    this.playerView = playerView;
    this.leftGridView = leftGridView;
    this.rightGridView = rightGridView;
    this.listRecycler = listRecycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  public static final int BINDING_VERSION = 0;

}
