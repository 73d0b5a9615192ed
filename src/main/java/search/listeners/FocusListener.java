/*
 * Lets the search screen's back button (variant 0) and search box (variant 1) set canFocusMenu on
 * the host activity to true whenever either view gains focus. Both variants take the same action,
 * and losing focus changes nothing.
 */
package search.listeners;

import android.view.View;

import ytv.fourk.base.Marker;
import ytv.fourk.pages.MainActivity;

public final class FocusListener implements View.OnFocusChangeListener {
    public final int variant;
    public final GlobalSearchFragment fragment;

    public FocusListener(GlobalSearchFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        GlobalSearchFragment globalSearchFragment = this.fragment;
        switch (this.variant) {
            case 0:
                if (hasFocus) {
                    // The Marker is cast to MainActivity, so a host of any other Marker type would
                    // throw ClassCastException here.
                    Marker marker = globalSearchFragment.activity;
                    if (marker != null) {
                        ((MainActivity) marker).canFocusMenu = true;
                    }
                }
                return;
            default:
                if (hasFocus) {
                    Marker marker = globalSearchFragment.activity;
                    if (marker != null) {
                        ((MainActivity) marker).canFocusMenu = true;
                    }
                }
                return;
        }
    }
}
