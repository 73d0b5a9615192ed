/*
 * Gives callers typed, final references to the views of a channel preview, so no findViewById
 * calls are needed: a clock icon, a horizontal date grid, a vertical program grid, a scrolling
 * description, a stream icon, time and name texts, a view switcher and a tap area. A subclass
 * finds these views and passes them to the single constructor, which stores each one once; this
 * class binds no data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import ytv.fourk.base.view.LiveHorizontalGridView;
import ytv.fourk.base.view.LiveVerticalGridView;

public abstract class ChannelPreviewBinding extends androidx.databinding.ViewDataBinding {

  public final ImageView imageClock;

  public final LiveHorizontalGridView dateGrid;

  public final LiveVerticalGridView programGrid;

  public final ScrollView scrollDescription;

  public final ImageView streamIcon;

  public final TextView durationText;

  public final TextView channelNameText;

  public final TextView descriptionText;

  public final TextView endTimeText;

  public final TextView programNameText;

  public final TextView separatorText;

  public final TextView startTimeText;

  public final ViewSwitcher viewSwitcher;

  public final View tapView;

  /**
   * Argument order is the only link to the fields, and many arguments share a type (seven
   * TextViews, two ImageViews), so swapping two of them still compiles but points a field at the
   * wrong view.
   */
  public ChannelPreviewBinding(View _root,
      ImageView imageClock, LiveHorizontalGridView dateGrid,
      LiveVerticalGridView programGrid, ScrollView scrollDescription, ImageView streamIcon,
      TextView durationText, TextView channelNameText, TextView descriptionText,
      TextView endTimeText, TextView programNameText, TextView separatorText,
      TextView startTimeText, ViewSwitcher viewSwitcher, View tapView) {
    // A null binding component and a local field count of 0 mean the binding watches no observable
    // data.
    super(null, _root, 0);
    this.imageClock = imageClock;
    this.dateGrid = dateGrid;
    this.programGrid = programGrid;
    this.scrollDescription = scrollDescription;
    this.streamIcon = streamIcon;
    this.durationText = durationText;
    this.channelNameText = channelNameText;
    this.descriptionText = descriptionText;
    this.endTimeText = endTimeText;
    this.programNameText = programNameText;
    this.separatorText = separatorText;
    this.startTimeText = startTimeText;
    this.viewSwitcher = viewSwitcher;
    this.tapView = tapView;
  }

  public static final int BINDING_VERSION = 0;

}
