// Stand-in for media3's ListenerSet.ListenerHolder (private in the real ListenerSet) under its scrambled
// name p_2: a the listener, b the flags builder, c needsIterationFinishedEvent, d released.
package n1;

import androidx.media3.common.FlagSet;

public final class p_2 {
    public final Object a;
    public FlagSet.Builder b = new FlagSet.Builder();
    public boolean c;
    public boolean d;

    public p_2(Object listener) {
        a = listener;
    }
}
