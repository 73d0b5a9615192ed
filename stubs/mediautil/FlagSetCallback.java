// Stand-in for media3's ListenerSet.IterationFinishedEvent under the name FlagSetCallback: onFlagSet = invoke,
// so an implementation is also the real interface.
package mediautil;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;

public interface FlagSetCallback extends ListenerSet.IterationFinishedEvent<Object> {
    void onFlagSet(Object listener, FlagSet flags);

    @Override
    default void invoke(Object listener, FlagSet flags) {
        onFlagSet(listener, flags);
    }
}
