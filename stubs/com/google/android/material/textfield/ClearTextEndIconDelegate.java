// Stand-in for material's ClearTextEndIconDelegate (material is not on the class path): editText the field it
// clears, refreshIconState refreshes the icon, animateIcon shows or hides it.
package com.google.android.material.textfield;

import android.widget.EditText;

public abstract class ClearTextEndIconDelegate {
    public EditText editText;

    public abstract void refreshIconState();

    public abstract void animateIcon(boolean show);
}
