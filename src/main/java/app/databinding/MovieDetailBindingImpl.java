package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ytv.fourk.R;
import ytv.fourk.base.view.LiveHorizontalGridView;

/**
 * Builds the movie detail binding from an inflated root by looking up each view through the id
 * map.
 */
public final class MovieDetailBindingImpl extends MovieDetailBinding  {

    // View id -> index in the bindings array
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        // Indexes run from 1 to 30, and slot 0 is left for the root. Adding a view means index 31
        // and raising the array size passed to mapBindings.
        VIEW_INDEXES.put(R.id.im_background, 1);
        VIEW_INDEXES.put(R.id.im_gradient_vertical, 2);
        VIEW_INDEXES.put(R.id.vertical_guideline_menuview, 3);
        VIEW_INDEXES.put(R.id.lay_top, 4);
        VIEW_INDEXES.put(R.id.btn_back, 5);
        VIEW_INDEXES.put(R.id.tv_title, 6);
        VIEW_INDEXES.put(R.id.horizontal_guideline_recyclerview, 7);
        VIEW_INDEXES.put(R.id.image_logo, 8);
        VIEW_INDEXES.put(R.id.title, 9);
        VIEW_INDEXES.put(R.id.img_fav, 10);
        VIEW_INDEXES.put(R.id.tv_release, 11);
        VIEW_INDEXES.put(R.id.im_certificate, 12);
        VIEW_INDEXES.put(R.id.im_clock, 13);
        VIEW_INDEXES.put(R.id.tv_duration_count_season, 14);
        VIEW_INDEXES.put(R.id.tv_codec, 15);
        VIEW_INDEXES.put(R.id.tv_rate, 16);
        VIEW_INDEXES.put(R.id.tv_age, 17);
        VIEW_INDEXES.put(R.id.scrollview_description, 18);
        VIEW_INDEXES.put(R.id.description, 19);
        VIEW_INDEXES.put(R.id.lay_genre, 20);
        VIEW_INDEXES.put(R.id.im_genre, 21);
        VIEW_INDEXES.put(R.id.genre, 22);
        VIEW_INDEXES.put(R.id.actor, 23);
        VIEW_INDEXES.put(R.id.director, 24);
        VIEW_INDEXES.put(R.id.lay_btn_vod, 25);
        VIEW_INDEXES.put(R.id.btn_play, 26);
        VIEW_INDEXES.put(R.id.btn_trailer, 27);
        VIEW_INDEXES.put(R.id.btn_fav, 28);
        VIEW_INDEXES.put(R.id.cast_title, 29);
        VIEW_INDEXES.put(R.id.recyclerview_cast, 30);
    }


    /**
     * All bits are set until the constructor writes 0x1L. In that window, hasPendingBindings reports pending work.
     */
    public long dirtyFlags = -1;

    public MovieDetailBindingImpl(View root) {
        // 31 slots cover indexes 0 to 30. The size must stay one larger than the highest index in
        // the id map.
        this(root, ViewDataBinding.mapBindings(root, 31, VIEW_INDEXES));
    }

    private MovieDetailBindingImpl(View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view type for that id changes in the layout.
        super(root, (TextView) bindings[23], (ImageButton) bindings[5], (AppCompatButton) bindings[28], (AppCompatButton) bindings[26], (AppCompatButton) bindings[27], (TextView) bindings[29], (TextView) bindings[19], (TextView) bindings[24], (TextView) bindings[22], (ImageView) bindings[1], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[8], (ImageView) bindings[10], (LinearLayout) bindings[20], (LiveHorizontalGridView) bindings[30], (ScrollView) bindings[18], (TextView) bindings[9], (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[11], (TextView) bindings[6]);
        Guideline horizontalGuidelineRecyclerview = (Guideline) bindings[7];
        ImageView imGenre = (ImageView) bindings[21];
        ImageView imGradient = (ImageView) bindings[2];
        LinearLayout layBtnVod = (LinearLayout) bindings[25];
        LinearLayout layTop = (LinearLayout) bindings[4];
        Guideline verticalGuidelineMenuview = (Guideline) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag( null);
        // The root must be a ConstraintLayout, or this cast throws. Its tag is cleared before setRootTag is
        // called.
        setRootTag(root);
        synchronized (this) {
            // Exactly one bit is set, so hasPendingBindings returns true until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        // Runs last, after the dirty mask holds its final value.
        requestRebind();
    }


    // No bound expressions; only the dirty flags are cleared
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
