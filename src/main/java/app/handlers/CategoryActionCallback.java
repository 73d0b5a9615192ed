/*
 * Runs after a favourite or lock toggle on a channel is confirmed, and brings the player screen up
 * to date. Kind 0 handles favourites and any other kind handles locks. Each path either redraws
 * the one channel row or reloads the whole list, then copies the repository's current set into
 * prefs and redraws a fixed category row.
 */
package app.handlers;

import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.base.helper.SelectionCallback;
import ytv.fourk.models.CategoryModel;

public final class CategoryActionCallback implements SelectionCallback {
    public final int kind;
    public final PlayerFragment fragment;
    public final int position;

    public CategoryActionCallback(PlayerFragment playerFragment, int position, int kind) {
        this.kind = kind;
        this.fragment = playerFragment;
        this.position = position;
    }

    @Override
    public final void onConfirmed() {
        PlayerFragment playerFragment = this.fragment;
        switch (kind) {
            case 0:
                // When the open category is the favourites list itself, its membership has
                // changed, so the list is reloaded; otherwise only the toggled row at position is
                // redrawn. selection[0] must index categories or get throws.
                if (!((CategoryModel) playerFragment.categories.get(playerFragment.selection[0])).getId().equalsIgnoreCase("fav_id")) {
                    playerFragment.channelAdapter.notifyItemChanged(position);
                } else {
                    playerFragment.reloadChannels(new ResultSupplier(playerFragment, 3));
                }
                playerFragment.prefs.setFavoriteChannels(AppRepository.getInstance(playerFragment.getContext()).getFavoriteChannels());
                playerFragment.categoryAdapter.notifyItemChanged(2);
                return;
            default:
                // Same rule as above for "lock_id", with row 3 redrawn.
                if (!((CategoryModel) playerFragment.categories.get(playerFragment.selection[0])).getId().equalsIgnoreCase("lock_id")) {
                    playerFragment.channelAdapter.notifyItemChanged(position);
                } else {
                    playerFragment.reloadChannels(new ResultSupplier(playerFragment, 2));
                }
                playerFragment.prefs.setLockedChannels(AppRepository.getInstance(playerFragment.getContext()).getLockedChannels());
                playerFragment.categoryAdapter.notifyItemChanged(3);
                return;
        }
    }
}
