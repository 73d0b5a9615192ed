package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.handlers.PlayerFragment;
import app.keynav.LockCallback;
import app.keynav.ChannelPickerFragment;
import search.listeners.GlobalSearchFragment;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.WordModels;

/**
 * What a parental PIN opens, chosen by kind. host is the screen that asked (a PlayerFragment for
 * kinds 0, 1, 2 and 4, ChannelPickerFragment for 12, GlobalSearchFragment for 25) and item what the PIN
 * guards: the channel, or for kind 1 the category index. No kind reads the last constructor
 * argument.
 */
public final class PinUnlockAction implements LockCallback {
    public final Object host;
    public final Object item;
    public final int kind;

    public PinUnlockAction(Object host, Object item, int kind, boolean unused) {
        this.host = host;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Context context() {
        return ((Fragment) host).getContext();
    }

    @Override
    public final void onSuccess() {
        switch (kind) {
            case 1: {
                // A locked or adult category opens once the PIN is right.
                ((PlayerFragment) host).openCategory((Integer) item);
                return;
            }
            case 4: {
                // The channel's own lock is lifted.
                PlayerFragment playerFragment = (PlayerFragment) host;
                EPGChannel channel = (EPGChannel) item;
                playerFragment.lockChannel(channel, playerFragment.channels.indexOf(channel));
                playerFragment.setLocked(false);
                WordModels words = playerFragment.wordModels;
                Toast.makeText(playerFragment.getContext(), words.getChannel_unlocked(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 12: {
                ChannelPickerFragment pickerFragment = (ChannelPickerFragment) host;
                pickerFragment.channelCallback.selectChannel((EPGChannel) item);
                pickerFragment.dismiss();
                return;
            }
            case 25: {
                ((GlobalSearchFragment) host).openMovieDetails((MovieModel) item);
                return;
            }
            default: {
                // Kinds 0 and 2: the guarded channel plays at once, without the zapping delay.
                PlayerFragment playerFragment = (PlayerFragment) host;
                playerFragment.playChannel((EPGChannel) item);
                playerFragment.handler.removeCallbacks(playerFragment.pendingRunnable);
                playerFragment.applyPending(playerFragment.pendingValue);
                return;
            }
        }
    }
}
