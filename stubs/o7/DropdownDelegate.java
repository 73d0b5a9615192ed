// Stand-in for material's dropdown-menu end icon delegate (material is not on the class path), one class the merged
// code names o7.DropdownDelegate (this one, holding the members) and input.SearchInputHelper: autoComplete the
// dropdown's text view, popupShowing the popup state last shown on the icon, updateIcon sets the icon's checked
// state, toggle shows or hides the dropdown.
package o7;

import android.widget.AutoCompleteTextView;

public abstract class DropdownDelegate {
    public AutoCompleteTextView autoComplete;
    public boolean popupShowing;

    public abstract void updateIcon(boolean checked);

    public abstract void toggle();
}
