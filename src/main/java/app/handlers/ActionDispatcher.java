/*
 * Turns focus and click events from lists and dialogs into screen actions, and also serves as a
 * three-argument callback that releases a mutex or a semaphore. A dispatcher is built once with a
 * kind and a target. Each invoke switches on kind, casts the target and the three arguments, and
 * then either writes fields on the target or opens a tagged dialog through a fragment manager. For
 * row events, a false third argument records focus state, such as focused positions and whether
 * the side menu may take focus, while true performs the row's action. Before showing a dialog,
 * each path here looks up the dialog's tag; when a fragment already holds that tag, it goes to
 * removeAndCommit and no second dialog is shown.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.movies.MovieDetailFragment;
import app.movies.MoviesFragment;
import app.movies.ScreenResultCallback;
import app.net.ping.RefreshAction;
import app.playlist.AddPlaylistCallback;
import app.playlist.PlaylistDeleteAction;
import app.settings.ChoiceCallback;
import app.settings.SettingsFragment;
import app.choice.MovieCategoryPinCallback;
import app.keynav.AddPlaylistDialog;
import app.keynav.PlaylistOptionsDialog;
import app.keynav.ExitDialogFragment;
import app.keynav.LanguageDialog;
import app.keynav.ListPickerDialog;
import app.keynav.LockDialogFragment;
import app.keynav.ParentControlDialog;
import app.keynav.SelectOptionDialog;
import app.keynav.SortCategoriesFragment;
import app.keynav.SubtitleSettingDialog;
import app.keynav.UpdateDialog;
import utils.DeviceInfo;
import adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.CategoryEntry;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.Marker;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.AppInfoModel;
import ytv.fourk.models.CastModel;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EpisodeModel;
import ytv.fourk.models.LanguageModel;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.MainActivityState;
import ytv.fourk.pages.movie.MovieCreditActivity;
import ytv.fourk.pages.playlist.PlaylistActivity;
import ytv.fourk.pages.series.SeriesFragment;
import ytv.fourk.pages.series.SeriesPlayerActivity;

/**
 * Routes list and dialog callbacks to one of eleven handlers. kind picks the handler, and target
 * must be the object that handler casts it to: 0 PlayerFragment, 1 ScreenResultCallback, 2
 * MovieDetailFragment, 3 MoviesFragment, 4 PlaylistActivity, 5 SettingsFragment, 6 MutexImpl, 7 SemaphoreImpl, 8
 * PlaylistOptionsDialog, 9 MainActivity, 10 SeriesFragment, any other value SeriesPlayerActivity. A
 * mismatched pair fails with ClassCastException on the first call, not at construction.
 */
public final class ActionDispatcher implements Function3 {
    /**
     * Selects the handler in invoke: values 0 to 10 each have their own case, and any other value
     * goes to the episode handler. It is fixed at construction, so an instance always routes to
     * the same handler.
     */
    public final int kind;
    /**
     * The object the chosen handler casts and then mutates. Its type must match kind, and handlers
     * write straight into its public fields, so the dispatcher and the screen that owns the target
     * share that state.
     */
    public final Object target;

