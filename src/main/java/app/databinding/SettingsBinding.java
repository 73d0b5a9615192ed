/*
 * Binds the settings layout by passing six views, already found, unchanged to SettingsBindingBase,
 * with a static table that maps eleven layout ids to slots 1 to 11. Its dirty flags start at 0.
 * executeBindings only clears them under the instance lock, and hasPendingBindings reads them
 * under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.R;

public final class SettingsBinding extends SettingsBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.im_gradient_vertical, 1);
        sViewsWithIds.put(R.id.vertical_guideline_menuview, 2);
        sViewsWithIds.put(R.id.fullContainer, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ly_buttons, 5);
        sViewsWithIds.put(R.id.btn_pay, 6);
        sViewsWithIds.put(R.id.btn_tv_pay, 7);
        sViewsWithIds.put(R.id.txt_mac_address, 8);
        sViewsWithIds.put(R.id.txt_version, 9);
        sViewsWithIds.put(R.id.recycler_setting, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
    }

    /**
     * The order must match SettingsBindingBase; payButton and tvPayButton share a type, as do the
     * three TextViews, so swapping them still compiles but binds the wrong view.
     */
    public SettingsBinding(View root, AppCompatButton payButton, AppCompatButton tvPayButton, RecyclerView settingRecycler, TextView macAddressText, TextView versionText, TextView titleText

    ) {
        super(root, payButton, tvPayButton, settingRecycler, macAddressText, versionText, titleText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Starts at 0, so hasPendingBindings reports no pending changes until a bit is set.
     */
    public long mDirtyFlags;
}
