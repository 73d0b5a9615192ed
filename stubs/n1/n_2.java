// Stand-in for androidx.media3.common.util.ListenerSet.Event under its scrambled name n_2.
package n1;

import androidx.media3.common.util.ListenerSet;

public interface n_2 extends ListenerSet.Event<Object> {
}
