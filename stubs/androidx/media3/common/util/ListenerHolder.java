// Stand-in for media3's ListenerSet.ListenerHolder (private in the real ListenerSet): the listener, the flags of the
// events sent to it, whether it still needs the iteration-finished event, and whether it was released.
package androidx.media3.common.util;

import androidx.media3.common.FlagSet;

public final class ListenerHolder {
    public final Object listener;
    public FlagSet.Builder flagsBuilder = new FlagSet.Builder();
    public boolean needsIterationFinishedEvent;
    public boolean released;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
