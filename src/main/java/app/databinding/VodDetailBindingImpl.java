/*
 * Assembles a VodDetailBinding from an inflated layout. A static table sends each of 30 ids to a
 * slot, mapBindings fills those slots while walking the views, and the private constructor casts
 * the needed slots into the base fields in the base constructor's order. A dirty flag, changed
 * only under the instance lock, marks the first bind as pending. executeBindings just resets that
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ytv.fourk.R;

public final class VodDetailBindingImpl extends VodDetailBinding {

  /**
   * Slots 1 to 30 belong to the ids and slot 0 to the root, so the array built below has 31
   * entries.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.im_background, 1);
    sViewsWithIds.put(R.id.rootView_player, 2);
    sViewsWithIds.put(R.id.im_gradient_vertical, 3);
    sViewsWithIds.put(R.id.vertical_guideline_menuview, 4);
    sViewsWithIds.put(R.id.vertical_guideline_background, 5);
    sViewsWithIds.put(R.id.horizontal_guideline_background, 6);
    sViewsWithIds.put(R.id.horizontal_guideline_recyclerview, 7);
    sViewsWithIds.put(R.id.horizontal_guideline_lay_description_top, 8);
    sViewsWithIds.put(R.id.vertical_guideline_lay_description, 9);
    sViewsWithIds.put(R.id.cat_title, 10);
    sViewsWithIds.put(R.id.video_recyclerview, 11);
    sViewsWithIds.put(R.id.title, 12);
    sViewsWithIds.put(R.id.img_fav, 13);
    sViewsWithIds.put(R.id.tv_release, 14);
    sViewsWithIds.put(R.id.im_certificate, 15);
    sViewsWithIds.put(R.id.im_clock, 16);
    sViewsWithIds.put(R.id.tv_duration_count_season, 17);
    sViewsWithIds.put(R.id.tv_codec, 18);
    sViewsWithIds.put(R.id.tv_rate, 19);
    sViewsWithIds.put(R.id.tv_age, 20);
    sViewsWithIds.put(R.id.scrollview_description, 21);
    sViewsWithIds.put(R.id.description, 22);
    sViewsWithIds.put(R.id.lay_genre, 23);
    sViewsWithIds.put(R.id.im_genre, 24);
    sViewsWithIds.put(R.id.genre, 25);
    sViewsWithIds.put(R.id.actor, 26);
    sViewsWithIds.put(R.id.director, 27);
    sViewsWithIds.put(R.id.lay_btn_vod, 28);
    sViewsWithIds.put(R.id.btn_play, 29);
    sViewsWithIds.put(R.id.btn_more, 30);
  }
  public long mDirtyFlags = -1L;

  public VodDetailBindingImpl(View root) {
    // Worked example: actor sits in slot 26, so bindings[26] becomes actorText, the first field.
    // im_background in slot 1 becomes backgroundImage, and video_recyclerview in slot 11 becomes
    // videoRecycler.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 31, sViewsWithIds));
  }
  private VodDetailBindingImpl(View root, Object[] bindings) {
    // Every cast has to match the view type the layout gives that id; otherwise construction fails
    // with ClassCastException.
    super(root
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[25]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Runs after the root's tag has been cleared, and ties this binding to the root view.
    setRootTag(root);
    synchronized(this) {
        // 0x1 flags the initial bind, so hasPendingBindings is true until it runs.
        mDirtyFlags = 0x1L;
    }
    // Queues executeBindings instead of calling it directly.
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No variables are bound, so clearing the flag completes the pass.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // The flag is read under the same lock that guards its writes.
      return mDirtyFlags != 0;
    }
  }

}
