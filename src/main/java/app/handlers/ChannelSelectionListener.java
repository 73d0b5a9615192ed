/*
 * Routes channel and catalogue events from list adapters to the screen that owns them, choosing
 * the target by kind: 0 is the player, 1 the channel picker, 2 catch-up and any other kind the
 * home grid. The four arguments are untyped and each branch casts them, so the caller must pass
 * the shapes that kind expects or a ClassCastException follows. For the channel kinds they are the
 * channel, its row index, a click flag and a favourite flag; for the home grid they are row,
 * column, click flag and the item. Locked or blocked channels are routed to an unlock step instead
 * of being selected directly.
 */
package app.handlers;

import android.os.Handler;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.PinUnlockAction;
import app.home.HomeFragment;
import app.keynav.LockDialogFragment;
import app.keynav.ChannelPickerFragment;
import app.listeners.ItemActionListener;
import app.movies.MovieDetailFragment;
import app.tasks.RealmTaskCallback;
import utils.DeviceInfo;

import ytv.fourk.R;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.ContentType;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.base.helper.ColorTarget;
import ytv.fourk.models.BaseModel;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.catchup.CatchUpCallback;
import ytv.fourk.pages.catchup.CatchUpFragment;
import ytv.fourk.pages.series.SeriesDetailsFragment;

public final class ChannelSelectionListener implements ItemActionListener {
    /**
     * Fixed at construction. It selects the switch branch in onChannelAction and so also the type
     * that host is cast to.
     */
    public final int kind;
    public final Fragment host;

