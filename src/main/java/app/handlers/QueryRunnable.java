/*
 * Runs delayed work for a PlayerFragment together with a query string. Kind 0 is a half-second
 * countdown that applies the query once pendingCountdown reaches zero. Any other kind first checks
 * that the query still matches the fragment's current one. It then either replays the current
 * channel or asks AppRepository to mark it.
 */
package app.handlers;

import android.os.SystemClock;

import io.realm.RealmObject;

import java.util.Objects;

import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CategoryModel;

public final class QueryRunnable implements Runnable {
    public final int kind;
    public final PlayerFragment owner;
    public final String query;

    public QueryRunnable(PlayerFragment owner, String query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PlayerFragment fragment = this.owner;
                int countdown = fragment.pendingCountdown;
                // If pendingRunnable is this same runnable, a countdown of 2 applies the query on
                // the third run, about 1 s after the first.
                if (countdown == 0) {
                    fragment.applyPending(this.query);
                    return;
                } else {
                    fragment.pendingCountdown = countdown - 1;
                    fragment.handler.postAtTime(fragment.pendingRunnable, SystemClock.uptimeMillis() + 500);
                    return;
                }
            default:
                PlayerFragment player = this.owner;
                int[] positions = player.playingSelection;
                // Objects.equals lets two null queries match; the saved category index must also
                // still be in range, or the run does nothing.
                if (Objects.equals(this.query, player.currentQuery) && player.categories.size() > positions[0]) {
                    RealmObject channel = player.currentChannel;
                    // isValid() rejects a Realm object that was deleted or whose Realm was closed,
                    // before any of its fields are read.
                    if (channel != null && channel.isValid()) {
                        // Adult or blocked categories replay through playCurrent(true); every
                        // other channel is marked in the repository by name, with a callback on
                        // the fragment.
                        if (CategoryHelper.adultLiveCategoryIds.contains(((CategoryModel) player.categories.get(positions[0])).getId()) || CategoryHelper.isCategoryBlocked(player.prefs, player.currentChannel.getCategory_id(), player.currentChannel.getCategory_name())) {
                            player.playCurrent(true);
                            return;
                        } else {
                            AppRepository.getInstance(player.getContext()).markChannel(player.currentChannel.getName(), true, new ChannelFragmentCallback(player));
                            return;
                        }
                    }
                }
                return;
        }
    }
}
