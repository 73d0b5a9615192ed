// Stand-in for material's password-toggle end icon delegate (material is not on the class path): passwordField the
// field it toggles, refresh updates the icon's checked state.
package input;

import android.widget.EditText;

public abstract class PasswordFieldHolder {
    public EditText passwordField;

    public abstract void refresh();
}