    public ChannelSelectionListener(int kind, Fragment host) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Takes Object arguments so one listener type serves several adapters. A null in any argument
     * that a branch unboxes throws NullPointerException.
     */
    public final void onChannelAction(Object first, Object second, Object third, Object fourth) {
        switch (this.kind) {
            case 0: {
                PlayerFragment playerFragment = (PlayerFragment) this.host;
                EPGChannel channel = (EPGChannel) first;
                Integer index = (Integer) second;
                Boolean isClick = (Boolean) third;
                Boolean isFavoriteAction = (Boolean) fourth;
                Handler handler = playerFragment.handler;
                int[] selection = playerFragment.selection;
                // A click first checks selectionBlocked; while it is set, clicks are ignored
                // entirely, including the full-screen toggle.
                if (isClick.booleanValue()) {
                    if (!playerFragment.selectionBlocked) {
                        // Clicking the channel that is already playing, compared by stream id
                        // ignoring case, goes full screen instead of restarting. In the resume
                        // category it also puts the channel selection back on row 0.
                        if (playerFragment.currentStreamId.equalsIgnoreCase(channel.getStream_id())) {
                            if (playerFragment.categories.size() > selection[0] && ((CategoryModel) playerFragment.categories.get(selection[0])).getId().equalsIgnoreCase("resume_id")) {
                                selection[1] = 0;
                            }
                            playerFragment.setFullScreen(true);
                        } else {
                            // In the all category, a channel in a blocked category needs
                            // unlocking. Otherwise the channel is selected directly when the
                            // category index is out of range, the category is blocked, the lock
                            // category is open, or the channel is unlocked. Only a locked channel
                            // in an unblocked category, outside the lock category, needs
                            // unlocking. Checking categories.size() first keeps get from going out
                            // of bounds.
                            if (playerFragment.categories.size() > selection[0] && ((CategoryModel) playerFragment.categories.get(selection[0])).getId().equalsIgnoreCase("all_id") && CategoryHelper.isCategoryBlocked(playerFragment.prefs, channel.getCategory_id(), channel.getCategory_name())) {
                                playerFragment.requestUnlock(channel, index, 0);
                            } else if (playerFragment.categories.size() <= selection[0] || CategoryHelper.isCategoryBlocked(playerFragment.prefs, channel.getCategory_id(), channel.getCategory_name()) || ((CategoryModel) playerFragment.categories.get(selection[0])).getId().equalsIgnoreCase("lock_id") || !channel.is_locked()) {
                                selection[1] = index.intValue();
                                playerFragment.setCurrentChannel(channel);
                            } else {
                                playerFragment.requestUnlock(channel, index, 0);
                            }
                            // Runs only when the index differs from the one playing; an unlock
                            // request above marks its row as playing, so nothing starts behind the
                            // PIN dialog.
                            if (playerFragment.playingSelection[1] != index.intValue()) {
                                // Playback bookkeeping is updated before the stream starts: the
                                // playing row is stored, playbackMode is set to 1 and the
                                // activity's menuFocused flag is cleared.
                                int[] playingSelection = playerFragment.playingSelection;
                                playingSelection[1] = index.intValue();
                                playerFragment.playbackMode = 1;
                                ((MainActivity) playerFragment.host).menuFocused = false;
                                if (!playerFragment.prefs.isM3uMode()) {
                                    // Any queued playRunnable is removed before playing directly,
                                    // so a pending delayed start does not also run.
                                    handler.removeCallbacks(playerFragment.playRunnable);
                                    playerFragment.playStream(channel.getStream_id());
                                } else {
                                    playerFragment.playM3uChannel(null);
                                }
                                playerFragment.currentChannelName = channel.getName();
                                playerFragment.updateChannelInfo();
                                playerFragment.updateFavoriteIcon(channel.is_favorite());
                                playerFragment.loadEpg(playingSelection[1]);
                            }
                        }
                    }
                } else if (isFavoriteAction.booleanValue()) {
                    // A non-click favourite event toggles the favourite, then refreshes the icon
                    // from the channel's is_favorite.
                    playerFragment.toggleFavorite(channel, index);
                    playerFragment.updateFavoriteIcon(channel.is_favorite());
                } else {
                    // Any other event records its row as the playing row, sets playbackMode and
                    // leaves the menu, and starts playback only if selectionBlocked is not set.
                    // The row and mode are stored even when it is blocked.
                    playerFragment.playingSelection[1] = index.intValue();
                    playerFragment.playbackMode = 1;
                    ((MainActivity) playerFragment.host).menuFocused = false;
                    if (!playerFragment.selectionBlocked) {
                        if (!playerFragment.prefs.isM3uMode()) {
                            handler.removeCallbacks(playerFragment.playRunnable);
                            playerFragment.playStream(channel.getStream_id());
                        } else {
                            playerFragment.playM3uChannel(null);
                        }
                        playerFragment.currentChannelName = channel.getName();
                        playerFragment.updateChannelInfo();
                        playerFragment.updateFavoriteIcon(channel.is_favorite());
                        playerFragment.loadEpg(playerFragment.playingSelection[1]);
                    }
                }
                return;
            }
            case 1: {
                // Picker events always store the row index first, whatever the event type;
                // non-click events do nothing else.
                ChannelPickerFragment profileFragment = (ChannelPickerFragment) this.host;
                EPGChannel channel = (EPGChannel) first;
                Integer index = (Integer) second;
                Boolean isClick = (Boolean) third;
                Boolean isFavoriteAction = (Boolean) fourth;
                profileFragment.selectedIndex = index.intValue();
                if (isClick.booleanValue()) {
                    // Mode 4 skips the lock check. In mode 2 an unlocked channel is also screened
                    // for adult content and passes only when it is not adult. Anything that fails
                    // a check falls through to the PIN dialog below.
                    if (profileFragment.mode == 4 || !channel.is_locked()) {
                        if (profileFragment.mode != 2) {
                            profileFragment.channelCallback.selectChannel(channel);
                            profileFragment.dismiss();
                            return;
                        } else if (profileFragment.prefs.isM3uMode()) {
                            // In M3U mode the filter is a substring test on the lowercased category
                            // name, so "Adult" matches "adult".
                            String categoryName = channel.getCategory_name().toLowerCase();
                            if (!categoryName.contains("adult") && !categoryName.contains("xxx") && !categoryName.contains("porn")) {
                                profileFragment.channelCallback.selectChannel(channel);
                                profileFragment.dismiss();
                                return;
                            }
                        } else if (!CategoryHelper.adultLiveCategoryIds.contains(channel.getCategory_id())) {
                            profileFragment.channelCallback.selectChannel(channel);
                            profileFragment.dismiss();
                            return;
                        }
                    }
                    // The dialog tag acts as a toggle: if a lock dialog is already attached, it is
                    // removed and none is shown, so a second click while it is open closes it
                    // instead of stacking another.
                    FragmentManager fragmentManager = profileFragment.getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment existing = fragmentManager.findFragmentByTag("fragment_channel_lock");
                    if (existing != null) {
                        io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                    } else {
                        LockDialogFragment dialog = LockDialogFragment.newInstance(profileFragment.prefs.getParentalPin());
                        // The dialog is created with the stored parental PIN and gets a
                        // PinUnlockAction bound to this picker and channel.
                        dialog.listener = new PinUnlockAction(profileFragment, channel, 12, false);
                        dialog.show(fragmentManager, "fragment_channel_lock");
                    }
                }
                return;
            }
            case 2: {
                CatchUpFragment catchUpFragment = (CatchUpFragment) this.host;
                EPGChannel channel = (EPGChannel) first;
                Integer index = (Integer) second;
                Boolean isClick = (Boolean) third;
                Boolean isFavoriteAction = (Boolean) fourth;
                if (isClick.booleanValue()) {
                    // Same unlock rule as the player branch, keyed on categoryIndex. Unlike the
                    // player branch there is no size check, so categoryIndex must be a valid index
                    // into categories.
                    if (((CategoryModel) catchUpFragment.categories.get(catchUpFragment.categoryIndex)).getId().equalsIgnoreCase("all_id") && CategoryHelper.isCategoryBlocked(catchUpFragment.prefs, channel.getCategory_id(), channel.getCategory_name())) {
                        catchUpFragment.showChannelLock(channel, index, 0);
                    } else if (CategoryHelper.isCategoryBlocked(catchUpFragment.prefs, channel.getCategory_id(), channel.getCategory_name()) || ((CategoryModel) catchUpFragment.categories.get(catchUpFragment.categoryIndex)).getId().equalsIgnoreCase("lock_id") || !channel.is_locked()) {
                        // A permitted click stores the row and loads the EPG for it; nothing
                        // starts playing here.
                        catchUpFragment.channelIndex = index.intValue();
                        catchUpFragment.loadEpg();
                    } else {
                        catchUpFragment.showChannelLock(channel, index, 0);
                    }
                } else if (isFavoriteAction.booleanValue()) {
                    int position = index.intValue();
                    // The favourite write is skipped when the current category id is in
                    // adultLiveCategoryIds. The new value is the flip of the channel's state at this
                    // moment.
                    if (!CategoryHelper.adultLiveCategoryIds.contains(((CategoryModel) catchUpFragment.categories.get(catchUpFragment.categoryIndex)).getId())) {
                        // Realm runs the write off the calling thread and calls RealmTaskCallback
                        // on success, which wraps a CatchUpCallback for this row. The channel
                        // object itself is not modified here.
                        AppRepository repository = AppRepository.getInstance(catchUpFragment.getContext());
                        String name = channel.getName();
                        boolean favorite = !channel.is_favorite();
                        CatchUpCallback callback = new CatchUpCallback(catchUpFragment, position, 0);
                        ((io.realm.Realm) repository.realm).executeTransactionAsync(new ColorTarget(name, favorite, 1), new RealmTaskCallback(12, callback));
                    }
                    channel.is_favorite();
                } else {
                    // Other events record the row as focused in column 1 and clear the activity's
                    // menuFocused flag.
                    catchUpFragment.focusPositions[1] = index.intValue();
                    catchUpFragment.focusColumn = 1;
                    catchUpFragment.activity.menuFocused = false;
                }
                return;
            }
            default: {
                HomeFragment homeFragment = (HomeFragment) this.host;
                Integer row = (Integer) first;
                Integer column = (Integer) second;
                Boolean isClick = (Boolean) third;
                BaseModel baseModel = (BaseModel) fourth;
                // Home grid events pass row and column first. The header title changes only when
                // the row actually differs, so moving within a row does not redraw it.
                int rowValue = row.intValue();
                int selectedRow = homeFragment.selectedRow;
                if (selectedRow != rowValue) {
                    homeFragment.selectedRow = row.intValue();
                    homeFragment.setHeaderTitle(homeFragment.selectedRow);
                }
                homeFragment.selectedColumn = column;
                // Models whose isValid is false are ignored once row and column are stored.
                // Content types other than VOD and SERIES do nothing further.
                if (baseModel.isValid()) {
                    if (baseModel.getCategoryType() == ContentType.VOD) {
                        MovieModel movieModel = (MovieModel) baseModel;
                        if (isClick.booleanValue()) {
                            String name = movieModel.getName();
                            String streamId = movieModel.getStream_id();
                            // M3U items carry their own category name; otherwise the name is
                            // looked up from the category id.
                            String categoryName = homeFragment.prefs.isM3uMode() ? movieModel.getCategory_name() : DeviceInfo.getMovieCategoryName(movieModel.getCategory_id());
                            MainActivity mainActivity = homeFragment.mainActivity;
                            MovieDetailFragment detailFragment = MovieDetailFragment.newInstance(name, streamId, categoryName, mainActivity);
                            FragmentManager fragmentManager = homeFragment.getParentFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // The detail screen replaces whatever is in frameLayout and is added
                            // to the back stack, so Back returns to the home grid.
                            transaction.replace(R.id.frameLayout, detailFragment, null);
                            transaction.addToBackStack(null);
                            transaction.commit();
                            // FOCUS_BEFORE_DESCENDANTS lets the recycler take focus itself before
                            // any of its children.
                            homeFragment.binding.videoRecycler.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            return;
                        }
                        // Non-click events are debounced: a pending task is cancelled and a new
                        // one is posted 250 ms later. If focus moves across three items 100 ms
                        // apart, only the task for the third runs, 250 ms after the last move.
                        Runnable runnable = homeFragment.pendingRunnable;
                        if (runnable != null) {
                            homeFragment.handler.removeCallbacks(runnable);
                        }
                        homeFragment.pendingRunnable = new androidx.media3.common.FocusedItemTask(homeFragment, 29, movieModel);
                        homeFragment.handler.postDelayed(homeFragment.pendingRunnable, 250);
                    } else if (baseModel.getCategoryType() == ContentType.SERIES) {
                        SeriesModel seriesModel = (SeriesModel) baseModel;
                        if (isClick.booleanValue()) {
                            String name = seriesModel.getName();
                            String seriesId = seriesModel.getSeries_id();
                            // Series follow the movie flow, with the series id,
                            // SeriesDetailsFragment and task code 28 in place of 29.
                            String categoryName = homeFragment.prefs.isM3uMode() ? seriesModel.getCategory_name() : DeviceInfo.getSeriesCategoryName(seriesModel.getCategory_id());
                            MainActivity mainActivity = homeFragment.mainActivity;
                            SeriesDetailsFragment seriesFragment = SeriesDetailsFragment.newInstance(name, seriesId, categoryName, mainActivity);
                            FragmentManager fragmentManager = homeFragment.getParentFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.frameLayout, seriesFragment, null);
                            transaction.addToBackStack(null);
                            transaction.commit();
                            homeFragment.binding.videoRecycler.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                            return;
                        }
                        Runnable runnable = homeFragment.pendingRunnable;
                        if (runnable != null) {
                            homeFragment.handler.removeCallbacks(runnable);
                        }
                        homeFragment.pendingRunnable = new androidx.media3.common.FocusedItemTask(homeFragment, 28, seriesModel);
                        homeFragment.handler.postDelayed(homeFragment.pendingRunnable, 250);
                    }
                }
                return;
            }
        }
    }
}
