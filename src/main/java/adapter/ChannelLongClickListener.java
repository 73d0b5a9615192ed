/*
 * Forwards a long press on a channel row to the adapter's listener as a channel action, passing
 * the channel, its position and two flags.
 */
package adapter;

import android.view.View;

import app.handlers.ChannelSelectionListener;
import ytv.fourk.models.EPGChannel;

public final class ChannelLongClickListener implements View.OnLongClickListener {
    public final MultiTypeAdapter adapter;
    public final EPGChannel channel;
    public final int position;

    public ChannelLongClickListener(MultiTypeAdapter adapter, EPGChannel channel, int position) {
        this.adapter = adapter;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        ((ChannelSelectionListener) adapter.listener).onChannelAction(channel, position, false, true);
        // Returning true consumes the long press, so the view does not also fire its click.
        return true;
    }
}
