// Stand-in for androidx.appcompat.widget.ListPopupWindow as seen from its own item-selected listener: mDropDownList
// is its drop-down list (appcompat's package-private DropDownListView), named here by the one member called on it.
package androidx.appcompat.widget;

import android.content.Context;

public class ListPopupWindowWithList extends ListPopupWindow {
    // mDropDownList
    public DropDownListView mDropDownList;

    public ListPopupWindowWithList(Context context) {
        super(context);
    }

    // DropDownListView, as far as it is called
    public interface DropDownListView {
        void setListSelectionHidden(boolean hideListSelection);
    }
}
