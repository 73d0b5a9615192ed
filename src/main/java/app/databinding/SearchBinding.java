/*
 * Exposes typed, final references to the views of a search screen: a back button, a text field,
 * three horizontal grids and their label texts, and a title. The constructor stores the views a
 * subclass provides, and no data is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import ytv.fourk.base.view.LiveHorizontalGridView;

public abstract class SearchBinding extends androidx.databinding.ViewDataBinding {

  public final ImageButton backButton;

  public final EditText searchEditText;

  public final LiveHorizontalGridView channelsGrid;

  public final LiveHorizontalGridView seriesGrid;

  public final LiveHorizontalGridView vodGrid;

  public final TextView liveText;

  public final TextView moviesText;

  public final TextView seriesText;

  public final TextView titleText;

  /**
   * The three grids share a type and four arguments are TextViews, so a swap among them compiles
   * but wires the wrong view.
   */
  public SearchBinding(View _root,
      ImageButton backButton, EditText searchEditText, LiveHorizontalGridView channelsGrid,
      LiveHorizontalGridView seriesGrid, LiveHorizontalGridView vodGrid, TextView liveText,
      TextView moviesText, TextView seriesText, TextView titleText) {
    // null and 0 mean there is no binding component and no observable field.
    super(null, _root, 0);
    this.backButton = backButton;
    this.searchEditText = searchEditText;
    this.channelsGrid = channelsGrid;
    this.seriesGrid = seriesGrid;
    this.vodGrid = vodGrid;
    this.liveText = liveText;
    this.moviesText = moviesText;
    this.seriesText = seriesText;
    this.titleText = titleText;
  }

  public static final int BINDING_VERSION = 0;

}
