/*
 * Callback bodies run on a PlayerFragment, picked by kind. Kinds 0 and 1 reload the channels.
 * Kinds 2 and 3 pass the channel list to the adapter with 0. Any other kind passes it with -1 and
 * then moves the list to the first channel.
 */
package app.handlers;

import kotlin.jvm.functions.Function0;

import ytv.fourk.base.helper.AppHelper;

public final class ResultSupplier implements Function0 {
    public final int kind;
    public final PlayerFragment owner;

    public ResultSupplier(PlayerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                owner.reloadChannels();
                return null;
            }
            case 1: {
                owner.reloadChannels();
                return null;
            }
            case 2: {
                owner.channelAdapter.setItems(0, owner.channels);
                return null;
            }
            case 3: {
                owner.channelAdapter.setItems(0, owner.channels);
                return null;
            }
            default: {
                int[] positions = owner.selection;
                // The -1 here differs from the 0 used by kinds 2 and 3.
                owner.channelAdapter.setItems(-1, owner.channels);
                // positions[1] is reset to 0 only when there are channels, so an empty list keeps
                // the previous index.
                if (!owner.channels.isEmpty()) {
                    positions[1] = 0;
                    // TV devices select through setSelectedPosition; others scroll to it.
                    if (AppHelper.isTvDevice(owner.getContext())) {
                        owner.channelList.setSelectedPosition(positions[1]);
                    } else {
                        owner.channelList.scrollToPosition(positions[1]);
                    }
                }
                return null;
            }
        }
    }
}
