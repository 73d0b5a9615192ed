package handlers;

import android.content.Context;

import app.keynav.LockCallback;

import ytv.fourk.models.EPGChannel;
import ytv.fourk.pages.catchup.CatchUpFragment;

/**
 * The parental PIN of a locked channel of the catch-up screen (kind 6): the right PIN makes the
 * channel at position the current one and loads its catch-up programmes. playerType (3 when the
 * screen opens on the channel, 0 after a click) and channel are stored but not read.
 */
public final class UnlockCallback implements LockCallback {
    public final CatchUpFragment fragment;
    public final int playerType;
    public final int position;
    public final EPGChannel channel;
    public final int kind;

    public UnlockCallback(CatchUpFragment fragment, int playerType, int position, EPGChannel channel, int kind) {
        this.fragment = fragment;
        this.playerType = playerType;
        this.position = position;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public Context context() {
        return fragment.getContext();
    }

    @Override
    public void onSuccess() {
        fragment.channelIndex = position;
        fragment.loadEpg();
        fragment.binding.channelGrid.requestFocus();
        fragment.binding.channelGrid.setSelectedPosition(position);
    }
}
