package o7;

import recycler.RecyclerHolder;

/**
 * Another name of widgets.HolderFocusListener, which holds the members.
 */
public class HolderFocusListener extends widgets.HolderFocusListener {
    public HolderFocusListener(int kind, RecyclerHolder holder) {
        super(kind, holder);
    }
}
