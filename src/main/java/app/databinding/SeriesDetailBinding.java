/*
 * Builds the series detail binding from only the inflated root view. ViewDataBinding.mapBindings
 * walks the view tree and fills an array whose slots follow the static id table. The private
 * constructor casts those slots to their view types, passes nineteen of them to
 * MovieListVariantBinding and checks the rest. It then tags the root, marks a dirty bit and
 * requests a rebind, and executeBindings later clears the bits under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ytv.fourk.R;
import ytv.fourk.base.view.CustomSpinner;
import ytv.fourk.base.view.LiveVerticalGridView;

public final class SeriesDetailBinding extends MovieListVariantBinding {

    /**
     * Slots 1 to 31 are assigned here; slot 0 is not in the table and is read as the root
     * ConstraintLayout in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.im_background, 1);
        sViewsWithIds.put(R.id.im_gradient_vertical, 2);
        sViewsWithIds.put(R.id.vertical_guideline_menuview, 3);
        sViewsWithIds.put(R.id.horizontal_guideline_background, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.vertical_guideline_category, 6);
        sViewsWithIds.put(R.id.horizontal_guideline_recyclerview, 7);
        sViewsWithIds.put(R.id.horizontal_guideline_lay_description_top, 8);
        sViewsWithIds.put(R.id.vertical_guideline_lay_description, 9);
        sViewsWithIds.put(R.id.recycler_category, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.img_fav, 12);
        sViewsWithIds.put(R.id.tv_release, 13);
        sViewsWithIds.put(R.id.im_certificate, 14);
        sViewsWithIds.put(R.id.im_clock, 15);
        sViewsWithIds.put(R.id.tv_duration_count_season, 16);
        sViewsWithIds.put(R.id.tv_codec, 17);
        sViewsWithIds.put(R.id.tv_rate, 18);
        sViewsWithIds.put(R.id.tv_age, 19);
        sViewsWithIds.put(R.id.scrollview_description, 20);
        sViewsWithIds.put(R.id.description, 21);
        sViewsWithIds.put(R.id.lay_genre, 22);
        sViewsWithIds.put(R.id.im_genre, 23);
        sViewsWithIds.put(R.id.genre, 24);
        sViewsWithIds.put(R.id.actor, 25);
        sViewsWithIds.put(R.id.director, 26);
        sViewsWithIds.put(R.id.lay_btn_vod, 27);
        sViewsWithIds.put(R.id.btn_play, 28);
        sViewsWithIds.put(R.id.btn_more, 29);
        sViewsWithIds.put(R.id.recycler_series, 30);
        sViewsWithIds.put(R.id.sort_spinner, 31);
    }

    /**
     * The array size of 32 is one more than the highest slot, 31, so every index read in the
     * constructor is in range; adding an id to the table means raising this number to match.
     */
    public SeriesDetailBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 32, sViewsWithIds));
    }

    /**
     * Each cast must match the view's type in the layout, because a mismatch throws
     * ClassCastException while the binding is built; a slot that mapBindings left empty passes
     * through as null.
     */
    private SeriesDetailBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[25]
                , (TextView) bindings[21]
                , (TextView) bindings[26]
                , (TextView) bindings[24]
                , (ImageView) bindings[1]
                , (ImageView) bindings[14]
                , (ImageView) bindings[15]
                , (ImageView) bindings[12]
                , (LinearLayout) bindings[22]
                , (LiveVerticalGridView) bindings[10]
                , (LiveVerticalGridView) bindings[30]
                , (CustomSpinner) bindings[31]
                , (TextView) bindings[11]
                , (TextView) bindings[19]
                , (TextView) bindings[17]
                , (TextView) bindings[16]
                , (TextView) bindings[18]
                , (TextView) bindings[13]
                , (TextView) bindings[5]
                );
        // Views without a field are still type-checked against the layout
        AppCompatButton btnMore = (AppCompatButton) bindings[29];
        AppCompatButton btnPlay = (AppCompatButton) bindings[28];
        Guideline horizontalGuidelineBackground = (Guideline) bindings[4];
        Guideline horizontalGuidelineLayDescriptionTop = (Guideline) bindings[8];
        Guideline horizontalGuidelineRecyclerview = (Guideline) bindings[7];
        ImageView imGenre = (ImageView) bindings[23];
        ImageView imGradientVertical = (ImageView) bindings[2];
        LinearLayout layBtnVod = (LinearLayout) bindings[27];
        LinearLayout scrollviewDescription = (LinearLayout) bindings[20];
        Guideline verticalGuidelineCategory = (Guideline) bindings[6];
        Guideline verticalGuidelineLayDescription = (Guideline) bindings[9];
        Guideline verticalGuidelineMenuview = (Guideline) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer set -1 after super returned, and this replaces it with 1, so the
        // finished object reports pending bindings until the first executeBindings; the write is
        // made under the lock so hasPendingBindings sees it on any thread.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Runs after the flag is set, so the scheduled pass finds pending work; that pass is
        // executeBindings below, which only zeroes the flags.
        requestRebind();
    }

    /**
     * Resets every dirty bit under the instance lock, the same lock that hasPendingBindings reads under.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero value counts as pending, so a new binding answers true because of the 1 set
        // in the constructor, and false once executeBindings has run.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Only touched under the instance lock, in executeBindings, hasPendingBindings and the constructor.
     */
    public long mDirtyFlags = -1L;
}
