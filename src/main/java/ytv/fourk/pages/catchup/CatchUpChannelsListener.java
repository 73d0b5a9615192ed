package ytv.fourk.pages.catchup;

import io.realm.i0_2;
import io.realm.t0_2;

/**
 * The channels of a user group on CatchUpFragment, once loaded (kind 1 when the screen opens, 2 on
 * refreshContent): the channel is picked and its programmes loaded, then the listener is removed,
 * as CallbackListener does for a category's channels.
 */
public final class CatchUpChannelsListener implements i0_2 {
    public final CatchUpFragment fragment;
    public final int kind;

    public CatchUpChannelsListener(CatchUpFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void a(Object results) {
        fragment.initSelection();
        ((t0_2) results).e();
    }
}
