package ytv.fourk.pages.catchup;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * The channels of a user group on CatchUpFragment, once loaded (kind 1 when the screen opens, 2 on
 * refreshContent): the channel is picked and its programmes loaded, then the listener is removed,
 * as CallbackListener does for a category's channels.
 */
public final class CatchUpChannelsListener implements RealmChangeListener {
    public final CatchUpFragment fragment;
    public final int kind;

    public CatchUpChannelsListener(CatchUpFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChange(Object results) {
        fragment.initSelection();
        ((RealmResults) results).removeAllChangeListeners();
    }
}
