/*
 * Reacts to edits in the player's two search boxes: kind 0 searches channels and any other kind
 * filters categories. Both act only on non-empty text, so clearing a box leaves the current list
 * as it was.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.List;

import adapter.CategoryAdapter;

import ytv.fourk.app.MyApp;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;

public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    /**
     * Shared with the fragment: both kinds read and write its selection array, where slot 0
     * indexes categories.
     */
    public final PlayerFragment fragment;

    public SearchTextWatcher(PlayerFragment playerFragment, int kind) {
        this.kind = kind;
        this.fragment = playerFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        PlayerFragment playerFragment = this.fragment;
        switch (kind) {
            case 0:
                if (!editable.toString().isEmpty()) {
                    String query = editable.toString();
                    int[] selection = playerFragment.selection;
                    // Only indices from FIXED_LIVE_CATEGORIES up to groups + FIXED_LIVE_CATEGORIES - 1 are group
                    // rows. With a width of 3 and 2 groups, rows 3 and 4 search within a group,
                    // while rows 0 to 2 and 5 onward reload channels.
                    if (selection[0] <= MyApp.FIXED_LIVE_CATEGORIES - 1 || selection[0] >= playerFragment.prefs.getLiveGroupNames().size() + MyApp.FIXED_LIVE_CATEGORIES) {
                        playerFragment.reloadChannels(new ResultSupplier(playerFragment, 4));
                    } else if (!playerFragment.prefs.getLiveGroupNames().isEmpty()) {
                        // The group position is the category index minus FIXED_LIVE_CATEGORIES.
                        String group = (String) playerFragment.prefs.getLiveGroupNames().get(playerFragment.selection[0] - MyApp.FIXED_LIVE_CATEGORIES);
                        // Within a group, the query runs against that group's channel list, and
                        // the new results get a RealmUpdateCallback of kind 1 that fills the
                        // adapter once they arrive. An empty group list skips the search.
                        List groupCategories = playerFragment.prefs.getGroupChannels(group);
                        playerFragment.channels = AppRepository.getInstance(playerFragment.getContext()).getChannelsFromList(query, groupCategories);
                        playerFragment.channels.addChangeListener(new RealmUpdateCallback(playerFragment, 1));
                        return;
                    }
                    return;
                }
                return;
            default:
                if (!editable.toString().isEmpty()) {
                    int[] selection = playerFragment.selection;
                    // Categories are filtered in the fragment, then the adapter is pointed at the
                    // new list and fully redrawn, since rows may have been removed anywhere.
                    playerFragment.filterCategories();
                    CategoryAdapter categoryAdapter = playerFragment.categoryAdapter;
                    categoryAdapter.items = playerFragment.categories;
                    categoryAdapter.notifyDataSetChanged();
                    // The first category is selected only when the filter kept some. With none
                    // left, selection[0] keeps its old value, which may now be out of range for
                    // categories.
                    if (!playerFragment.categories.isEmpty()) {
                        selection[0] = 0;
                        if (AppHelper.isTvDevice(playerFragment.getContext())) {
                            playerFragment.categoryList.setSelectedPosition(selection[0]);
                        } else {
                            playerFragment.categoryList.scrollToPosition(selection[0]);
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Only afterTextChanged acts; the other TextWatcher callbacks are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
