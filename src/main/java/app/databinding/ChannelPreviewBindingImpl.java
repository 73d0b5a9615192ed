/*
 * Builds a ChannelPreviewBinding from an inflated view tree. A static table gives each layout id a
 * slot, mapBindings walks the tree and fills an array by slot, and the private constructor casts
 * chosen slots into the base-class fields. A dirty flag, read and written only under this
 * instance's lock, marks the first bind as pending. executeBindings only clears that flag, because
 * no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ytv.fourk.R;

public final class ChannelPreviewBindingImpl extends ChannelPreviewBinding {

  /**
   * Slots start at 1 because slot 0 holds the root view; 20 ids plus the root give the array size
   * 21 passed to mapBindings below.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vertical_line, 1);
    sViewsWithIds.put(R.id.view_tap, 2);
    sViewsWithIds.put(R.id.view_switcher, 3);
    sViewsWithIds.put(R.id.horizontal_line2, 4);
    sViewsWithIds.put(R.id.lay_description, 5);
    sViewsWithIds.put(R.id.stream_icon, 6);
    sViewsWithIds.put(R.id.txt_channel_name, 7);
    sViewsWithIds.put(R.id.txt_program_name, 8);
    sViewsWithIds.put(R.id.lay_duration, 9);
    sViewsWithIds.put(R.id.txt_start_time, 10);
    sViewsWithIds.put(R.id.txt_separator, 11);
    sViewsWithIds.put(R.id.txt_end_time, 12);
    sViewsWithIds.put(R.id.im_clock, 13);
    sViewsWithIds.put(R.id.tv_duration, 14);
    sViewsWithIds.put(R.id.scrollview_description, 15);
    sViewsWithIds.put(R.id.txt_description, 16);
    sViewsWithIds.put(R.id.lay_epg, 17);
    sViewsWithIds.put(R.id.recycler_date, 18);
    sViewsWithIds.put(R.id.recycler_programs, 19);
    sViewsWithIds.put(R.id.image_loader, 20);
  }
  public long mDirtyFlags = -1L;

  public ChannelPreviewBindingImpl(View root) {
    // Worked example: the view with id im_clock is stored in slot 13 by the table, and the private
    // constructor casts bindings[13] to ImageView for imageClock; txt_channel_name, in slot 7,
    // becomes channelNameText.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 21, sViewsWithIds));
  }
  private ChannelPreviewBindingImpl(View root, Object[] bindings) {
    super(root
        , (android.widget.ImageView) bindings[13]
        , (ytv.fourk.base.view.LiveHorizontalGridView) bindings[18]
        , (ytv.fourk.base.view.LiveVerticalGridView) bindings[19]
        , (android.widget.ScrollView) bindings[15]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ViewSwitcher) bindings[3]
        , (android.view.View) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Runs after the root's tag has been cleared on the line above, and records this binding on
    // the root view.
    setRootTag(root);
    synchronized(this) {
        // Bit 0x1 marks the initial bind as pending, so hasPendingBindings reports true until
        // executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it inline, so the flag set above stays non-zero
    // until that pass happens.
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // With no bound variables the whole pass is clearing the flag, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // The check is under the same lock as the writes, so it sees the last value set by the
      // constructor or executeBindings.
      return mDirtyFlags != 0;
    }
  }

}
