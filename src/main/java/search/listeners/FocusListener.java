package search.listeners;

import android.view.View;

import ytv.fourk.base.Marker;
import ytv.fourk.pages.MainActivity;

/**
 * Focus listener shared by the back button (variant 0) and the search field (variant 1). Both
 * variants behave the same.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int variant;
    public final GlobalSearchFragment fragment;

    public FocusListener(GlobalSearchFragment globalSearchFragment, int i) {
        this.variant = i;
        this.fragment = globalSearchFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        GlobalSearchFragment globalSearchFragment = this.fragment;
        switch (this.variant) {
            case 0:
                // Only gaining focus matters. Losing focus leaves the flag unchanged, and a
                // missing activity is ignored.
                if (z) {
                    Marker marker = globalSearchFragment.activity;
                    if (marker != null) {
                        ((MainActivity) marker).canFocusMenu = true;
                    }
                }
                return;
            default:
                if (z) {
                    Marker marker2 = globalSearchFragment.activity;
                    if (marker2 != null) {
                        ((MainActivity) marker2).canFocusMenu = true;
                    }
                }
                return;
        }
    }
}