    /**
     * Stores kind and target as given and does nothing else, so invoke can run any number of times
     * against the same pair.
     */
    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every handler reads arg0 as the row item, arg1 as its Integer position and arg2 as a Boolean
     * that is false on focus and true on click, except cases 1, 6, 7 and 9. Cases 1, 6 and 7
     * return Unit.INSTANCE, and all the others return null.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        // Each case reads only the arguments it needs. Row handlers break out to the shared return
        // null, while the mutex and semaphore cases and case 1 return Unit.INSTANCE early.
        switch (this.kind) {
            case 0:
                // Live category row: focus tracks the row, and a click opens the category unless
                // it is already the current one.
                CategoryModel categoryModel = (CategoryModel) arg0;
                Integer index = (Integer) arg1;
                boolean clicked = ((Boolean) arg2).booleanValue();
                // The target is cast only after all three arguments, so a wrong argument type
                // fails before the fragment is touched.
                PlayerFragment playerFragment = (PlayerFragment) this.target;
                // currentCategory is a one-element array, read here before any write, so the
                // comparison below uses the category that was open before this event.
                int[] currentCategory = playerFragment.currentCategory;
                // focusedCategory[0] is updated on both focus and click, so a click also moves the
                // remembered focus to the clicked row.
                playerFragment.focusedCategory[0] = index;
                if (!clicked) {
                    // On focus, the fragment returns to its first column and the host may move
                    // focus to the menu. host is cast to MainActivity, so this path needs that
                    // activity as the fragment's host.
                    playerFragment.focusedColumn = 0;
                    ((MainActivity) playerFragment.host).canFocusMenu = true;
                    break;
                } else if (currentCategory[0] != index.intValue()) {
                    // Both the ids in adultLiveCategoryIds and the "lock_id" category go through
                    // openLockedCategory. Every other id goes through openCategory.
                    if (CategoryHelper.adultLiveCategoryIds.contains(categoryModel.getId())
                            || categoryModel.getId().equalsIgnoreCase("lock_id")) {
                        if (categoryModel.getId().equalsIgnoreCase("lock_id")) {
                            // The lock category only opens when at least one locked channel is
                            // stored in prefs.
                            if (!playerFragment.prefs.getLockedChannels().isEmpty()) {
                                playerFragment.openLockedCategory(index);
                                break;
                            } else {
                                // With no locked channels, the index is still recorded as current.
                                // A second click on the same row then matches currentCategory[0]
                                // and is ignored instead of showing the toast again.
                                currentCategory[0] = index;
                                Toast.makeText(playerFragment.getContext(),
                                        playerFragment.wordModels.getStr_no_lock_channels(), Toast.LENGTH_SHORT).show();
                                break;
                            }
                        } else {
                            // Ids from adultLiveCategoryIds go straight to openLockedCategory,
                            // without the locked-channel check used for the lock category.
                            playerFragment.openLockedCategory(index);
                            break;
                        }
                    } else {
                        // openCategory receives the row index, not the model; the model is read
                        // here only for its id.
                        playerFragment.openCategory(index);
                        break;
                    }
                }
                break;
            case 1:
                // Forwards the Throwable in arg0 to the callback and then returns Unit.INSTANCE to
                // the caller.
                ScreenResultCallback resultCallback = (ScreenResultCallback) this.target;
                Throwable error = (Throwable) arg0;
                Continuation continuation = (Continuation) arg2;
                resultCallback.invoke(error);
                return Unit.INSTANCE;
            case 2:
                // Cast row on the movie detail screen: focus only tells the menu whether it may
                // take focus, and a click opens that person's credits.
                CastModel castModel = (CastModel) arg0;
                Integer castIndex = (Integer) arg1;
                MovieDetailFragment detailFragment = (MovieDetailFragment) this.target;
                if (!((Boolean) arg2).booleanValue()) {
                    Marker marker = detailFragment.menuListener;
                    // Only the first cast row lets the menu take focus. For example, index 0 sets
                    // canFocusMenu to true and index 3 sets it to false. menuListener must be the
                    // MainActivity for this cast to succeed.
                    boolean isFirst = castIndex.intValue() == 0;
                    ((MainActivity) marker).canFocusMenu = isFirst;
                    break;
                } else if (castModel.getId() > 0) {
                    Intent intent = new Intent(detailFragment.getContext(), MovieCreditActivity.class);
                    intent.putExtra("person_id", castModel.getId());
                    intent.putExtra("name", detailFragment.movie.getName());
                    detailFragment.creditLauncher.launch(intent);
                    break;
                }
                break;
            case 3:
                // Movie category row. It follows the same focus and click pattern as the live
                // handler, but hidden categories go through a PIN dialog instead.
                CategoryModel movieCategory = (CategoryModel) arg0;
                Integer movieCategoryIndex = (Integer) arg1;
                boolean movieCategoryClicked = ((Boolean) arg2).booleanValue();
                MoviesFragment moviesFragment = (MoviesFragment) this.target;
                // categoryPosition follows every event, focus or click, while selectedPositions[0]
                // below changes only on focus.
                moviesFragment.categoryPosition = movieCategoryIndex;
                if (!movieCategoryClicked) {
                    moviesFragment.selectedPositions[0] = movieCategoryIndex;
                    moviesFragment.focusedColumn = 0;
                    moviesFragment.mainActivity.canFocusMenu = true;
                    break;
                } else if (moviesFragment.selectedCategoryIndex != movieCategoryIndex.intValue()) {
                    // Hidden categories get a lock dialog instead of loading.
                    // selectedCategoryIndex is left unchanged on this path, and the MovieCategoryPinCallback
                    // gets the position and 3 instead.
                    if (CategoryHelper.adultVodCategoryIds.contains(movieCategory.getId())) {
                        int position = movieCategoryIndex.intValue();
                        // The lock dialog lives in the child fragment manager, so the tag lookup
                        // and the show call below both use this same manager.
                        FragmentManager fragmentManager = moviesFragment.getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // The tag must match the one passed to show below. The non-null branch is
                        // taken when this lookup returns something for "fragment_lock".
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_lock");
                        if (existing != null) {
                            // When a lock dialog is already attached, it is handed to
                            // removeAndCommit and no new dialog is shown for this click.
                            io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                            break;
                        } else {
                            // The dialog is created with the stored parental PIN. Its listener is
                            // set before show and carries this row's position, so a confirmed PIN
                            // can reach the category that was clicked.
                            LockDialogFragment dialog = LockDialogFragment.newInstance(moviesFragment.prefs.getParentalPin());
                            dialog.listener = new MovieCategoryPinCallback(position, 3, moviesFragment);
                            dialog.show(fragmentManager, "fragment_lock");
                            break;
                        }
                    } else {
                        // The new index is stored before loadMovies is called with a RefreshAction
                        // bound to this fragment.
                        moviesFragment.selectedCategoryIndex = movieCategoryIndex;
                        moviesFragment.loadMovies(new RefreshAction(3, moviesFragment));
                        break;
                    }
                }
                break;
            case 4:
                // Playlist list row: focus records the position, and a click either adds, connects
                // or opens the options dialog.
                AppInfoModel.UrlModel urlModel = (AppInfoModel.UrlModel) arg0;
                Integer playlistIndex = (Integer) arg1;
                boolean playlistClicked = ((Boolean) arg2).booleanValue();
                PlaylistActivity playlistActivity = (PlaylistActivity) this.target;
                if (!playlistClicked) {
                    // Focus only records the position; unlike the category screens, nothing about
                    // the menu changes.
                    playlistActivity.focusedPosition = playlistIndex;
                    break;
                } else if (playlistIndex.intValue() == playlistActivity.playlists.size()) {
                    playlistActivity.showEditPlaylist(-1);
                    break;
                } else {
                    // selectedPlaylist is set before either branch, so both connectPlaylist and
                    // the options dialog work from the clicked row.
                    playlistActivity.selectedPlaylist = urlModel;
                    // A playlist whose id is the string "0" connects at once without any dialog;
                    // every other id opens the options dialog whose rows case 8 handles.
                    if (urlModel.getId().equalsIgnoreCase("0")) {
                        playlistActivity.connectPlaylist(playlistActivity.selectedPlaylist);
                        break;
                    } else {
                        AppInfoModel.UrlModel selectedPlaylist = playlistActivity.selectedPlaylist;
                        int position = playlistIndex.intValue();
                        FragmentManager fragmentManager = playlistActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // Same duplicate guard as the other dialogs, here in the activity's own
                        // fragment manager and under the connect tag.
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_connect");
                        if (existing != null) {
                            io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                            break;
                        } else {
                            String connectTitle = selectedPlaylist.getName();
                            // The dialog is built field by field, and hostActivity, title and
                            // connectAction are all set before show so they are in place when it
                            // is displayed.
                            PlaylistOptionsDialog dialog = new PlaylistOptionsDialog();
                            dialog.hostActivity = playlistActivity;
                            dialog.title = connectTitle;
                            // Case 8 reads this object back as activity = the PlaylistActivity,
                            // position = the row position and playlist = the UrlModel. The argument
                            // order here must keep matching those casts.
                            dialog.connectAction = new androidx.media3.common.PlaylistChoice(playlistActivity, position, selectedPlaylist);
                            dialog.show(fragmentManager, "fragment_connect");
                            break;
                        }
                    }
                }
            case 5:
                // Settings row. Focus stores the position and sets menu focus; a click matches the
                // entry's label against the localized strings.
                CategoryEntry categoryEntry = (CategoryEntry) arg0;
                Integer settingsIndex = (Integer) arg1;
                boolean settingsClicked = ((Boolean) arg2).booleanValue();
                // settingsFragment.strings supplies every label compared below, so the matching
                // follows whatever language those strings are in.
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                // focusedPosition is saved for focus and click alike; the menu rebuilds further
                // down reuse it to keep the same row selected.
                settingsFragment.focusedPosition = settingsIndex;
                // On click, the entry's visible name is tested against the labels in a fixed
                // order, and the first match wins. Two settings with the same text would always
                // reach the earlier branch.
                if (settingsClicked) {
                    String name = categoryEntry.name;
                    if (name.equals(settingsFragment.strings.getAdd_playlist())) {
                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_add");
                        // Add-playlist dialog: callback kind 2 and editPosition -1 are set before
                        // show. The dialog is also kept in addPlaylistDialog so the fragment holds
                        // a reference to it.
                        if (existing == null) {
                            Context context = settingsFragment.getContext();
                            AddPlaylistCallback callback = new AddPlaylistCallback(2, settingsFragment);
                            AddPlaylistDialog dialog = new AddPlaylistDialog();
                            dialog.context = context;
                            dialog.callback = callback;
                            dialog.editPosition = -1;
                            settingsFragment.addPlaylistDialog = dialog;
                            dialog.show(fragmentManager, "fragment_add");
                            break;
                        }
                        // When the tag is already in use, the old dialog goes to removeAndCommit,
                        // and control drops to the shared break at the end of the case.
                        io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                    } else if (name.equals(settingsFragment.strings.getParent_control())) {
                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_parent");
                        if (existing == null) {
                            // The parental control dialog is shown without any fields set here.
                            new ParentControlDialog().show(fragmentManager, "fragment_parent");
                            break;
                        }
                        io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                    } else if (name.equals(settingsFragment.strings.getChange_playlist())) {
                        // Opens the playlist screen with is_home set to true.
                        // FLAG_ACTIVITY_CLEAR_TOP means an existing instance in the task is
                        // brought forward with the activities above it cleared, instead of a new
                        // one being stacked.
                        Intent intent = new Intent(settingsFragment.getContext(), PlaylistActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("is_home", true);
                        settingsFragment.startActivity(intent);
                    } else if (name.equals(settingsFragment.strings.getChange_language())) {
                        Context context = settingsFragment.getContext();
                        // A separate AppRepository is built here only to read the saved language
                        // code and the language list.
                        AppRepository repository = new AppRepository(context, 0);
                        String currentCode = repository.getLanguageCode();
                        List languages = repository.getLanguages();
                        int languageIndex = -1;
                        int i = 0;
                        // Linear, case-insensitive search for the saved code. For example, a saved
                        // "FR" matches an entry whose code is "fr", and the loop stops at the
                        // first match.
                        while (i < languages.size()) {
                            if (currentCode.equalsIgnoreCase(((LanguageModel) languages.get(i)).getCode())) {
                                languageIndex = i;
                                break;
                            }
                            i++;
                        }
                        // Fall back to English when the saved language is not in the list
                        if (languageIndex == -1) {
                            // If neither the saved code nor "en" is found, index 0, the first
                            // language, is preselected and the saved code is left as it was.
                            languageIndex = 0;
                            i = 0;
                            while (i < languages.size()) {
                                if ("en".equalsIgnoreCase(((LanguageModel) languages.get(i)).getCode())) {
                                    // The English fallback is also written back as the saved
                                    // language code, not just preselected in the dialog.
                                    repository.setLanguageCode("en");
                                    languageIndex = i;
                                    break;
                                }
                                i++;
                            }
                        }
                        // languageIndex comes from the list of a fresh AppRepository, but the
                        // dialog gets the list from settingsFragment.repository. The index only
                        // points at the right language if both lists come back in the same order.
                        List allLanguages = settingsFragment.repository.getLanguages();
                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_language");
                        if (existing != null) {
                            io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                            break;
                        } else {
                            // The language callback is built with kind 5 and the same list object
                            // that is handed to the dialog.
                            androidx.media3.exoplayer.source.PickerSelectionListener languageCallback = new androidx.media3.exoplayer.source.PickerSelectionListener(settingsFragment, 5, allLanguages);
                            LanguageDialog dialog = new LanguageDialog();
                            dialog.context = context;
                            dialog.languages = allLanguages;
                            dialog.selectedIndex = languageIndex;
                            dialog.callback = languageCallback;
                            dialog.show(fragmentManager, "fragment_language");
                            break;
                        }
                    } else if (name.equals(settingsFragment.strings.getChangeLayout())) {
                        AppRepository repository = settingsFragment.repository;
                        // getClass throws NullPointerException here if repository is null, before
                        // any dialog work starts.
                        repository.getClass();
                        int layoutIndex = 0;
                        try {
                            // true maps to 1, the grid entry, which is added second below. false,
                            // or any exception while reading is_grid, leaves 0, the list entry,
                            // preselected.
                            layoutIndex = repository.preferences.getBoolean("is_grid", false) ? 1 : 0;
                        } catch (Exception e) {
                        }
                        ArrayList layoutOptions = new ArrayList();
                        layoutOptions.add(settingsFragment.strings.getList_layout());
                        layoutOptions.add(settingsFragment.strings.getGrid_layout());
                        Context context = settingsFragment.getContext();
                        String layoutTitle = settingsFragment.strings.getChangeLayout();
                        // Each picker in this case gets its own ChoiceCallback kind: 6 here, 2 for
                        // live sort, 1 for stream format, 3 for protocol, 8 for external player, 4
                        // for auto update, 10 for time format, 9 for device type, 7 for update and
                        // 0 for custom category sort.
                        ChoiceCallback callback = new ChoiceCallback(settingsFragment, 6);
                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                        fragmentManager.getClass();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_layout");
                        if (existing != null) {
                            io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                            break;
                        } else {
                            ListPickerDialog.newInstance(context, layoutOptions, layoutIndex, layoutTitle, callback).show(fragmentManager, "fragment_layout");
                            break;
                        }
                    } else if (name.equals(settingsFragment.strings.getHide_live_category())) {
                        // The hide-category entries share one dialog method and are told apart by
                        // 0 for live, 1 for movies and 2 for series, in the same order the three
                        // labels are tested.
                        settingsFragment.showHideCategoryDialog(0);
                    } else if (name.equals(settingsFragment.strings.getHide_vod_category())) {
                        settingsFragment.showHideCategoryDialog(1);
                    } else if (name.equals(settingsFragment.strings.getHide_series_category())) {
                        settingsFragment.showHideCategoryDialog(2);
                    } else {
                        if (name.equals(settingsFragment.strings.getClear_history_channels())) {
                            // The live history check gets its repository from
                            // AppRepository.getInstance, while the movie and series checks read
                            // settingsFragment.repository.
                            AppRepository repository = AppRepository.getInstance(settingsFragment.getContext());
                            // The clear-history dialog opens only when there is history to clear;
                            // an empty list shows the no-recent toast instead and opens no dialog.
                            if (!repository.getRecentLiveNames().isEmpty()) {
                                settingsFragment.showClearHistoryDialog(0);
                                break;
                            } else {
                                Toast.makeText(settingsFragment.getContext(), settingsFragment.strings.getNo_recently_channels(), Toast.LENGTH_SHORT).show();
                                break;
                            }
                        } else {
                            if (name.equals(settingsFragment.strings.getClear_history_movies())) {
                                AppRepository repository = settingsFragment.repository;
                                // Movie history uses the VOD resume list as its emptiness test,
                                // and the dialog is called with 1.
                                if (!repository.getVodResumeList().isEmpty()) {
                                    settingsFragment.showClearHistoryDialog(1);
                                    break;
                                } else {
                                    Toast.makeText(settingsFragment.getContext(), settingsFragment.strings.getNo_recently_movies(), Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            } else {
                                if (name.equals(settingsFragment.strings.getClear_history_series())) {
                                    AppRepository repository = settingsFragment.repository;
                                    // Series history uses the series resume list as its emptiness
                                    // test, and the dialog is called with 2.
                                    if (!repository.getSeriesResumeList().isEmpty()) {
                                        settingsFragment.showClearHistoryDialog(2);
                                        break;
                                    } else {
                                        Toast.makeText(settingsFragment.getContext(), settingsFragment.strings.getNo_recently_series(), Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                } else if (name.equals(settingsFragment.strings.getLive_sort())) {
                                    AppRepository repository = settingsFragment.repository;
                                    // The stored live sort value is used directly as the picker
                                    // index, so 0, 1 and 2 line up with default, A to Z and Z to A
                                    // in the order they are added below.
                                    int sortValue = repository.getLiveSort();
                                    ArrayList sortOptions = new ArrayList();
                                    sortOptions.add(settingsFragment.strings.getStringDefault());
                                    sortOptions.add(settingsFragment.strings.getSort_a_z());
                                    sortOptions.add(settingsFragment.strings.getSort_z_a());
                                    Context context = settingsFragment.getContext();
                                    String sortTitle = settingsFragment.strings.getLive_sort();
                                    ChoiceCallback callback = new ChoiceCallback(settingsFragment, 2);
                                    FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                                    fragmentManager.getClass();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    Fragment existing = fragmentManager.findFragmentByTag("fragment_live_sort");
                                    if (existing != null) {
                                        io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                                        break;
                                    } else {
                                        ListPickerDialog.newInstance(context, sortOptions, sortValue, sortTitle, callback).show(fragmentManager, "fragment_live_sort");
                                        break;
                                    }
                                } else if (!name.equals(settingsFragment.strings.getLiveCategorySort())) {
                                    if (name.equals(settingsFragment.strings.getLive_stream_format())) {
                                        AppRepository repository = settingsFragment.repository;
                                        repository.getClass();
                                        // The default "ts" covers a missing or empty stored value
                                        // and any exception while reading it.
                                        String format = "ts";
                                        try {
                                            String streamFormat = repository.preferences.getString("live_stream_format", "");
                                            if (streamFormat != null && !streamFormat.isEmpty()) {
                                                format = streamFormat;
                                            }
                                        } catch (Exception e) {
                                        }
                                        // Any stored format other than ts, with case ignored,
                                        // selects the second entry. For example, "m3u8" gives 1
                                        // and "TS" gives 0.
                                        int formatIndex = !format.equalsIgnoreCase("ts") ? 1 : 0;
                                        ArrayList streamFormats = new ArrayList();
                                        streamFormats.add("MPEG(ts)");
                                        streamFormats.add("HLS(m3u8)");
                                        Context context = settingsFragment.getContext();
                                        String formatTitle = settingsFragment.strings.getLive_stream_format();
                                        ChoiceCallback callback = new ChoiceCallback(settingsFragment, 1);
                                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        Fragment existing = fragmentManager.findFragmentByTag("fragment_live_format");
                                        if (existing != null) {
                                            io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                                            break;
                                        } else {
                                            ListPickerDialog.newInstance(context, streamFormats, formatIndex, formatTitle, callback).show(fragmentManager, "fragment_live_format");
                                            break;
                                        }
                                    } else if (name.equals(settingsFragment.strings.getAllow_protocol())) {
                                        AppRepository repository = settingsFragment.repository;
                                        // An allowed protocol maps to 1, the second option added
                                        // below; not allowed maps to 0, the deny option.
                                        int allowProtocol = repository.isProtocolAllowed() ? 1 : 0;
                                        ArrayList protocolOptions = new ArrayList();
                                        protocolOptions.add(settingsFragment.strings.getDeny());
                                        protocolOptions.add(settingsFragment.strings.getAllow_protocol());
                                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                                        fragmentManager.getClass();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        Fragment existing = fragmentManager.findFragmentByTag("fragment_select_player");
                                        if (existing != null) {
                                            io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                                            break;
                                        } else {
                                            Context context = settingsFragment.getContext();
                                            String playerTitle = settingsFragment.strings.getAllow_protocol();
                                            ChoiceCallback callback = new ChoiceCallback(settingsFragment, 3);
                                            SelectOptionDialog dialog = new SelectOptionDialog();
                                            dialog.context = context;
                                            dialog.options = protocolOptions;
                                            dialog.selectedIndex = allowProtocol;
                                            dialog.callback = callback;
                                            dialog.title = playerTitle;
                                            dialog.show(fragmentManager, "fragment_select_player");
                                            break;
                                        }
                                    } else if (name.equals(settingsFragment.strings.getExternal_player())) {
                                        AppRepository repository = settingsFragment.repository;
                                        // The saved player type is used as the preselected index,
                                        // so its values line up with default first, then the two
                                        // external players in the order they are added.
                                        int playerValue = repository.getPlayerType();
                                        ArrayList playerOptions = new ArrayList();
                                        playerOptions.add(settingsFragment.strings.getStringDefault());
                                        playerOptions.add(settingsFragment.strings.getVlc_player());
                                        playerOptions.add(settingsFragment.strings.getMx_player());
                                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                                        fragmentManager.getClass();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        Fragment existing = fragmentManager.findFragmentByTag("fragment_external_player");
                                        if (existing != null) {
                                            io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                                            break;
                                        } else {
                                            Context context = settingsFragment.getContext();
                                            String playerTitle = settingsFragment.strings.getExternal_player();
                                            ChoiceCallback callback = new ChoiceCallback(settingsFragment, 8);
                                            SelectOptionDialog dialog = new SelectOptionDialog();
                                            dialog.context = context;
                                            dialog.options = playerOptions;
                                            dialog.selectedIndex = playerValue;
                                            dialog.callback = callback;
                                            dialog.title = playerTitle;
                                            dialog.show(fragmentManager, "fragment_external_player");
                                            break;
                                        }
                                    } else if (name.equals(settingsFragment.strings.getAutomatic())) {
                                        AppRepository repository = settingsFragment.repository;
                                        // The saved auto-update mode indexes the four labels in
                                        // the order they are added below, starting at 0 for the
                                        // first one.
                                        int updateMode = repository.getAutoUpdateMode();
                                        ArrayList updateOptions = new ArrayList();
                                        updateOptions.add(settingsFragment.strings.getAuto_update_everytime());
                                        updateOptions.add(settingsFragment.strings.getAuto_update_everyday());
                                        updateOptions.add(settingsFragment.strings.getAuto_update_2day());
                                        updateOptions.add(settingsFragment.strings.getAuto_update_every_hour());
                                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                                        fragmentManager.getClass();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        Fragment existing = fragmentManager.findFragmentByTag("fragment_automation");
                                        if (existing != null) {
                                            io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                                            break;
                                        } else {
                                            Context context = settingsFragment.getContext();
                                            String autoTitle = settingsFragment.strings.getAutomatic();
                                            ChoiceCallback callback = new ChoiceCallback(settingsFragment, 4);
                                            SelectOptionDialog dialog = new SelectOptionDialog();
                                            dialog.context = context;
                                            dialog.options = updateOptions;
                                            dialog.selectedIndex = updateMode;
                                            dialog.callback = callback;
                                            dialog.title = autoTitle;
                                            dialog.show(fragmentManager, "fragment_automation");
                                            break;
                                        }
                                    } else if (name.equals(settingsFragment.strings.getTime_format())) {
                                        AppRepository repository = settingsFragment.repository;
                                        // The raw int is the picker index: 0 is the 12-hour entry
                                        // and 1 the 24-hour entry, and 0 is used when nothing is
                                        // stored.
                                        int timeFormatSaved = repository.preferences.getInt("time_format", 0);
                                        ArrayList timeOptions = new ArrayList();
                                        timeOptions.add(settingsFragment.strings.get_12_hour_format());
                                        timeOptions.add(settingsFragment.strings.get_24_hour_format());
                                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                                        fragmentManager.getClass();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        Fragment existing = fragmentManager.findFragmentByTag("fragment_time_format");
                                        if (existing != null) {
                                            io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                                            break;
                                        } else {
                                            ListPickerDialog.newInstance(settingsFragment.getContext(), timeOptions, timeFormatSaved, settingsFragment.strings.getTime_format(), new ChoiceCallback(settingsFragment, 10)).show(fragmentManager, "fragment_time_format");
                                            break;
                                        }
                                    } else if (name.equals(settingsFragment.strings.getSubtitle_settings())) {
                                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        Fragment existing = fragmentManager.findFragmentByTag("fragment_subtitle_setting");
                                        if (existing == null) {
                                            Context context = settingsFragment.getContext();
                                            SubtitleSettingDialog dialog = new SubtitleSettingDialog();
                                            dialog.context = context;
                                            dialog.show(fragmentManager, "fragment_subtitle_setting");
                                            break;
                                        }
                                        io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                                    } else if (name.equals(settingsFragment.strings.getSelect_device_type())) {
                                        // The preselection comes from AppHelper.isTvDevice, but
                                        // whether the Mobile option exists depends on
                                        // DeviceInfo.isTvDevice. The list has one entry when the
                                        // latter returns true and two otherwise.
                                        int deviceTypeIndex = AppHelper.isTvDevice(settingsFragment.getContext()) ? 0 : 1;
                                        ArrayList deviceTypeOptions = new ArrayList();
                                        deviceTypeOptions.add("TV");
                                        if (!DeviceInfo.isTvDevice()) {
                                            deviceTypeOptions.add("Mobile");
                                        }
                                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        Fragment existing = fragmentManager.findFragmentByTag("fragment_device_type");
                                        if (existing != null) {
                                            io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                                            break;
                                        } else {
                                            ChoiceCallback callback = new ChoiceCallback(settingsFragment, 9);
                                            ListPickerDialog dialog = ListPickerDialog.newInstance(settingsFragment.getContext(), deviceTypeOptions, deviceTypeIndex, settingsFragment.strings.getSelect_device_type(), callback);
                                            dialog.show(fragmentManager, "fragment_device_type");
                                            break;
                                        }
                                    } else if (name.equals(settingsFragment.strings.getUpdate_now())) {
                                        // disableStrictMode is called first, then loadAppVersion,
                                        // and only after that is hasUpdate asked about
                                        // settingsFragment.appInfo.
                                        MyApp.getInstance(settingsFragment.getContext()).getClass();
                                        MyApp.disableStrictMode();
                                        MyApp.getInstance(settingsFragment.getContext()).loadAppVersion();
                                        String updateTitle = settingsFragment.strings.getUpdate();
                                        String updateMessage = "";
                                        String positiveLabel = "";
                                        String negativeLabel = "";
                                        // The flag and the button labels are chosen together: an
                                        // available update gives update-now and cancel, and no
                                        // update gives ok and cancel.
                                        boolean isUpdateAvailable = false;
                                        if (DeviceInfo.hasUpdate(settingsFragment.appInfo)) {
                                            updateMessage = settingsFragment.strings.getNew_software_update_available();
                                            positiveLabel = settingsFragment.strings.getUpdate_now();
                                            negativeLabel = settingsFragment.strings.getCancel();
                                            isUpdateAvailable = true;
                                        } else {
                                            updateMessage = settingsFragment.strings.getApp_is_up_to_date();
                                            positiveLabel = settingsFragment.strings.getOk();
                                            negativeLabel = settingsFragment.strings.getCancel();
                                        }
                                        FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        Fragment existing = fragmentManager.findFragmentByTag("fragment_update");
                                        if (existing != null) {
                                            io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                                            break;
                                        } else {
                                            UpdateDialog dialog = new UpdateDialog();
                                            dialog.title = updateTitle;
                                            dialog.message = updateMessage;
                                            dialog.isUpdateAvailable = isUpdateAvailable;
                                            dialog.positiveLabel = positiveLabel;
                                            dialog.negativeLabel = negativeLabel;
                                            dialog.callback = new ChoiceCallback(settingsFragment, 7);
                                            dialog.show(fragmentManager, "fragment_update");
                                            break;
                                        }
                                    } else if (name.equals(settingsFragment.strings.getRate_us())) {
                                        String packageName = settingsFragment.getActivity().getPackageName();
                                        try {
                                            // The store intent is limited to one package. If
                                            // building or starting it throws, the catch opens a
                                            // web URL for the same package id instead.
                                            Uri marketUri = Uri.parse("market://details?id=" + packageName);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                                            intent.setPackage("com.android.vending");
                                            settingsFragment.startActivity(intent);
                                            break;
                                        } catch (Exception e) {
                                            Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                                            settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
                                            break;
                                        }
                                    } else if (name.equalsIgnoreCase(settingsFragment.strings.getHomeVod())) {
                                        // The home screen entries use case-insensitive matching,
                                        // unlike most labels above: 1 sets the movie home and 2
                                        // the series home.
                                        settingsFragment.setHomeScreen(1);
                                    } else if (name.equalsIgnoreCase(settingsFragment.strings.getHomeSeries())) {
                                        settingsFragment.setHomeScreen(2);
                                    } else if (name.equals(settingsFragment.strings.getShow_clock()) || name.equals(settingsFragment.strings.getHide_clock())) {
                                        AppRepository repository = settingsFragment.repository;
                                        // The clicked label decides the stored value: the show
                                        // label stores true and the hide label stores false.
                                        boolean shouldShowClock = name.equals(settingsFragment.strings.getShow_clock());
                                        SharedPreferences.Editor editor = repository.preferences.edit();
                                        editor.putBoolean("show_clock", shouldShowClock);
                                        editor.apply();
                                        // After the preference is applied, the activity clock is
                                        // refreshed and the menu list is rebuilt from the same
                                        // strings. The new list goes to the adapter with
                                        // focusedPosition still selected; if the adapter is null,
                                        // only menuItems changes.
                                        settingsFragment.mainActivity.refreshClock();
                                        ArrayList list = settingsFragment.menuItems = settingsFragment.buildMenuItems(settingsFragment.strings);
                                        MultiTypeAdapter adapter = settingsFragment.adapter;
                                        if (adapter != null) {
                                            adapter.items = list;
                                            adapter.selectedPosition = settingsFragment.focusedPosition;
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else if (name.equalsIgnoreCase(settingsFragment.strings.getHide_live()) || name.equalsIgnoreCase(settingsFragment.strings.getShow_live())) {
                                        AppRepository repository = settingsFragment.repository;
                                        // The hide label stores true under hide_live and the show
                                        // label stores false. Then the home menu is refreshed and
                                        // the settings list is rebuilt, as for the clock.
                                        boolean shouldHideLive = name.equalsIgnoreCase(settingsFragment.strings.getHide_live());
                                        SharedPreferences.Editor editor = repository.preferences.edit();
                                        editor.putBoolean("hide_live", shouldHideLive);
                                        editor.apply();
                                        settingsFragment.mainActivity.refreshHomeMenu();
                                        ArrayList list = settingsFragment.menuItems = settingsFragment.buildMenuItems(settingsFragment.strings);
                                        MultiTypeAdapter adapter = settingsFragment.adapter;
                                        if (adapter != null) {
                                            adapter.items = list;
                                            adapter.selectedPosition = settingsFragment.focusedPosition;
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else if (name.equalsIgnoreCase(settingsFragment.strings.getHide_movies()) || name.equalsIgnoreCase(settingsFragment.strings.getShow_movies())) {
                                        AppRepository repository = settingsFragment.repository;
                                        // Same toggle pattern under hide_vod: the hide-movies
                                        // label stores true and the show-movies label false,
                                        // matched without regard to case.
                                        boolean shouldHideVod = name.equalsIgnoreCase(settingsFragment.strings.getHide_movies());
                                        SharedPreferences.Editor editor = repository.preferences.edit();
                                        editor.putBoolean("hide_vod", shouldHideVod);
                                        editor.apply();
                                        settingsFragment.mainActivity.refreshHomeMenu();
                                        ArrayList list = settingsFragment.menuItems = settingsFragment.buildMenuItems(settingsFragment.strings);
                                        MultiTypeAdapter adapter = settingsFragment.adapter;
                                        if (adapter != null) {
                                            adapter.items = list;
                                            adapter.selectedPosition = settingsFragment.focusedPosition;
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else if (name.equalsIgnoreCase(settingsFragment.strings.getHide_series()) || name.equalsIgnoreCase(settingsFragment.strings.getShow_series())) {
                                        AppRepository repository = settingsFragment.repository;
                                        // Same toggle pattern under hide_series: the hide-series
                                        // label stores true and the show-series label false,
                                        // followed by the same home menu refresh and list rebuild.
                                        boolean shouldHideSeries = name.equalsIgnoreCase(settingsFragment.strings.getHide_series());
                                        SharedPreferences.Editor editor = repository.preferences.edit();
                                        editor.putBoolean("hide_series", shouldHideSeries);
                                        editor.apply();
                                        settingsFragment.mainActivity.refreshHomeMenu();
                                        ArrayList list = settingsFragment.menuItems = settingsFragment.buildMenuItems(settingsFragment.strings);
                                        MultiTypeAdapter adapter = settingsFragment.adapter;
                                        if (adapter != null) {
                                            adapter.items = list;
                                            adapter.selectedPosition = settingsFragment.focusedPosition;
                                            adapter.notifyDataSetChanged();
                                            break;
                                        }
                                    } else {
                                        // A label that matches no entry does nothing.
                                        break;
                                    }
                                } else {
                                    // Reached only for the live category sort label. It opens a
                                    // SortCategoriesFragment whose reload listener is
                                    // ChoiceCallback kind 0.
                                    FragmentManager fragmentManager = settingsFragment.getChildFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    Fragment existing = fragmentManager.findFragmentByTag("fragment_custom_sort_category");
                                    if (existing != null) {
                                        io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                                        break;
                                    } else {
                                        Context context = settingsFragment.getContext();
                                        SortCategoriesFragment dialog = new SortCategoriesFragment();
                                        dialog.context = context;
                                        dialog.reloadListener = new ChoiceCallback(settingsFragment, 0);
                                        dialog.show(fragmentManager, "fragment_custom_sort_category");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // On focus, even positions let the menu take focus and odd positions do not.
                    // For example, index 4 gives true and index 3 gives false.
                    settingsFragment.mainActivity.canFocusMenu = settingsIndex.intValue() % 2 == 0;
                    break;
                }
                break;
            case 6:
                // The mutex release case ignores all three arguments and always acts on the
                // target.
                MutexImpl mutex = (MutexImpl) this.target;
                // The owner field is cleared on the mutex before unlock(null) is called.
                MutexImpl.OWNER.set(mutex, null);
                mutex.unlock(null);
                return Unit.INSTANCE;
            case 7:
                SemaphoreImpl semaphore = (SemaphoreImpl) this.target;
                // Releases one permit on the target semaphore each time this dispatcher is
                // invoked, ignoring the arguments.
                semaphore.release();
                return Unit.INSTANCE;
            case 8:
                CategoryEntry choiceEntry = (CategoryEntry) arg0;
                Integer choiceIndex = (Integer) arg1;
                Boolean choiceClicked = (Boolean) arg2;
                // The target is the options dialog itself, which still holds the connectAction
                // that case 4 built before showing it.
                PlaylistOptionsDialog connectFragment = (PlaylistOptionsDialog) this.target;
                // The dialog is dismissed for every row before the choice is handled, including rows that do
                // nothing.
                connectFragment.dismiss();
                androidx.media3.common.PlaylistChoice connectAction = connectFragment.connectAction;
                int row = choiceIndex.intValue();
                // connectAction supplies the owning activity, the playlist's row position in the
                // list and the playlist itself, in the order case 4 built it.
                PlaylistActivity ownerActivity = (PlaylistActivity) connectAction.activity;
                int connectPosition = connectAction.position;
                AppInfoModel.UrlModel playlist = (AppInfoModel.UrlModel) connectAction.playlist;
                // Rows: 0 connect, 1 edit, 2 delete. Any other position only dismisses the
                // dialog above.
                if (row != 0) {
                    if (row != 1) {
                        if (row == 2) {
                            FragmentManager fragmentManager = ownerActivity.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            Fragment existing = fragmentManager.findFragmentByTag("fragment_delete");
                            if (existing != null) {
                                io.realm.internal.TransactionHelper.removeAndCommit(transaction, existing, null, false);
                                break;
                            } else {
                                // The delete confirmation reuses ExitDialogFragment with a title
                                // ending in a question mark. PlaylistDeleteAction receives the
                                // activity, the dialog and the playlist.
                                String title = ownerActivity.wordModels.getDelete_playlist() + "?";
                                String message = ownerActivity.wordModels.getWant_delete_playlist();
                                String positive = ownerActivity.wordModels.getStr_yes();
                                String negative = ownerActivity.wordModels.getNo();
                                ExitDialogFragment dialog = ExitDialogFragment.newInstance(title, message, positive, negative);
                                dialog.listener = new PlaylistDeleteAction(ownerActivity, dialog, playlist);
                                dialog.show(fragmentManager, "fragment_delete");
                                break;
                            }
                        }
                    } else if (playlist.getIs_protected().equalsIgnoreCase("1")) {
                        Toast.makeText(ownerActivity, ownerActivity.wordModels.getPlaylist_protected(), Toast.LENGTH_SHORT).show();
                    } else {
                        ownerActivity.showEditPlaylist(connectPosition);
                        break;
                    }
                } else if (ownerActivity.isFromHome && ownerActivity.connectedPosition == connectPosition) {
                    ownerActivity.finish();
                    break;
                } else {
                    // connectedPosition is updated before connectPlaylist, so a later connect on
                    // the same row from home finishes the screen instead of reconnecting.
                    ownerActivity.connectedPosition = connectPosition;
                    ownerActivity.connectPlaylist(playlist);
                    break;
                }
                break;
            case 9:
                Integer itemIndex = (Integer) arg0;
                // Case 9 uses a different argument layout: arg1 is a MainActivityState and arg2 a
                // Boolean, and both are passed along with the activity to the static
                // onMenuItemEvent.
                MainActivity.onMenuItemEvent((MainActivity) this.target, (MainActivityState) arg1, (Boolean) arg2);
                break;
            case 10:
                CategoryModel seriesCategory = (CategoryModel) arg0;
                Integer seriesCategoryIndex = (Integer) arg1;
                boolean seriesCategoryClicked = ((Boolean) arg2).booleanValue();
                // Series category row. It follows the movie pattern, except that hidden categories
                // get no lock dialog.
                SeriesFragment seriesFragment = (SeriesFragment) this.target;
                if (!seriesCategoryClicked) {
                    // On focus, categoryPosition, selectedPositions[0] and the column are all
                    // reset to this row, and the menu may take focus.
                    seriesFragment.categoryPosition = seriesCategoryIndex;
                    seriesFragment.selectedPositions[0] = seriesCategoryIndex;
                    seriesFragment.focusedColumn = 0;
                    seriesFragment.mainActivity.canFocusMenu = true;
                    break;
                } else if (seriesFragment.selectedCategory != seriesCategoryIndex.intValue()) {
                    // The selection is stored before loadSeries, so the refresh sees the new
                    // index.
                    seriesFragment.selectedCategory = seriesCategoryIndex;
                    seriesFragment.loadSeries(new RefreshAction(10, seriesFragment));
                    break;
                }
                break;
            default:
                EpisodeModel episodeModel = (EpisodeModel) arg0;
                Integer episodeIndex = (Integer) arg1;
                boolean episodeClicked = ((Boolean) arg2).booleanValue();
                SeriesPlayerActivity seriesPlayerActivity = (SeriesPlayerActivity) this.target;
                // Focus on an episode shows the player controls again. The pending hide runnable
                // is removed first, so no queued hide from before this event is left waiting.
                if (!episodeClicked) {
                    seriesPlayerActivity.focusedEpisode = episodeIndex;
                    seriesPlayerActivity.handler.removeCallbacks(seriesPlayerActivity.hideControlsRunnable);
                    seriesPlayerActivity.showControls();
                    break;
                } else {
                    // Clicking the episode that is already playing does nothing. Otherwise, the
                    // player is released before the new episode starts.
                    if (seriesPlayerActivity.episodePosition != episodeIndex.intValue()) {
                        seriesPlayerActivity.releasePlayer();
                        // episodePosition is assigned inside the call, so playEpisode gets the new
                        // index, and refreshEpisodeList runs with it already stored.
                        seriesPlayerActivity.playEpisode(seriesPlayerActivity.episodePosition = episodeIndex);
                        seriesPlayerActivity.refreshEpisodeList();
                    }
                    break;
                }
        }
        // Every row handler and case 9 reach this return and give null to the caller.
        return null;
    }

    /**
     * Builds a kind-6 dispatcher around the given mutex, so each invoke clears that mutex's owner
     * and unlocks it.
     */
    public ActionDispatcher(MutexImpl owner, MutexImpl.CancellableContinuationWithOwner waiter) {
        this(6, owner);
    }
}
