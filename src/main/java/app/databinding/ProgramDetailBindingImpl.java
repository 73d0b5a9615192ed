/*
 * Turns an inflated program-detail view tree into a ProgramDetailBinding. A static table maps
 * layout ids to array slots, and mapBindings fills the array by walking the views. The private
 * constructor then casts selected slots into the base fields. Under the instance lock, a dirty
 * flag makes the first bind pending, and executeBindings merely clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ytv.fourk.R;

public final class ProgramDetailBindingImpl extends ProgramDetailBinding {

  /**
   * Slot 0 is the root, and the 26 ids take slots 1 to 26, which is why mapBindings below is given
   * 27.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.im_gradient_vertical, 1);
    sViewsWithIds.put(R.id.vertical_guideline_menuview, 2);
    sViewsWithIds.put(R.id.fullContainer, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.vertical_line1, 5);
    sViewsWithIds.put(R.id.vertical_line2, 6);
    sViewsWithIds.put(R.id.horizontal_line1, 7);
    sViewsWithIds.put(R.id.recycler_category, 8);
    sViewsWithIds.put(R.id.recycler_channel, 9);
    sViewsWithIds.put(R.id.view_switcher, 10);
    sViewsWithIds.put(R.id.horizontal_line2, 11);
    sViewsWithIds.put(R.id.lay_description, 12);
    sViewsWithIds.put(R.id.txt_channel_name, 13);
    sViewsWithIds.put(R.id.txt_program_name, 14);
    sViewsWithIds.put(R.id.lay_duration, 15);
    sViewsWithIds.put(R.id.txt_start_time, 16);
    sViewsWithIds.put(R.id.txt_separator, 17);
    sViewsWithIds.put(R.id.txt_end_time, 18);
    sViewsWithIds.put(R.id.im_clock, 19);
    sViewsWithIds.put(R.id.tv_duration, 20);
    sViewsWithIds.put(R.id.scrollview_description, 21);
    sViewsWithIds.put(R.id.txt_description, 22);
    sViewsWithIds.put(R.id.lay_epg, 23);
    sViewsWithIds.put(R.id.recycler_date, 24);
    sViewsWithIds.put(R.id.recycler_programs, 25);
    sViewsWithIds.put(R.id.image_loader, 26);
  }
  public long mDirtyFlags = -1L;

  public ProgramDetailBindingImpl(View root) {
    // Worked example: tv_title sits in slot 4, so bindings[4] becomes titleText. recycler_category
    // in slot 8 becomes categoryGrid, and recycler_programs in slot 25 becomes programGrid.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 27, sViewsWithIds));
  }
  private ProgramDetailBindingImpl(View root, Object[] bindings) {
    // Each cast must match the view type the layout declares for that id; a mismatch throws
    // ClassCastException while the binding is being built.
    super(root
        , (android.widget.ImageView) bindings[19]
        , (ytv.fourk.base.view.LiveVerticalGridView) bindings[8]
        , (ytv.fourk.base.view.LiveVerticalGridView) bindings[9]
        , (ytv.fourk.base.view.LiveHorizontalGridView) bindings[24]
        , (ytv.fourk.base.view.LiveVerticalGridView) bindings[25]
        , (android.widget.ScrollView) bindings[21]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.ViewSwitcher) bindings[10]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Follows the clearing of the root's tag above, and attaches this binding to the root view.
    setRootTag(root);
    synchronized(this) {
        // Setting 0x1 makes hasPendingBindings true until the scheduled bind runs.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for later instead of running it now.
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No variables are bound, so this pass only resets the flag to zero.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Reads under the same lock used for every write to the flag.
      return mDirtyFlags != 0;
    }
  }

}
