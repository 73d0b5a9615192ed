package ytv.fourk.pages.catchup;

import kotlin.jvm.functions.Function0;

import ytv.fourk.base.helper.AppRepository;

/**
 * Runs once a channel's favourite mark has been written from the catch-up screen (kind 0, through
 * RealmTaskCallback): the channel's row is redrawn and the favourites kept in the preferences
 * follow the store.
 */
public final class CatchUpCallback implements Function0 {
    public final CatchUpFragment fragment;
    public final int position;
    public final int kind;

    public CatchUpCallback(CatchUpFragment fragment, int position, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        fragment.channelAdapter.notifyItemChanged(position);
        fragment.prefs.setFavoriteChannels(AppRepository.getInstance(fragment.getContext()).getFavoriteChannels());
        return null;
    }
}
