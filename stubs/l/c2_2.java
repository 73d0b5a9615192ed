// Stand-in for androidx.appcompat.widget.ListPopupWindow under its scrambled name c2_2. Field r is its
// mDropDownList (appcompat's package-private DropDownListView), named here by the one member called on it.
package l;

import android.content.Context;

import androidx.appcompat.widget.ListPopupWindow;

public class c2_2 extends ListPopupWindow {
    // mDropDownList
    public DropDownList r;

    public c2_2(Context context) {
        super(context);
    }

    // DropDownListView, as far as it is called
    public interface DropDownList {
        void setListSelectionHidden(boolean hideListSelection);
    }
}
