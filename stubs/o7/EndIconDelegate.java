// Stand-in for material's clear-text end icon delegate (material is not on the class path), one class the merged
// code names o7.EndIconDelegate (this one, holding the members) and input.MultiLineSearchInputHelper: editText the
// field it clears, updateState refreshes the icon, setIconVisible shows or hides it.
package o7;

import android.widget.EditText;

public abstract class EndIconDelegate {
    public EditText editText;

    public abstract void updateState();

    public abstract void setIconVisible(boolean visible);
}
