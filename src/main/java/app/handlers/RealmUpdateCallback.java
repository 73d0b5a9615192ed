package app.handlers;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import ytv.fourk.base.helper.AppHelper;

/**
 * Kind 0 handles a channel reload and other kinds handle search results. Both pass -1 to
 * the channel adapter's setItems and call removeAllChangeListeners() afterwards.
 */
public final class RealmUpdateCallback implements RealmChangeListener {
    public final int kind;
    public final PlayerFragment fragment;

    public RealmUpdateCallback(PlayerFragment playerFragment, int kind) {
        this.kind = kind;
        this.fragment = playerFragment;
    }

    @Override
    public final void onChange(Object result) {
        PlayerFragment playerFragment = this.fragment;
        switch (kind) {
            case 0:
                RealmResults results = (RealmResults) result;
                playerFragment.channelAdapter.setItems(-1, results);
                // After a reload the selection goes back to the first row when there is one.
                if (!results.isEmpty()) {
                    playerFragment.selection[1] = 0;
                    if (AppHelper.isTvDevice(playerFragment.getContext())) {
                        playerFragment.channelList.setSelectedPosition(playerFragment.selection[1]);
                    } else {
                        playerFragment.channelList.scrollToPosition(playerFragment.selection[1]);
                    }
                }
                results.removeAllChangeListeners();
                return;
            default:
                RealmResults searchResults = (RealmResults) result;
                playerFragment.channelAdapter.setItems(-1, searchResults);
                // After a search the selection resets only when something matched, as after a
                // reload.
                if (!searchResults.isEmpty()) {
                    playerFragment.selection[1] = 0;
                    if (AppHelper.isTvDevice(playerFragment.getContext())) {
                        playerFragment.channelList.setSelectedPosition(playerFragment.selection[1]);
                    } else {
                        playerFragment.channelList.scrollToPosition(playerFragment.selection[1]);
                    }
                }
                searchResults.removeAllChangeListeners();
                return;
        }
    }
}
