/*
 * Creates a SearchBinding from an inflated view tree. Ids are mapped to slots by a static table,
 * mapBindings collects the views into those slots, and the private constructor casts the slots it
 * needs into the base fields. A locked dirty flag marks the first bind pending until
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import ytv.fourk.R;

public final class SearchBindingImpl extends SearchBinding {

  /**
   * The 16 ids take slots 1 to 16 and the root takes slot 0, which gives the array size of 17
   * below.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.im_gradient_vertical, 1);
    sViewsWithIds.put(R.id.vertical_guideline_menuview, 2);
    sViewsWithIds.put(R.id.lay_top, 3);
    sViewsWithIds.put(R.id.btn_back, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.ly_search, 6);
    sViewsWithIds.put(R.id.image_search, 7);
    sViewsWithIds.put(R.id.et_search, 8);
    sViewsWithIds.put(R.id.scrollView, 9);
    sViewsWithIds.put(R.id.ly_child, 10);
    sViewsWithIds.put(R.id.str_live, 11);
    sViewsWithIds.put(R.id.recycler_channels, 12);
    sViewsWithIds.put(R.id.str_movies, 13);
    sViewsWithIds.put(R.id.recycler_vod, 14);
    sViewsWithIds.put(R.id.str_series, 15);
    sViewsWithIds.put(R.id.recycler_series, 16);
  }
  public long mDirtyFlags = -1L;

  public SearchBindingImpl(View root) {
    // Worked example: btn_back is in slot 4, so bindings[4] is cast to ImageButton for backButton.
    // et_search, in slot 8, becomes searchEditText.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 17, sViewsWithIds));
  }
  private SearchBindingImpl(View root, Object[] bindings) {
    super(root
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.EditText) bindings[8]
        , (ytv.fourk.base.view.LiveHorizontalGridView) bindings[12]
        , (ytv.fourk.base.view.LiveHorizontalGridView) bindings[16]
        , (ytv.fourk.base.view.LiveHorizontalGridView) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[5]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Comes after the root's tag is cleared above, and stores this binding on the root view.
    setRootTag(root);
    synchronized(this) {
        // The value 0x1 means a bind is pending, so hasPendingBindings returns true until
        // executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole bind, because no variables exist.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Synchronized like the writes, so the answer reflects the latest flag value.
      return mDirtyFlags != 0;
    }
  }

}
