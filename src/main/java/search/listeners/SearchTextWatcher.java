/*
 * Forwards text edits to the owning screen. Variant 0 calls GlobalSearchFragment.searchAll only
 * with non-empty text, so clearing the box leaves the last results on screen. Any other variant
 * passes every change, including empty text, to ChannelPickerFragment.onSearchTextChanged. The
 * target is cast according to the variant, so the two must match.
 */
package search.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import app.keynav.ChannelPickerFragment;

public final class SearchTextWatcher implements TextWatcher {
    public final int variant;
    public final Fragment target;

    public SearchTextWatcher(int variant, Fragment target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.variant) {
            case 0:
                if (!editable.toString().isEmpty()) {
                    ((GlobalSearchFragment) this.target).searchAll(editable.toString());
                    return;
                }
                return;
            default:
                ((ChannelPickerFragment) this.target).onSearchTextChanged(editable.toString());
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only afterTextChanged acts; this method and onTextChanged do nothing for any variant.
        switch (this.variant) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.variant) {
        }
    }
}
