/*
 * Builds a MovieListBinding from an inflated movie list view tree. VIEW_INDEXES maps view ids to
 * slots 1 to 31, and mapBindings fills a 32-slot array from the tree. The private constructor
 * hands chosen slots to the base constructor, clears the root's tag, registers the root and marks
 * one dirty bit before asking for a rebind. executeBindings and hasPendingBindings then share the
 * dirtyFlags mask under the instance lock.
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

public final class MovieListBindingImpl extends MovieListBinding  {

    // View id -> index in the bindings array
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        // Slot 0 is absent from this table, and the constructor reads it as the root layout. The
        // largest index, 31, fixes the array size of 32 in the public constructor.
        VIEW_INDEXES.put(R.id.im_background, 1);
        VIEW_INDEXES.put(R.id.im_gradient_vertical, 2);
        VIEW_INDEXES.put(R.id.vertical_guideline_menuview, 3);
        VIEW_INDEXES.put(R.id.horizontal_guideline_background, 4);
        VIEW_INDEXES.put(R.id.tv_title, 5);
        VIEW_INDEXES.put(R.id.vertical_guideline_category, 6);
        VIEW_INDEXES.put(R.id.horizontal_guideline_recyclerview, 7);
        VIEW_INDEXES.put(R.id.horizontal_guideline_lay_description_top, 8);
        VIEW_INDEXES.put(R.id.vertical_guideline_lay_description, 9);
        VIEW_INDEXES.put(R.id.recycler_category, 10);
        VIEW_INDEXES.put(R.id.title, 11);
        VIEW_INDEXES.put(R.id.img_fav, 12);
        VIEW_INDEXES.put(R.id.tv_release, 13);
        VIEW_INDEXES.put(R.id.im_certificate, 14);
        VIEW_INDEXES.put(R.id.im_clock, 15);
        VIEW_INDEXES.put(R.id.tv_duration_count_season, 16);
        VIEW_INDEXES.put(R.id.tv_codec, 17);
        VIEW_INDEXES.put(R.id.tv_rate, 18);
        VIEW_INDEXES.put(R.id.tv_age, 19);
        VIEW_INDEXES.put(R.id.scrollview_description, 20);
        VIEW_INDEXES.put(R.id.description, 21);
        VIEW_INDEXES.put(R.id.lay_genre, 22);
        VIEW_INDEXES.put(R.id.im_genre, 23);
        VIEW_INDEXES.put(R.id.genre, 24);
        VIEW_INDEXES.put(R.id.actor, 25);
        VIEW_INDEXES.put(R.id.director, 26);
        VIEW_INDEXES.put(R.id.lay_btn_vod, 27);
        VIEW_INDEXES.put(R.id.btn_play, 28);
        VIEW_INDEXES.put(R.id.btn_more, 29);
        VIEW_INDEXES.put(R.id.recycler_movie, 30);
        VIEW_INDEXES.put(R.id.sort_spinner, 31);
    }


    /**
     * From field initialisation until the constructor stores 0x1L, the mask is -1 with every bit
     * set, so hasPendingBindings returns true in that span as well.
     */
    public long dirtyFlags = -1;

    public MovieListBindingImpl(View root) {
        // 32 is one more than the highest index in VIEW_INDEXES, so adding a view at index 32
        // means raising this to 33.
        this(root, ViewDataBinding.mapBindings(root, 32, VIEW_INDEXES));
    }

    private MovieListBindingImpl(View root, Object[] bindings) {
        // Slots go in the base constructor's parameter order, for example actor from slot 25,
        // recyclerMovie from 30, sortSpinner from 31 and tvTitle from 5. A slot whose view has
        // another type throws ClassCastException here.
        super(root, (TextView) bindings[25], (TextView) bindings[21], (TextView) bindings[26], (TextView) bindings[24], (ImageView) bindings[1], (ImageView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[12], (LinearLayout) bindings[22], (LiveVerticalGridView) bindings[10], (LiveVerticalGridView) bindings[30], (CustomSpinner) bindings[31], (TextView) bindings[11], (TextView) bindings[19], (TextView) bindings[17], (TextView) bindings[16], (TextView) bindings[18], (TextView) bindings[13], (TextView) bindings[5]);
        // These locals cast views the base class does not keep. None of them is stored, yet each
        // cast still throws if the view has another type.
        AppCompatButton btnMore = (AppCompatButton) bindings[29];
        AppCompatButton btnPlay = (AppCompatButton) bindings[28];
        Guideline horizontalGuidelineBackground = (Guideline) bindings[4];
        Guideline horizontalGuidelineLayDescriptionTop = (Guideline) bindings[8];
        Guideline horizontalGuidelineRecyclerview = (Guideline) bindings[7];
        ImageView imGenre = (ImageView) bindings[23];
        ImageView imGradient = (ImageView) bindings[2];
        LinearLayout layBtnVod = (LinearLayout) bindings[27];
        LinearLayout scrollviewDescription = (LinearLayout) bindings[20];
        Guideline verticalGuidelineCategory = (Guideline) bindings[6];
        Guideline verticalGuidelineLayDescription = (Guideline) bindings[9];
        Guideline verticalGuidelineMenuview = (Guideline) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag( null);
        // The root must be a ConstraintLayout, or this cast throws. Its tag is cleared before setRootTag
        // runs.
        setRootTag(root);
        // Writing the mask under the lock matches the reads and clears in hasPendingBindings and
        // executeBindings.
        synchronized (this) {
            // Exactly one bit is set, so hasPendingBindings reports pending work until executeBindings resets the mask.
            dirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a binding pass, which ends in executeBindings resetting
        // dirtyFlags to 0.
        requestRebind();
    }


    // No bound expressions; only the dirty flags are cleared
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Returns true from construction until the first executeBindings, because the constructor
     * leaves 0x1L in the mask, and false after that unless other code writes a bit.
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

}
