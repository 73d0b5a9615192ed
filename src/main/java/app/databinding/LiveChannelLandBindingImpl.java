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

/**
 * Binding for the landscape live-channel layout. It has no bound expressions, so its only state is
 * the dirty bit mask.
 */
public final class LiveChannelLandBindingImpl extends PlayerBinding  {

    // View id -> index in the bindings array
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        // Indexes run from 2 to 28 with no gaps or repeats. Each layout id needs its own slot, and
        // a new view takes 29.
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
     * Starts at 0, and no constructor here sets it, so hasPendingBindings reports nothing pending until other code
     * writes a bit.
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
     * Returns true when any dirty bit is set. The read holds the same lock that executeBindings clears under, so
     * a clear made on another thread is seen here.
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


    /**
     * Passes the views to the superclass in the same order. Swapping two arguments of the same
     * type still compiles but binds the wrong view.
     */
    public LiveChannelLandBindingImpl(View root, AppCompatButton btnCatchUp, AppCompatButton btnFav, EditText etSearchCategory, EditText etSearchChannel, View verticalLine1, ConstraintLayout layCategory, ImageView imageDef, ImageView imgFav, ConstraintLayout layChannel, PlayerView playerView, LiveVerticalGridView recyclerCategory, LiveVerticalGridView recyclerChannel, RecyclerView recyclerEpg, TextView txtNum, TextView txtName, TextView tvTitle) {
        super(root, btnCatchUp, btnFav, etSearchCategory, etSearchChannel, verticalLine1, layCategory, imageDef, imgFav, layChannel, playerView, recyclerCategory, recyclerChannel, recyclerEpg, txtNum, txtName, tvTitle);
    }
}
