package ytv.fourk.pages.catchup;

import kotlin.jvm.functions.Function0;

/**
 * What follows a load of CatchUpFragment's channels (loadChannels): kinds 4 (the screen opens) and
 * 5 (refreshContent) pick the channel and load its programmes (initSelection); kind 0 (the
 * fallback category of initSelection) shows the loaded list.
 */
public final class CatchUpLoadCallback implements Function0 {
    public final CatchUpFragment fragment;
    public final int kind;

    public CatchUpLoadCallback(CatchUpFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                fragment.channelAdapter.setItems(fragment.channelIndex, fragment.channels);
                return null;
            default:
                fragment.initSelection();
                return null;
        }
    }
}
