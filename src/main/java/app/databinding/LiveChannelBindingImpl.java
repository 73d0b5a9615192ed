/*
 * Builds a LiveChannelBinding from an inflated live channel view tree. A static table maps each
 * view id to a slot, and mapBindings walks the tree to fill an array of 29 slots. The private
 * constructor then casts selected slots to the typed fields of the base class and sets the three
 * extra view fields. The layout has no expressions, so executeBindings only resets the dirty mask
 * that hasPendingBindings reads, both under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.R;
import ytv.fourk.base.view.LiveVerticalGridView;

public final class LiveChannelBindingImpl extends LiveChannelBinding  {

    // View id -> index in the bindings array
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        // Slots start at 2, and the highest, 28, is why the array size passed to mapBindings is
        // 29. An id not found in the tree leaves its slot null, and the casts below pass that null
        // on.
        VIEW_INDEXES.put(R.id.fragment_live_info, 2);
        VIEW_INDEXES.put(R.id.im_gradient_vertical, 3);
        VIEW_INDEXES.put(R.id.vertical_guideline_menuview, 4);
        VIEW_INDEXES.put(R.id.vertical_line1, 5);
        VIEW_INDEXES.put(R.id.vertical_line2, 6);
        VIEW_INDEXES.put(R.id.horizontal_line2, 7);
        VIEW_INDEXES.put(R.id.horizontal_line1, 8);
        VIEW_INDEXES.put(R.id.tv_title, 9);
        VIEW_INDEXES.put(R.id.lay_category, 10);
        VIEW_INDEXES.put(R.id.ly_search_category, 11);
        VIEW_INDEXES.put(R.id.et_search_category, 12);
        VIEW_INDEXES.put(R.id.recycler_category, 13);
        VIEW_INDEXES.put(R.id.lay_channel, 14);
        VIEW_INDEXES.put(R.id.ly_search_channel, 15);
        VIEW_INDEXES.put(R.id.et_search_channel, 16);
        VIEW_INDEXES.put(R.id.recycler_channel, 17);
        VIEW_INDEXES.put(R.id.player_view, 18);
        VIEW_INDEXES.put(R.id.image_def, 19);
        VIEW_INDEXES.put(R.id.txt_num, 20);
        VIEW_INDEXES.put(R.id.lay_name, 21);
        VIEW_INDEXES.put(R.id.txt_name, 22);
        VIEW_INDEXES.put(R.id.img_fav, 23);
        VIEW_INDEXES.put(R.id.recycler_epg, 24);
        VIEW_INDEXES.put(R.id.layoutButtons, 25);
        VIEW_INDEXES.put(R.id.btn_catch_up, 26);
        VIEW_INDEXES.put(R.id.btn_fav, 27);
        VIEW_INDEXES.put(R.id.childFrameLayout, 28);
    }


    /**
     * Starts at 0, and no constructor here sets it, so hasPendingBindings returns false until something sets a bit.
     */
    public long dirtyFlags;

    // No bound expressions; only the dirty flags are cleared
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * The check runs under the lock that executeBindings uses, so it never sees a half-done clear from another
     * thread.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    public LiveChannelBindingImpl(View root) {
        // The size must stay at least one above the largest index in VIEW_INDEXES, so a view put
        // at index 29 would not fit this array.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 29, VIEW_INDEXES));
    }

    /**
     * verticalLine1 is the full-screen controls container (fragment_live_info).
     */
    private LiveChannelBindingImpl(View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, for example btnCatchUp from
        // slot 26 (btn_catch_up) and tvTitle from slot 9 (tv_title). Swapping two slots of the
        // same type still compiles but binds the wrong view, and a slot holding another type
        // throws ClassCastException.
        this(root, (AppCompatButton) bindings[26], (AppCompatButton) bindings[27], (EditText) bindings[12],
                (EditText) bindings[16], (View) bindings[2], (ConstraintLayout) bindings[10], (ImageView) bindings[19],
                (ImageView) bindings[23], (ConstraintLayout) bindings[14], (PlayerView) bindings[18],
                (LiveVerticalGridView) bindings[13], (LiveVerticalGridView) bindings[17], (RecyclerView) bindings[24],
                (TextView) bindings[20], (TextView) bindings[22], (TextView) bindings[9]);
        // These three are set after the base constructor returns because it takes no parameters
        // for them. Slot 21 is lay_name, 9 is tv_title and 25 is layoutButtons, so infoView and
        // tvTitle refer to the same view.
        tvChannelInfo = (View) bindings[21];
        infoView = (View) bindings[9];
        statusView = (View) bindings[25];
    }

    /**
     * Takes views that are already resolved, so no id mapping happens here, and each argument goes
     * straight to the matching base field.
     */
    public LiveChannelBindingImpl(View root, AppCompatButton btnCatchUp, AppCompatButton btnFav, EditText etSearchCategory, EditText etSearchChannel, View verticalLine1, ConstraintLayout layCategory, ImageView imageDef, ImageView imgFav, ConstraintLayout layChannel, PlayerView playerView, LiveVerticalGridView recyclerCategory, LiveVerticalGridView recyclerChannel, RecyclerView recyclerEpg, TextView txtNum, TextView txtName, TextView tvTitle) {
        super(root, btnCatchUp, btnFav, etSearchCategory, etSearchChannel, verticalLine1, layCategory, imageDef, imgFav, layChannel, playerView, recyclerCategory, recyclerChannel, recyclerEpg, txtNum, txtName, tvTitle);
    }
}
