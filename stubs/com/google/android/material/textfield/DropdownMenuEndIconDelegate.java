// Stand-in for material's DropdownMenuEndIconDelegate (material is not on the class path): autoCompleteTextView
// the dropdown's text view, dropdownPopupDirty whether the popup state last seen is stale, dropdownPopupActivatedAt
// when the dropdown was last shown or hidden, setEndIconChecked sets the icon's checked state, showHideDropdown
// shows or hides the dropdown.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public abstract class DropdownMenuEndIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean dropdownPopupDirty;
    public long dropdownPopupActivatedAt;

    public abstract void setEndIconChecked(boolean checked);

    public abstract void showHideDropdown();
}
