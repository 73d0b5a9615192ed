/*
 * Handles item events from the three search grids, which call invoke with the item, its position
 * and whether it was clicked. Variant 0 handles live channels, 1 movies and 2 series. A click
 * opens the item: a live channel starts the full-screen player at its saved category and channel
 * position, a movie opens its details page or, in an adult category, a PIN dialog, and a series
 * opens its details page. Any other event stores the row and position for restoreFocus and updates
 * canFocusMenu.
 */
package search.listeners;

import callbacks.SimpleCallback;

import app.callbacks.PinUnlockAction;

import app.handlers.LiveChannelFragment;
import app.handlers.LiveTvFullFragment;
import app.handlers.PlayerFragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.realm.internal.TransactionHelper;
import io.realm.RealmResults;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

import app.keynav.LockDialogFragment;

import utils.DeviceInfo;

import ytv.fourk.R;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.series.SeriesDetailsFragment;

public final class SearchItemCallback implements Function3 {
    public final int variant;
    public final GlobalSearchFragment fragment;

    public SearchItemCallback(GlobalSearchFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    /**
     * The touch path's name for the same call: a released touch opens the item like a click.
     */
    public final void onItemSelected(Object item, int position, Boolean clicked) {
        invoke(item, Integer.valueOf(position), clicked);
    }

    /**
     * Returns null in every case; only the side effects matter. The item is cast to the model type
     * of this variant's row, so a callback must only be attached to the grid of its own variant.
     */
    @Override
    public final Object invoke(Object item, Object positionValue, Object clickedValue) {
        switch (this.variant) {
            case 0: {
                EPGChannel channel = (EPGChannel) item;
                Integer position = (Integer) positionValue;
                boolean clicked = (Boolean) clickedValue;
                GlobalSearchFragment searchFragment = this.fragment;
                if (clicked) {
                    AppRepository.getInstance(searchFragment.getContext()).markChannel(channel.getName(), true, new SimpleCallback(4));
                    // Live categories are reloaded with the user's hidden categories applied
                    // before the item's category index is looked up in MyApp.liveCategories.
                    CategoryHelper.loadLiveCategories(searchFragment.prefs.getHiddenLiveCategories(), searchFragment.getContext(), searchFragment.prefs);
                    ArrayList allLiveCategories = MyApp.liveCategories;
                    int categoryIndex = 0;
                    // When isM3uMode is true, the first category whose name matches, ignoring
                    // case, is used; index 0 is the fallback when none matches.
                    // MyApp.liveCategories must not be empty, because get(categoryIndex) is read
                    // below.
                    if (searchFragment.prefs.isM3uMode()) {
                        String categoryName = channel.getCategory_name();
                        for (int index = 0; index < allLiveCategories.size(); index++) {
                            if (((CategoryModel) allLiveCategories.get(index)).getName().equalsIgnoreCase(categoryName)) {
                                categoryIndex = index;
                                break;
                            }
                        }
                    } else {
                        // With category ids there is no break, so the last matching category wins.
                        // For example, with [All, News, Sports] and a channel in Sports,
                        // categoryIndex becomes 2.
                        String categoryId = channel.getCategory_id();
                        for (int index = 0; index < allLiveCategories.size(); index++) {
                            if (((CategoryModel) allLiveCategories.get(index)).getId().equalsIgnoreCase(categoryId)) {
                                categoryIndex = index;
                            }
                        }
                    }
                    // The channel's position is its first name match in that category's list under
                    // the saved live sort order, falling back to 0. For example, a channel fifth
                    // in Sports gives channelIndex 4.
                    RealmResults liveChannels = AppRepository.getInstance(searchFragment.getContext()).getChannels((CategoryModel) allLiveCategories.get(categoryIndex), "", searchFragment.prefs.isM3uMode(), searchFragment.prefs.getLiveSort(), false);
                    int channelIndex = 0;
                    for (int index = 0; index < liveChannels.size(); index++) {
                        if (channel.getName().equalsIgnoreCase(((EPGChannel) liveChannels.get(index)).getName())) {
                            channelIndex = index;
                            break;
                        }
                    }
                    // The category and channel positions are saved before the player is shown, so
                    // the player starts on this channel.
                    searchFragment.prefs.setCategoryPosition(categoryIndex);
                    searchFragment.prefs.setChannelPosition(channelIndex);
                    MainActivity mainActivity = (MainActivity) searchFragment.activity;
                    // TV devices get LiveTvFullFragment and other devices get LiveChannelFragment.
                    // Both are shown in full mode under the "live_tv" tag.
                    PlayerFragment playerFragment = AppHelper.isTvDevice(searchFragment.getContext()) ? new LiveTvFullFragment() : new LiveChannelFragment();
                    playerFragment.host = searchFragment.activity;
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", "live_tv");
                    bundle.putBoolean("is_full", true);
                    playerFragment.setArguments(bundle);
                    mainActivity.showFragment("live_tv", playerFragment);
                    searchFragment.binding.channelsGrid.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    searchFragment.binding.seriesGrid.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    searchFragment.binding.vodGrid.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                } else {
                    // Recording the row and index lets restoreFocus restore focus to this item on
                    // return. canFocusMenu is true only when the item at index 0 is focused.
                    searchFragment.selectedIndices[0] = position.intValue();
                    searchFragment.focusedRow = 0;
                    ((MainActivity) searchFragment.activity).canFocusMenu = position.intValue() == 0;
                }
                return null;
            }
            case 1: {
                MovieModel movieModel = (MovieModel) item;
                Integer position = (Integer) positionValue;
                boolean clicked = (Boolean) clickedValue;
                GlobalSearchFragment searchFragment = this.fragment;
                if (clicked) {
                    // The category name is lowercased with the default locale, and a null category
                    // name in isM3uMode would throw here.
                    String categoryName = movieModel.getCategory_name();
                    String categoryId = movieModel.getCategory_id();
                    // With category names, a movie is locked when its lowercased category name
                    // contains "xxx", "porn" or "adult". With ids, it is locked when its id is in
                    // adultVodCategoryIds.
                    boolean locked = true;
                    if (searchFragment.prefs.isM3uMode()) {
                        String name = categoryName.toLowerCase();
                        if (!name.contains("xxx") && !name.contains("porn") && !name.contains("adult")) {
                            locked = false;
                        }
                    } else {
                        locked = CategoryHelper.adultVodCategoryIds.contains(categoryId);
                    }
                    if (locked) {
                        FragmentManager childManager = searchFragment.getChildFragmentManager();
                        FragmentTransaction transaction = childManager.beginTransaction();
                        // When a lock dialog is already shown under "fragment_lock", a click
                        // removes it instead of opening a second one.
                        Fragment lockFragment = childManager.findFragmentByTag("fragment_lock");
                        if (lockFragment != null) {
                            TransactionHelper.removeAndCommit(transaction, lockFragment, null, false);
                        } else {
                            LockDialogFragment lockDialog = LockDialogFragment.newInstance(searchFragment.prefs.getParentalPin());
                            // PinUnlockAction receives the fragment and the movie, so a correct
                            // PIN can go on to open this movie.
                            lockDialog.listener = new PinUnlockAction(searchFragment, movieModel, 25, false);
                            lockDialog.show(childManager, "fragment_lock");
                        }
                    } else {
                        searchFragment.openMovieDetails(movieModel);
                    }
                } else {
                    // Same as the live row: the position and row are saved for restoreFocus, and
                    // canFocusMenu is true only for position 0.
                    searchFragment.selectedIndices[1] = position.intValue();
                    searchFragment.focusedRow = 1;
                    ((MainActivity) searchFragment.activity).canFocusMenu = position.intValue() == 0;
                }
                return null;
            }
            default: {
                SeriesModel seriesModel = (SeriesModel) item;
                Integer position = (Integer) positionValue;
                boolean clicked = (Boolean) clickedValue;
                GlobalSearchFragment searchFragment = this.fragment;
                if (clicked) {
                    // Series open with no parental-lock check and follow the same steps as
                    // openMovieDetails, using the series id and category.
                    SeriesDetailsFragment seriesFragment = SeriesDetailsFragment.newInstance(seriesModel.getName(), seriesModel.getSeries_id(), searchFragment.prefs.isM3uMode() ? seriesModel.getCategory_name() : DeviceInfo.getSeriesCategoryName(seriesModel.getCategory_id()), searchFragment.activity);
                    FragmentManager fragmentManager = searchFragment.getParentFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.frameLayout, seriesFragment, null);
                    transaction.addToBackStack(null);
                    transaction.commit();
                    searchFragment.binding.channelsGrid.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    searchFragment.binding.seriesGrid.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    searchFragment.binding.vodGrid.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                } else {
                    searchFragment.selectedIndices[2] = position.intValue();
                    searchFragment.focusedRow = 2;
                    ((MainActivity) searchFragment.activity).canFocusMenu = position.intValue() == 0;
                }
                return null;
            }
        }
    }
}
