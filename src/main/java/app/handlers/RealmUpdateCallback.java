package app.handlers;

import io.realm.i0_2;
import io.realm.t0_2;

import ytv.fourk.base.helper.AppHelper;

/**
 * Kind 0 handles a channel reload and other kinds handle search results. Both pass -1 to
 * updateChannels and call e() afterwards.
 */
public final class RealmUpdateCallback implements i0_2 {
    public final int kind;
    public final PlayerFragment fragment;

    public RealmUpdateCallback(PlayerFragment playerFragment, int kind) {
        this.kind = kind;
        this.fragment = playerFragment;
    }

    @Override
    public final void a(Object result) {
        int kind = this.kind;
        PlayerFragment playerFragment = this.fragment;
        switch (kind) {
            case 0:
                t0_2 results = (t0_2) result;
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
                results.e();
                return;
            default:
                t0_2 searchResults = (t0_2) result;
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
                searchResults.e();
                return;
        }
    }
}
