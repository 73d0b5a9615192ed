// Stand-in for material's PasswordToggleEndIconDelegate (material is not on the class path): editText the field
// it toggles, refreshIconState updates the icon's checked state.
package com.google.android.material.textfield;

import android.widget.EditText;

public abstract class PasswordToggleEndIconDelegate {
    public EditText editText;

    public abstract void refreshIconState();
}
