/*
 * Holds typed, final references to the views of a player screen: two buttons, two text-entry
 * fields, a divider view, two ConstraintLayout containers, two images, a media3 PlayerView, two
 * vertical grids, a RecyclerView and three texts. A subclass locates these views and hands them to
 * the single constructor, which copies each argument into the field of the same name. No data is
 * bound to the views here.
 */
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
 * Views of the landscape live-channel screen, each field named after its layout id. Every field is
 * final.
 */
public abstract class PlayerBinding extends androidx.databinding.ViewDataBinding {

  public final AppCompatButton btnCatchUp;

  public final AppCompatButton btnFav;

  public final EditText etSearchCategory;

  public final EditText etSearchChannel;

  public final View verticalLine1;

  public final ConstraintLayout layCategory;

  public final ImageView imageDef;

  public final ImageView imgFav;

  public final ConstraintLayout layChannel;

  public final PlayerView playerView;

  public final LiveVerticalGridView recyclerCategory;

  public final LiveVerticalGridView recyclerChannel;

  public final RecyclerView recyclerEpg;

  public final TextView txtNum;

  public final TextView txtName;

  public final TextView tvTitle;

  /**
   * Fields receive the arguments by position, so callers must keep this order. Several pairs share
   * a type (btnCatchUp and btnFav, etSearchCategory and etSearchChannel, layCategory and
   * layChannel, imageDef and imgFav, recyclerCategory and recyclerChannel, and the three
   * TextViews). Swapping either member of a pair compiles without error but wires a field to the
   * wrong view.
   */
  public PlayerBinding(View _root,
      AppCompatButton btnCatchUp, AppCompatButton btnFav, EditText etSearchCategory,
      EditText etSearchChannel, View verticalLine1, ConstraintLayout layCategory,
      ImageView imageDef, ImageView imgFav, ConstraintLayout layChannel,
      PlayerView playerView, LiveVerticalGridView recyclerCategory,
      LiveVerticalGridView recyclerChannel, RecyclerView recyclerEpg, TextView txtNum,
      TextView txtName, TextView tvTitle) {
    // null gives no binding component, and 0 registers no observable local fields.
    super(null, _root, 0);
    this.btnCatchUp = btnCatchUp;
    this.btnFav = btnFav;
    this.etSearchCategory = etSearchCategory;
    this.etSearchChannel = etSearchChannel;
    this.verticalLine1 = verticalLine1;
    this.layCategory = layCategory;
    this.imageDef = imageDef;
    this.imgFav = imgFav;
    this.layChannel = layChannel;
    this.playerView = playerView;
    this.recyclerCategory = recyclerCategory;
    this.recyclerChannel = recyclerChannel;
    this.recyclerEpg = recyclerEpg;
    this.txtNum = txtNum;
    this.txtName = txtName;
    this.tvTitle = tvTitle;
  }

  public static final int BINDING_VERSION = 0;

}
