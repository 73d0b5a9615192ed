/*
 * Keeps final references to the views of a program-detail screen: category, channel and program
 * grids, a horizontal date grid, a scrolling description, time, duration and name texts, a clock
 * icon and a view switcher. It also offers a static inflate that builds a binding straight from a
 * layout resource. The constructor stores only what a subclass has found, and no data is bound
 * here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import ytv.fourk.base.view.LiveHorizontalGridView;
import ytv.fourk.base.view.LiveVerticalGridView;

public abstract class ProgramDetailBinding extends androidx.databinding.ViewDataBinding {

  public final ImageView imageClock;

  public final LiveVerticalGridView categoryGrid;

  public final LiveVerticalGridView channelGrid;

  public final LiveHorizontalGridView dateGrid;

  public final LiveVerticalGridView programGrid;

  public final ScrollView descriptionScroll;

  public final TextView durationText;

  public final TextView titleText;

  public final TextView channelNameText;

  public final TextView descriptionText;

  public final TextView endTimeText;

  public final TextView programNameText;

  public final TextView separatorText;

  public final TextView startTimeText;

  public final ViewSwitcher viewSwitcher;

  /**
   * Three grids share the type LiveVerticalGridView and eight arguments are TextViews, so position
   * alone keeps categoryGrid, channelGrid and programGrid apart. Swapping two of them still
   * compiles but wires the wrong view.
   */
  public ProgramDetailBinding(View _root,
      ImageView imageClock, LiveVerticalGridView categoryGrid,
      LiveVerticalGridView channelGrid, LiveHorizontalGridView dateGrid,
      LiveVerticalGridView programGrid, ScrollView descriptionScroll, TextView durationText,
      TextView titleText, TextView channelNameText, TextView descriptionText,
      TextView endTimeText, TextView programNameText, TextView separatorText,
      TextView startTimeText, ViewSwitcher viewSwitcher) {
    // A null binding component and 0 local fields mean nothing observable is tracked.
    super(null, _root, 0);
    this.imageClock = imageClock;
    this.categoryGrid = categoryGrid;
    this.channelGrid = channelGrid;
    this.dateGrid = dateGrid;
    this.programGrid = programGrid;
    this.descriptionScroll = descriptionScroll;
    this.durationText = durationText;
    this.titleText = titleText;
    this.channelNameText = channelNameText;
    this.descriptionText = descriptionText;
    this.endTimeText = endTimeText;
    this.programNameText = programNameText;
    this.separatorText = separatorText;
    this.startTimeText = startTimeText;
    this.viewSwitcher = viewSwitcher;
  }

  public static final int BINDING_VERSION = 0;

  /**
   * Inflates the catch-up screen, fragment_catch_up, and binds it.
   */
  public static ProgramDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The trailing null inflates without a binding component. As with LayoutInflater, attachToRoot
    // true adds the inflated view to root, while a null root leaves attachToRoot without effect.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ytv.fourk.R.layout.fragment_catch_up, root, attachToRoot, null);
  }

}
