package o7;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Another name of widgets.HolderFocusListener, which holds the members.
 */
public class HolderFocusListener extends widgets.HolderFocusListener {
    public HolderFocusListener(int kind, RecyclerView.ViewHolder holder) {
        super(kind, holder);
    }
}
