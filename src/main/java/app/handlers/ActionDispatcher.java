package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.movies.CastFragment;
import app.movies.MoviesFragment;
import app.movies.OptionsFragment;
import app.net.ping.RefreshAction;
import app.playlist.AddPlaylistCallback;
import app.playlist.PlaylistDeleteAction;
import app.settings.ChoiceCallback;
import app.settings.SettingsViewModel;
import app.choice.ChoiceHolder;
import app.keynav.AddPlaylistDialog;
import app.keynav.ChannelListFragment;
import app.keynav.ExitDialogFragment;
import app.keynav.LanguageDialog;
import app.keynav.ListPickerDialog;
import app.keynav.LockDialogFragment;
import app.keynav.ParentControlDialog;
import app.keynav.SelectOptionDialog;
import app.keynav.SortCategoriesFragment;
import app.keynav.SubtitleSettingDialog;
import app.keynav.UpdateDialog;
import app.device.DeviceInfo;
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
 * must be the object that handler casts it to: 0 PlayerFragment, 1 OptionsFragment, 2
 * CastFragment, 3 MoviesFragment, 4 PlaylistActivity, 5 SettingsViewModel, 6 MutexImpl, 7 SemaphoreImpl, 8
 * ChannelListFragment, 9 MainActivity, 10 SeriesFragment, any other value SeriesPlayerActivity. A
 * mismatched pair fails with ClassCastException on the first call, not at construction.
 */
public final class ActionDispatcher implements Function3 {
    /**
     * Fixed at construction. Values 0 to 10 have their own case, and every other value goes to the
     * episode handler in default.
     */
    public final int kind;
    public final Object target;

    /**
     * No check ties kind to the type of target. The pairing listed on the class is the caller's
     * responsibility.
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
        switch (this.kind) {
            case 0:
                CategoryModel categoryModel = (CategoryModel) arg0;
                Integer index = (Integer) arg1;
                boolean clicked = ((Boolean) arg2).booleanValue();
                PlayerFragment playerFragment = (PlayerFragment) this.target;
                int[] CategoryID = playerFragment.currentCategory;
                // The focused position is recorded for both focus and click events.
                // currentCategory is only written on the empty lock path below.
                playerFragment.focusedCategory[0] = index;
                // A focus event returns focus to column 0 and lets the side menu take focus. A
                // click on the already current category does nothing.
                if (!clicked) {
                    playerFragment.focusedColumn = 0;
                    ((MainActivity) playerFragment.host).canFocusMenu = true;
                    break;
                } else if (CategoryID[0] != index.intValue()) {
                    // Both the ids in adultLiveCategoryIds and the "lock_id" category go through
                    // openLockedCategory. Every other id goes through openCategory.
                    if (CategoryHelper.adultLiveCategoryIds.contains(categoryModel.getId())
                            || categoryModel.getId().equalsIgnoreCase("lock_id")) {
                        if (categoryModel.getId().equalsIgnoreCase("lock_id")) {
                            if (!playerFragment.prefs.getLockedChannels().isEmpty()) {
                                playerFragment.openLockedCategory(index);
                                break;
                            } else {
                                // With no locked channels the lock category still becomes current,
                                // and only a toast is shown.
                                CategoryID[0] = index;
                                Toast.makeText(playerFragment.getContext(),
                                        playerFragment.wordModels.getStr_no_lock_channels(), Toast.LENGTH_SHORT).show();
                                break;
                            }
                        } else {
                            playerFragment.openLockedCategory(index);
                            break;
                        }
                    } else {
                        playerFragment.openCategory(index);
                        break;
                    }
                }
                break;
            case 1:
                OptionsFragment optionsFragment = (OptionsFragment) this.target;
                // Only the Throwable is used. arg1 and the continuation in arg2 are never read.
                Throwable th = (Throwable) arg0;
                Continuation continuation = (Continuation) arg2;
                optionsFragment.invoke(th);
                return Unit.INSTANCE;
            case 2:
                CastModel castModel = (CastModel) arg0;
                Integer index2 = (Integer) arg1;
                CastFragment castFragment = (CastFragment) this.target;
                // On focus, canFocusMenu is true only for the first cast row, index 0, so leaving
                // to the menu is allowed from the left edge only.
                if (!((Boolean) arg2).booleanValue()) {
                    Marker marker = castFragment.menuListener;
                    boolean isFirst = index2.intValue() == 0;
                    ((MainActivity) marker).canFocusMenu = isFirst;
                    break;
                } else if (castModel.getId() > 0) {
                    Intent intent = new Intent(castFragment.getContext(), MovieCreditActivity.class);
                    intent.putExtra("person_id", castModel.getId());
                    intent.putExtra("name", castFragment.movie.getName());
                    castFragment.creditLauncher.launch(intent);
                    break;
                }
                break;
            case 3:
                CategoryModel categoryModel2 = (CategoryModel) arg0;
                Integer index3 = (Integer) arg1;
                boolean clicked2 = ((Boolean) arg2).booleanValue();
                MoviesFragment moviesFragment = (MoviesFragment) this.target;
                ArrayList cachedMovies = MoviesFragment.cachedMovies;
                // categoryPosition follows both focus and click. selectedPositions and
                // focusedColumn change only on focus.
                moviesFragment.categoryPosition = index3;
                if (!clicked2) {
                    moviesFragment.selectedPositions[0] = index3;
                    moviesFragment.focusedColumn = 0;
                    moviesFragment.mainActivity.canFocusMenu = true;
                    break;
                } else if (moviesFragment.selectedCategoryIndex != index3.intValue()) {
                    // Hidden categories get a lock dialog instead of loading.
                    // selectedCategoryIndex is left unchanged on this path, and the ChoiceHolder
                    // gets the position and 3 instead.
                    if (CategoryHelper.adultVodCategoryIds.contains(categoryModel2.getId())) {
                        int position = index3.intValue();
                        FragmentManager fragmentManager = moviesFragment.getChildFragmentManager();
                        FragmentTransaction transaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                        // The tag must match the one passed to T below. The non-null branch is
                        // taken when this lookup returns something for "fragment_lock".
                        Fragment lockDialog = fragmentManager.findFragmentByTag("fragment_lock");
                        if (lockDialog != null) {
                            io.realm.internal.t_2.i(transaction, lockDialog, null, false);
                            break;
                        } else {
                            LockDialogFragment fragment_new = LockDialogFragment.newInstance(moviesFragment.prefs.getParentalPin());
                            fragment_new.listener = new ChoiceHolder(position, 3, moviesFragment);
                            fragment_new.show(fragmentManager, "fragment_lock");
                            break;
                        }
                    } else {
                        // The selection is stored before loadMovies, so the refresh sees the new
                        // index.
                        moviesFragment.selectedCategoryIndex = index3;
                        moviesFragment.loadMovies(new RefreshAction(3, moviesFragment));
                        break;
                    }
                }
                break;
            case 4:
                AppInfoModel.UrlModel urlModel = (AppInfoModel.UrlModel) arg0;
                Integer index4 = (Integer) arg1;
                boolean clicked3 = ((Boolean) arg2).booleanValue();
                int requestCode = PlaylistActivity.REQUEST_CODE;
                PlaylistActivity playlistActivity = (PlaylistActivity) this.target;
                if (!clicked3) {
                    // On focus only the position is stored. Nothing is selected until a click.
                    playlistActivity.focusedPosition = index4;
                    break;
                } else if (index4.intValue() == playlistActivity.playlists.size()) {
                    playlistActivity.showEditPlaylist(-1);
                    break;
                } else {
                    playlistActivity.selectedPlaylist = urlModel;
                    // A playlist whose id is "0" connects directly. Any other id first opens the
                    // option dialog handled by case 8.
                    if (urlModel.getId().equalsIgnoreCase("0")) {
                        playlistActivity.connectPlaylist(playlistActivity.selectedPlaylist);
                        break;
                    } else {
                        AppInfoModel.UrlModel urlModel2 = playlistActivity.selectedPlaylist;
                        int position2 = index4.intValue();
                        FragmentManager fragmentManager2 = playlistActivity.getSupportFragmentManager();
                        FragmentTransaction transaction2 = io.realm.internal.t_2.a(fragmentManager2, fragmentManager2);
                        Fragment connectDialog = fragmentManager2.findFragmentByTag("fragment_connect");
                        if (connectDialog != null) {
                            io.realm.internal.t_2.i(transaction2, connectDialog, null, false);
                            break;
                        } else {
                            String connectTitle = urlModel2.getName();
                            ChannelListFragment fragment_connect = new ChannelListFragment();
                            fragment_connect.hostActivity = playlistActivity;
                            fragment_connect.title = connectTitle;
                            // Case 8 reads this object back as q = the PlaylistActivity, p = the
                            // row position and r = the UrlModel. The argument order here must keep
                            // matching those casts.
                            fragment_connect.connectAction = new androidx.media3.common.g(playlistActivity, position2, urlModel2);
                            fragment_connect.show(fragmentManager2, "fragment_connect");
                            break;
                        }
                    }
                }
            case 5:
                CategoryEntry categoryEntry = (CategoryEntry) arg0;
                Integer index5 = (Integer) arg1;
                boolean clicked4 = ((Boolean) arg2).booleanValue();
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.target;
                // focusedPosition is stored before the branch. The toggle handlers below copy it
                // into the adapter so the same row stays selected after a rebuild.
                settingsViewModel.focusedPosition = index5;
                if (clicked4) {
                    String name = categoryEntry.name;
                    // Rows are told apart by their localized label, so two menu entries with the
                    // same text would always take the first matching branch.
                    if (name.equals(settingsViewModel.strings.getAdd_playlist())) {
                        FragmentManager fragmentManager3 = settingsViewModel.getChildFragmentManager();
                        FragmentTransaction transaction3 = FragmentHelper.beginTransaction(fragmentManager3, fragmentManager3);
                        Fragment addFragment = fragmentManager3.findFragmentByTag("fragment_add");
                        if (addFragment == null) {
                            Context context = settingsViewModel.getContext();
                            AddPlaylistCallback callback = new AddPlaylistCallback(2, settingsViewModel);
                            AddPlaylistDialog addDialog = new AddPlaylistDialog();
                            addDialog.context = context;
                            addDialog.callback = callback;
                            addDialog.editPosition = -1;
                            settingsViewModel.addPlaylistDialog = addDialog;
                            addDialog.show(fragmentManager3, "fragment_add");
                            break;
                        }
                        io.realm.internal.t_2.i(transaction3, addFragment, null, false);
                    } else if (name.equals(settingsViewModel.strings.getParent_control())) {
                        FragmentManager fragmentManager4 = settingsViewModel.getChildFragmentManager();
                        FragmentTransaction transaction4 = FragmentHelper.beginTransaction(fragmentManager4, fragmentManager4);
                        Fragment parentFragment = fragmentManager4.findFragmentByTag("fragment_parent");
                        if (parentFragment == null) {
                            new ParentControlDialog().show(fragmentManager4, "fragment_parent");
                            break;
                        }
                        io.realm.internal.t_2.i(transaction4, parentFragment, null, false);
                    } else if (name.equals(settingsViewModel.strings.getChange_playlist())) {
                        Intent intent2 = new Intent(settingsViewModel.getContext(), PlaylistActivity.class);
                        // The Intent flag and the "is_home" extra go together. Case 8 compares
                        // isFromHome with the connected position to decide whether picking the
                        // same playlist just finishes.
                        intent2.addFlags(67108864);
                        intent2.putExtra("is_home", true);
                        settingsViewModel.startActivity(intent2);
                    } else if (name.equals(settingsViewModel.strings.getChange_language())) {
                        Context context2 = settingsViewModel.getContext();
                        AppRepository repository = new AppRepository(context2, 0);
                        String currentCode = repository.getLanguageCode();
                        List languages = repository.getLanguages();
                        int select = -1;
                        int i = 0;
                        // Finds the saved language code in the list, compared ignoring case. Saved
                        // "EN" matches "en".
                        while (i < languages.size()) {
                            if (currentCode.equalsIgnoreCase(((LanguageModel) languages.get(i)).getCode())) {
                                select = i;
                                break;
                            }
                            i++;
                        }
                        // Fall back to English when the saved language is not in the list
                        if (select == -1) {
                            select = 0;
                            i = 0;
                            while (i < languages.size()) {
                                if ("en".equalsIgnoreCase(((LanguageModel) languages.get(i)).getCode())) {
                                    // The fallback is saved, so later lookups find "en" directly.
                                    repository.setLanguageCode("en");
                                    select = i;
                                    break;
                                }
                                i++;
                            }
                        }
                        // select was computed on the list from a fresh AppRepository, but the
                        // dialog gets the list from settingsViewModel.repository. The index only
                        // points at the right language if both lists come back in the same order.
                        List allLanguages = settingsViewModel.repository.getLanguages();
                        FragmentManager fragmentManager5 = settingsViewModel.getChildFragmentManager();
                        FragmentTransaction transaction5 = FragmentHelper.beginTransaction(fragmentManager5, fragmentManager5);
                        Fragment languageDialog = fragmentManager5.findFragmentByTag("fragment_language");
                        if (languageDialog != null) {
                            io.realm.internal.t_2.i(transaction5, languageDialog, null, false);
                            break;
                        } else {
                            Context ctx = settingsViewModel.getContext();
                            // Copied into a local because the loop above reassigns select.
                            int select2 = select;
                            androidx.media3.exoplayer.source.n_2 languageCallback = new androidx.media3.exoplayer.source.n_2(settingsViewModel, 5, allLanguages);
                            LanguageDialog fragment_language = new LanguageDialog();
                            fragment_language.context = ctx;
                            fragment_language.languages = allLanguages;
                            fragment_language.selectedIndex = select2;
                            fragment_language.callback = languageCallback;
                            fragment_language.show(fragmentManager5, "fragment_language");
                            break;
                        }
                    } else if (name.equals(settingsViewModel.strings.getChangeLayout())) {
                        AppRepository repository2 = settingsViewModel.repository;
                        repository2.getClass();
                        int layoutIndex = 0;
                        try {
                            // Index 0 is list and 1 is grid, matching the order layoutOptions is
                            // filled in. A read that throws leaves 0.
                            layoutIndex = repository2.preferences.getBoolean("is_grid", false) ? 1 : 0;
                        } catch (Exception e) {
                        }
                        // Order must stay list, then grid, because layoutIndex indexes this list.
                        ArrayList layoutOptions = new ArrayList();
                        layoutOptions.add(settingsViewModel.strings.getList_layout());
                        layoutOptions.add(settingsViewModel.strings.getGrid_layout());
                        Context context3 = settingsViewModel.getContext();
                        String layoutTitle = settingsViewModel.strings.getChangeLayout();
                        ChoiceCallback fragment_size = new ChoiceCallback(settingsViewModel, 6);
                        FragmentManager fragmentManager6 = settingsViewModel.getChildFragmentManager();
                        fragmentManager6.getClass();
                        FragmentTransaction transaction6 = fragmentManager6.beginTransaction();
                        Fragment listPickerDialog = fragmentManager6.findFragmentByTag("fragment_layout");
                        if (listPickerDialog != null) {
                            io.realm.internal.t_2.i(transaction6, listPickerDialog, null, false);
                            break;
                        } else {
                            ListPickerDialog.newInstance(context3, layoutOptions, layoutIndex, layoutTitle, fragment_size).show(fragmentManager6, "fragment_layout");
                            break;
                        }
                    } else if (name.equals(settingsViewModel.strings.getHide_live_category())) {
                        // The argument picks the section: 0 live, 1 movies, 2 series. The same
                        // numbering is used for showClearHistoryDialog below.
                        settingsViewModel.showHideCategoryDialog(0);
                    } else if (name.equals(settingsViewModel.strings.getHide_vod_category())) {
                        settingsViewModel.showHideCategoryDialog(1);
                    } else if (name.equals(settingsViewModel.strings.getHide_series_category())) {
                        settingsViewModel.showHideCategoryDialog(2);
                    } else {
                        if (name.equals(settingsViewModel.strings.getClear_history_channels())) {
                            AppRepository repository3 = AppRepository.getInstance(settingsViewModel.getContext());
                            // The clear dialog opens only when there is history. An empty list
                            // gives a toast instead.
                            if (!repository3.getRecentLiveNames().isEmpty()) {
                                settingsViewModel.showClearHistoryDialog(0);
                                break;
                            } else {
                                Toast.makeText(settingsViewModel.getContext(), settingsViewModel.strings.getNo_recently_channels(), Toast.LENGTH_SHORT).show();
                                break;
                            }
                        } else {
                            if (name.equals(settingsViewModel.strings.getClear_history_movies())) {
                                AppRepository repository4 = settingsViewModel.repository;
                                if (!repository4.getVodResumeList().isEmpty()) {
                                    settingsViewModel.showClearHistoryDialog(1);
                                    break;
                                } else {
                                    Toast.makeText(settingsViewModel.getContext(), settingsViewModel.strings.getNo_recently_movies(), Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            } else {
                                if (name.equals(settingsViewModel.strings.getClear_history_series())) {
                                    AppRepository repository5 = settingsViewModel.repository;
                                    if (!repository5.getSeriesResumeList().isEmpty()) {
                                        settingsViewModel.showClearHistoryDialog(2);
                                        break;
                                    } else {
                                        Toast.makeText(settingsViewModel.getContext(), settingsViewModel.strings.getNo_recently_series(), Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                } else if (name.equals(settingsViewModel.strings.getLive_sort())) {
                                    AppRepository repository6 = settingsViewModel.repository;
                                    // getLiveSort is used directly as an index into Default, A–Z,
                                    // Z–A, so it is expected to be 0, 1 or 2.
                                    int sortValue = repository6.getLiveSort();
                                    ArrayList sortOptions = new ArrayList();
                                    sortOptions.add(settingsViewModel.strings.getStringDefault());
                                    sortOptions.add(settingsViewModel.strings.getSort_a_z());
                                    sortOptions.add(settingsViewModel.strings.getSort_z_a());
                                    Context context4 = settingsViewModel.getContext();
                                    String sortTitle = settingsViewModel.strings.getLive_sort();
                                    ChoiceCallback fragment_size2 = new ChoiceCallback(settingsViewModel, 2);
                                    FragmentManager fragmentManager7 = settingsViewModel.getChildFragmentManager();
                                    fragmentManager7.getClass();
                                    FragmentTransaction transaction7 = fragmentManager7.beginTransaction();
                                    Fragment sortDialog = fragmentManager7.findFragmentByTag("fragment_live_sort");
                                    if (sortDialog != null) {
                                        io.realm.internal.t_2.i(transaction7, sortDialog, null, false);
                                        break;
                                    } else {
                                        ListPickerDialog.newInstance(context4, sortOptions, sortValue, sortTitle, fragment_size2).show(fragmentManager7, "fragment_live_sort");
                                        break;
                                    }
                                } else if (!name.equals(settingsViewModel.strings.getLiveCategorySort())) {
                                    if (name.equals(settingsViewModel.strings.getLive_stream_format())) {
                                        AppRepository repository7 = settingsViewModel.repository;
                                        repository7.getClass();
                                        // "ts" is the default when the key is missing, empty or
                                        // the read throws.
                                        String format = "ts";
                                        try {
                                            String streamFormat = repository7.preferences.getString("live_stream_format", "");
                                            if (streamFormat != null && !streamFormat.isEmpty()) {
                                                format = streamFormat;
                                            }
                                        } catch (Exception e2) {
                                        }
                                        // Only "ts", ignoring case, maps to index 0. Every other
                                        // stored value shows as HLS, index 1.
                                        int formatIndex = !format.equalsIgnoreCase("ts") ? 1 : 0;
                                        ArrayList streamFormats = new ArrayList();
                                        streamFormats.add("MPEG(ts)");
                                        streamFormats.add("HLS(m3u8)");
                                        Context context5 = settingsViewModel.getContext();
                                        String formatTitle = settingsViewModel.strings.getLive_stream_format();
                                        ChoiceCallback fragment_size3 = new ChoiceCallback(settingsViewModel, 1);
                                        FragmentManager fragmentManager8 = settingsViewModel.getChildFragmentManager();
                                        FragmentTransaction transaction8 = FragmentHelper.beginTransaction(fragmentManager8, fragmentManager8);
                                        Fragment formatDialog = fragmentManager8.findFragmentByTag("fragment_live_format");
                                        if (formatDialog != null) {
                                            io.realm.internal.t_2.i(transaction8, formatDialog, null, false);
                                            break;
                                        } else {
                                            ListPickerDialog.newInstance(context5, streamFormats, formatIndex, formatTitle, fragment_size3).show(fragmentManager8, "fragment_live_format");
                                            break;
                                        }
                                    } else if (name.equals(settingsViewModel.strings.getAllow_protocol())) {
                                        AppRepository repository8 = settingsViewModel.repository;
                                        // 0 shows "Deny" and 1 shows "Allow", matching the order
                                        // of protocolOptions.
                                        int allowProtocol = repository8.isProtocolAllowed() ? 1 : 0;
                                        ArrayList protocolOptions = new ArrayList();
                                        protocolOptions.add(settingsViewModel.strings.getDeny());
                                        protocolOptions.add(settingsViewModel.strings.getAllow_protocol());
                                        FragmentManager fragmentManager9 = settingsViewModel.getChildFragmentManager();
                                        fragmentManager9.getClass();
                                        FragmentTransaction transaction9 = fragmentManager9.beginTransaction();
                                        Fragment playerDialog = fragmentManager9.findFragmentByTag("fragment_select_player");
                                        if (playerDialog != null) {
                                            io.realm.internal.t_2.i(transaction9, playerDialog, null, false);
                                            break;
                                        } else {
                                            Context context6 = settingsViewModel.getContext();
                                            String playerTitle = settingsViewModel.strings.getAllow_protocol();
                                            ChoiceCallback fragment_size4 = new ChoiceCallback(settingsViewModel, 3);
                                            SelectOptionDialog fragment = new SelectOptionDialog();
                                            fragment.context = context6;
                                            fragment.options = protocolOptions;
                                            fragment.selectedIndex = allowProtocol;
                                            fragment.callback = fragment_size4;
                                            fragment.title = playerTitle;
                                            fragment.show(fragmentManager9, "fragment_select_player");
                                            break;
                                        }
                                    } else if (name.equals(settingsViewModel.strings.getExternal_player())) {
                                        AppRepository repository9 = settingsViewModel.repository;
                                        // Used as an index into Default, VLC, MX, so 0 to 2 are
                                        // expected.
                                        int playerValue = repository9.getPlayerType();
                                        ArrayList playerOptions = new ArrayList();
                                        playerOptions.add(settingsViewModel.strings.getStringDefault());
                                        playerOptions.add(settingsViewModel.strings.getVlc_player());
                                        playerOptions.add(settingsViewModel.strings.getMx_player());
                                        FragmentManager fragmentManager10 = settingsViewModel.getChildFragmentManager();
                                        fragmentManager10.getClass();
                                        FragmentTransaction transaction10 = fragmentManager10.beginTransaction();
                                        Fragment playerPickerDialog = fragmentManager10.findFragmentByTag("fragment_external_player");
                                        if (playerPickerDialog != null) {
                                            io.realm.internal.t_2.i(transaction10, playerPickerDialog, null, false);
                                            break;
                                        } else {
                                            Context context7 = settingsViewModel.getContext();
                                            String playerTitle2 = settingsViewModel.strings.getExternal_player();
                                            ChoiceCallback fragment_size5 = new ChoiceCallback(settingsViewModel, 8);
                                            SelectOptionDialog fragment2 = new SelectOptionDialog();
                                            fragment2.context = context7;
                                            fragment2.options = playerOptions;
                                            fragment2.selectedIndex = playerValue;
                                            fragment2.callback = fragment_size5;
                                            fragment2.title = playerTitle2;
                                            fragment2.show(fragmentManager10, "fragment_external_player");
                                            break;
                                        }
                                    } else if (name.equals(settingsViewModel.strings.getAutomatic())) {
                                        AppRepository repository10 = settingsViewModel.repository;
                                        // Used as an index into the four update options in the
                                        // order they are added below.
                                        int updateMode = repository10.getAutoUpdateMode();
                                        ArrayList updateOptions = new ArrayList();
                                        updateOptions.add(settingsViewModel.strings.getAuto_update_everytime());
                                        updateOptions.add(settingsViewModel.strings.getAuto_update_everyday());
                                        updateOptions.add(settingsViewModel.strings.getAuto_update_2day());
                                        updateOptions.add(settingsViewModel.strings.getAuto_update_every_hour());
                                        FragmentManager fragmentManager11 = settingsViewModel.getChildFragmentManager();
                                        fragmentManager11.getClass();
                                        FragmentTransaction transaction11 = fragmentManager11.beginTransaction();
                                        Fragment autoUpdateDialog = fragmentManager11.findFragmentByTag("fragment_automation");
                                        if (autoUpdateDialog != null) {
                                            io.realm.internal.t_2.i(transaction11, autoUpdateDialog, null, false);
                                            break;
                                        } else {
                                            Context context8 = settingsViewModel.getContext();
                                            String autoTitle = settingsViewModel.strings.getAutomatic();
                                            ChoiceCallback fragment_size6 = new ChoiceCallback(settingsViewModel, 4);
                                            SelectOptionDialog fragment3 = new SelectOptionDialog();
                                            fragment3.context = context8;
                                            fragment3.options = updateOptions;
                                            fragment3.selectedIndex = updateMode;
                                            fragment3.callback = fragment_size6;
                                            fragment3.title = autoTitle;
                                            fragment3.show(fragmentManager11, "fragment_automation");
                                            break;
                                        }
                                    } else if (name.equals(settingsViewModel.strings.getTime_format())) {
                                        AppRepository repository11 = settingsViewModel.repository;
                                        // 0 selects the 12 hour entry and 1 the 24 hour entry. The
                                        // default when the key is missing is 0.
                                        int timeFormatSaved = repository11.preferences.getInt("time_format", 0);
                                        ArrayList timeOptions = new ArrayList();
                                        timeOptions.add(settingsViewModel.strings.get_12_hour_format());
                                        timeOptions.add(settingsViewModel.strings.get_24_hour_format());
                                        FragmentManager fragmentManager12 = settingsViewModel.getChildFragmentManager();
                                        fragmentManager12.getClass();
                                        FragmentTransaction transaction12 = fragmentManager12.beginTransaction();
                                        Fragment timePicker = fragmentManager12.findFragmentByTag("fragment_time_format");
                                        if (timePicker != null) {
                                            io.realm.internal.t_2.i(transaction12, timePicker, null, false);
                                            break;
                                        } else {
                                            ListPickerDialog.newInstance(settingsViewModel.getContext(), timeOptions, timeFormatSaved, settingsViewModel.strings.getTime_format(), new ChoiceCallback(settingsViewModel, 10)).show(fragmentManager12, "fragment_time_format");
                                            break;
                                        }
                                    } else if (name.equals(settingsViewModel.strings.getSubtitle_settings())) {
                                        FragmentManager fragment_new2 = settingsViewModel.getChildFragmentManager();
                                        FragmentTransaction transaction13 = FragmentHelper.beginTransaction(fragment_new2, fragment_new2);
                                        Fragment subtitleFragment = fragment_new2.findFragmentByTag("fragment_subtitle_setting");
                                        if (subtitleFragment == null) {
                                            Context callback2 = settingsViewModel.getContext();
                                            SubtitleSettingDialog fragment_subtitle_setting = new SubtitleSettingDialog();
                                            fragment_subtitle_setting.context = callback2;
                                            fragment_subtitle_setting.show(fragment_new2, "fragment_subtitle_setting");
                                            break;
                                        }
                                        io.realm.internal.t_2.i(transaction13, subtitleFragment, null, false);
                                    } else if (name.equals(settingsViewModel.strings.getSelect_device_type())) {
                                        // TV mode preselects row 0, and any other mode preselects
                                        // row 1.
                                        int position3 = AppHelper.isTvDevice(settingsViewModel.getContext()) ? 0 : 1;
                                        ArrayList deviceTypeOptions = new ArrayList();
                                        deviceTypeOptions.add("TV");
                                        // On a TV device the list holds only "TV".
                                        if (!DeviceInfo.isTvDevice()) {
                                            deviceTypeOptions.add("Mobile");
                                        }
                                        FragmentManager fragmentManager13 = settingsViewModel.getChildFragmentManager();
                                        FragmentTransaction transaction14 = FragmentHelper.beginTransaction(fragmentManager13, fragmentManager13);
                                        Fragment deviceTypeDialog = fragmentManager13.findFragmentByTag("fragment_device_type");
                                        if (deviceTypeDialog != null) {
                                            io.realm.internal.t_2.i(transaction14, deviceTypeDialog, null, false);
                                            break;
                                        } else {
                                            ChoiceCallback fragment_size7 = new ChoiceCallback(settingsViewModel, 9);
                                            ListPickerDialog fragment_device_type = ListPickerDialog.newInstance(settingsViewModel.getContext(), deviceTypeOptions, position3, settingsViewModel.strings.getSelect_device_type(), fragment_size7);
                                            fragment_device_type.show(fragmentManager13, "fragment_device_type");
                                            break;
                                        }
                                    } else if (name.equals(settingsViewModel.strings.getUpdate_now())) {
                                        // disableStrictMode runs before loadAppVersion in this
                                        // order.
                                        MyApp.getInstance(settingsViewModel.getContext()).getClass();
                                        MyApp.disableStrictMode();
                                        MyApp.getInstance(settingsViewModel.getContext()).loadAppVersion();
                                        String updateTitle = settingsViewModel.strings.getUpdate();
                                        String updateMessage = "";
                                        String positiveLabel = "";
                                        String negativeLabel = "";
                                        boolean isUpdateAvailable = false;
                                        // The result sets the dialog text, the button labels and
                                        // isUpdateAvailable together. Only the message and the
                                        // positive label differ between the two outcomes.
                                        if (DeviceInfo.hasUpdate(settingsViewModel.appInfo)) {
                                            updateMessage = settingsViewModel.strings.getNew_software_update_available();
                                            positiveLabel = settingsViewModel.strings.getUpdate_now();
                                            negativeLabel = settingsViewModel.strings.getCancel();
                                            isUpdateAvailable = true;
                                        } else {
                                            updateMessage = settingsViewModel.strings.getApp_is_up_to_date();
                                            positiveLabel = settingsViewModel.strings.getOk();
                                            negativeLabel = settingsViewModel.strings.getCancel();
                                        }
                                        FragmentManager fragmentManager14 = settingsViewModel.getChildFragmentManager();
                                        FragmentTransaction transaction15 = FragmentHelper.beginTransaction(fragmentManager14, fragmentManager14);
                                        Fragment updateDialog = fragmentManager14.findFragmentByTag("fragment_update");
                                        if (updateDialog != null) {
                                            io.realm.internal.t_2.i(transaction15, updateDialog, null, false);
                                            break;
                                        } else {
                                            UpdateDialog updateFragment = new UpdateDialog();
                                            updateFragment.title = updateTitle;
                                            updateFragment.message = updateMessage;
                                            updateFragment.isUpdateAvailable = isUpdateAvailable;
                                            updateFragment.positiveLabel = positiveLabel;
                                            updateFragment.negativeLabel = negativeLabel;
                                            updateFragment.callback = new ChoiceCallback(settingsViewModel, 7);
                                            updateFragment.show(fragmentManager14, "fragment_update");
                                            break;
                                        }
                                    } else if (name.equals(settingsViewModel.strings.getRate_us())) {
                                        String packageName = settingsViewModel.getActivity().getPackageName();
                                        // The first intent is limited to the Play Store app
                                        // package. If anything in this block throws, the https
                                        // store page is opened without a package restriction.
                                        try {
                                            Uri marketUri = Uri.parse("market://details?id=" + packageName);
                                            Intent intent3 = new Intent("android.intent.action.VIEW", marketUri);
                                            intent3.setPackage("com.android.vending");
                                            settingsViewModel.startActivity(intent3);
                                            break;
                                        } catch (Exception e3) {
                                            Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                                            settingsViewModel.startActivity(new Intent("android.intent.action.VIEW", webUri));
                                            break;
                                        }
                                    } else if (name.equalsIgnoreCase(settingsViewModel.strings.getHomeVod())) {
                                        settingsViewModel.setHomeScreen(1);
                                    } else if (name.equalsIgnoreCase(settingsViewModel.strings.getHomeSeries())) {
                                        settingsViewModel.setHomeScreen(2);
                                    } else if (name.equals(settingsViewModel.strings.getShow_clock()) || name.equals(settingsViewModel.strings.getHide_clock())) {
                                        AppRepository repository13 = settingsViewModel.repository;
                                        // One row serves both labels. Showing the "show" label
                                        // writes true.
                                        boolean shouldShowClock = name.equals(settingsViewModel.strings.getShow_clock());
                                        SharedPreferences.Editor editor = repository13.preferences.edit();
                                        editor.putBoolean("show_clock", shouldShowClock);
                                        // apply writes the preference before refreshClock runs, so
                                        // the refresh reads the new value.
                                        editor.apply();
                                        settingsViewModel.mainActivity.refreshClock();
                                        // The menu is rebuilt because this row's label flips
                                        // between show and hide. The new list is stored in
                                        // menuItems even when there is no adapter.
                                        ArrayList list = settingsViewModel.menuItems = settingsViewModel.buildMenuItems(settingsViewModel.strings);
                                        MultiTypeAdapter adapter = settingsViewModel.adapter;
                                        if (adapter != null) {
                                            adapter.items = list;
                                            // Keeps the toggled row selected after the list is
                                            // replaced.
                                            adapter.selectedPosition = settingsViewModel.focusedPosition;
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else if (name.equalsIgnoreCase(settingsViewModel.strings.getHide_live()) || name.equalsIgnoreCase(settingsViewModel.strings.getShow_live())) {
                                        AppRepository repository14 = settingsViewModel.repository;
                                        // Showing the "hide" label writes true to "hide_live". The
                                        // same pattern follows for "hide_vod" and "hide_series".
                                        boolean shouldHideLive = name.equalsIgnoreCase(settingsViewModel.strings.getHide_live());
                                        SharedPreferences.Editor editor2 = repository14.preferences.edit();
                                        editor2.putBoolean("hide_live", shouldHideLive);
                                        editor2.apply();
                                        settingsViewModel.mainActivity.refreshHomeMenu();
                                        ArrayList list2 = settingsViewModel.menuItems = settingsViewModel.buildMenuItems(settingsViewModel.strings);
                                        MultiTypeAdapter adapter2 = settingsViewModel.adapter;
                                        if (adapter2 != null) {
                                            adapter2.items = list2;
                                            adapter2.selectedPosition = settingsViewModel.focusedPosition;
                                            adapter2.notifyDataSetChanged();
                                        }
                                    } else if (name.equalsIgnoreCase(settingsViewModel.strings.getHide_movies()) || name.equalsIgnoreCase(settingsViewModel.strings.getShow_movies())) {
                                        AppRepository repository15 = settingsViewModel.repository;
                                        boolean shouldHideVod = name.equalsIgnoreCase(settingsViewModel.strings.getHide_movies());
                                        SharedPreferences.Editor editor3 = repository15.preferences.edit();
                                        editor3.putBoolean("hide_vod", shouldHideVod);
                                        editor3.apply();
                                        settingsViewModel.mainActivity.refreshHomeMenu();
                                        ArrayList list3 = settingsViewModel.menuItems = settingsViewModel.buildMenuItems(settingsViewModel.strings);
                                        MultiTypeAdapter adapter3 = settingsViewModel.adapter;
                                        if (adapter3 != null) {
                                            adapter3.items = list3;
                                            adapter3.selectedPosition = settingsViewModel.focusedPosition;
                                            adapter3.notifyDataSetChanged();
                                        }
                                    } else if (name.equalsIgnoreCase(settingsViewModel.strings.getHide_series()) || name.equalsIgnoreCase(settingsViewModel.strings.getShow_series())) {
                                        AppRepository repository16 = settingsViewModel.repository;
                                        boolean shouldHideSeries = name.equalsIgnoreCase(settingsViewModel.strings.getHide_series());
                                        SharedPreferences.Editor editor4 = repository16.preferences.edit();
                                        editor4.putBoolean("hide_series", shouldHideSeries);
                                        editor4.apply();
                                        settingsViewModel.mainActivity.refreshHomeMenu();
                                        ArrayList list4 = settingsViewModel.menuItems = settingsViewModel.buildMenuItems(settingsViewModel.strings);
                                        MultiTypeAdapter adapter4 = settingsViewModel.adapter;
                                        if (adapter4 != null) {
                                            adapter4.items = list4;
                                            adapter4.selectedPosition = settingsViewModel.focusedPosition;
                                            adapter4.notifyDataSetChanged();
                                            break;
                                        }
                                    } else {
                                        // Unrecognized labels do nothing.
                                        break;
                                    }
                                } else {
                                    FragmentManager fragmentManager15 = settingsViewModel.getChildFragmentManager();
                                    FragmentTransaction transaction16 = FragmentHelper.beginTransaction(fragmentManager15, fragmentManager15);
                                    Fragment sortFragment = fragmentManager15.findFragmentByTag("fragment_custom_sort_category");
                                    if (sortFragment != null) {
                                        io.realm.internal.t_2.i(transaction16, sortFragment, null, false);
                                        break;
                                    } else {
                                        Context callback3 = settingsViewModel.getContext();
                                        SortCategoriesFragment fragment_new_category = new SortCategoriesFragment();
                                        fragment_new_category.context = callback3;
                                        fragment_new_category.reloadListener = new ChoiceCallback(settingsViewModel, 0);
                                        fragment_new_category.show(fragmentManager15, "fragment_custom_sort_category");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // On focus, leaving to the main menu is allowed only from even positions. For
                    // example, rows 0 and 2 allow it and row 1 does not.
                    settingsViewModel.mainActivity.canFocusMenu = index5.intValue() % 2 == 0;
                    break;
                }
                break;
            case 6:
                MutexImpl mutex = (MutexImpl) this.target;
                // The owner field is cleared on the mutex before unlock(null) is called. This order
                // is kept as written.
                MutexImpl.OWNER.set(mutex, null);
                mutex.unlock(null);
                return Unit.INSTANCE;
            case 7:
                SemaphoreImpl semaphore = (SemaphoreImpl) this.target;
                semaphore.release();
                return Unit.INSTANCE;
            case 8:
                CategoryEntry categoryEntry2 = (CategoryEntry) arg0;
                Integer index6 = (Integer) arg1;
                Boolean clicked5 = (Boolean) arg2;
                ChannelListFragment connectFragment = (ChannelListFragment) this.target;
                // Q runs for every row before the choice is handled, including rows that do
                // nothing.
                connectFragment.dismiss();
                androidx.media3.common.g connectAction = connectFragment.connectAction;
                int position4 = index6.intValue();
                // These three fields are the activity, position and playlist stored when case 4
                // built this connect dialog. A different argument order there would throw
                // ClassCastException here.
                PlaylistActivity ownerActivity = (PlaylistActivity) connectAction.q;
                int connectPosition = connectAction.p;
                AppInfoModel.UrlModel urlModel3 = (AppInfoModel.UrlModel) connectAction.r;
                int requestCode2 = PlaylistActivity.REQUEST_CODE;
                // Rows: 0 connect, 1 edit, 2 delete. Any other position only runs the Q call
                // above.
                if (position4 != 0) {
                    if (position4 != 1) {
                        if (position4 == 2) {
                            FragmentManager fragmentManager16 = ownerActivity.getSupportFragmentManager();
                            FragmentTransaction transaction17 = io.realm.internal.t_2.a(fragmentManager16, fragmentManager16);
                            Fragment deleteDialog = fragmentManager16.findFragmentByTag("fragment_delete");
                            if (deleteDialog != null) {
                                io.realm.internal.t_2.i(transaction17, deleteDialog, null, false);
                                break;
                            } else {
                                String title = ownerActivity.wordModels.getDelete_playlist() + "?";
                                String message = ownerActivity.wordModels.getWant_delete_playlist();
                                String positive = ownerActivity.wordModels.getStr_yes();
                                String negative = ownerActivity.wordModels.getNo();
                                // The title gets a trailing "?" added to the localized delete
                                // label.
                                ExitDialogFragment fragment_new_delete_playlist = ExitDialogFragment.newInstance(title, message, positive, negative);
                                fragment_new_delete_playlist.listener = new PlaylistDeleteAction(ownerActivity, fragment_new_delete_playlist, urlModel3);
                                fragment_new_delete_playlist.show(fragmentManager16, "fragment_delete");
                                break;
                            }
                        }
                    } else if (urlModel3.getIs_protected().equalsIgnoreCase("1")) {
                        Toast.makeText(ownerActivity, ownerActivity.wordModels.getPlaylist_protected(), Toast.LENGTH_SHORT).show();
                    } else {
                        ownerActivity.showEditPlaylist(connectPosition);
                        break;
                    }
                } else if (ownerActivity.isFromHome && ownerActivity.connectedPosition == connectPosition) {
                    ownerActivity.finish();
                    break;
                } else {
                    // connectedPosition is updated before connectPlaylist, so a later pick of the
                    // same row takes the finish branch when opened from home.
                    ownerActivity.connectedPosition = connectPosition;
                    ownerActivity.connectPlaylist(urlModel3);
                    break;
                }
                break;
            case 9:
                // The Integer in arg0 is unused. arg1 carries a MainActivityState, and arg2 is
                // passed on without unboxing.
                Integer index7 = (Integer) arg0;
                MainActivity.onMenuItemEvent((MainActivity) this.target, (MainActivityState) arg1, (Boolean) arg2);
                break;
            case 10:
                CategoryModel categoryModel3 = (CategoryModel) arg0;
                Integer index8 = (Integer) arg1;
                boolean clicked6 = ((Boolean) arg2).booleanValue();
                SeriesFragment seriesFragment = (SeriesFragment) this.target;
                ArrayList allCategories = SeriesFragment.allCategories;
                // A focus event updates categoryPosition and the focus fields only. A click
                // reloads only when it picks a different category.
                if (!clicked6) {
                    seriesFragment.categoryPosition = index8;
                    seriesFragment.selectedPositions[0] = index8;
                    seriesFragment.focusedColumn = 0;
                    seriesFragment.mainActivity.canFocusMenu = true;
                    break;
                } else if (seriesFragment.selectedCategory != index8.intValue()) {
                    // The selection is stored before loadSeries, so the refresh sees the new
                    // index.
                    seriesFragment.selectedCategory = index8;
                    seriesFragment.loadSeries(new RefreshAction(10, seriesFragment));
                    break;
                }
                break;
            default:
                EpisodeModel episodeModel = (EpisodeModel) arg0;
                Integer index9 = (Integer) arg1;
                boolean clicked7 = ((Boolean) arg2).booleanValue();
                int requestCode3 = SeriesPlayerActivity.REQUEST_CODE;
                SeriesPlayerActivity seriesPlayerActivity = (SeriesPlayerActivity) this.target;
                if (!clicked7) {
                    seriesPlayerActivity.focusedEpisode = index9;
                    // The pending hide runnable is removed before showControls, so the controls
                    // stay visible while the list is being browsed.
                    seriesPlayerActivity.handler.removeCallbacks(seriesPlayerActivity.hideControlsRunnable);
                    seriesPlayerActivity.showControls();
                    break;
                } else {
                    // A click on the episode already playing is ignored.
                    if (seriesPlayerActivity.episodePosition != index9.intValue()) {
                        // The current player is released before playEpisode starts the next one.
                        // episodePosition is set to the new index first, and the list is refreshed
                        // afterwards.
                        seriesPlayerActivity.releasePlayer();
                        seriesPlayerActivity.playEpisode(seriesPlayerActivity.episodePosition = index9);
                        seriesPlayerActivity.refreshEpisodeList();
                    }
                    break;
                }
        }
        return null;
    }

    /**
     * The waiter argument is never read. This constructor only fixes kind to 6 with owner as the
     * target.
     */
    public ActionDispatcher(MutexImpl owner, MutexImpl.CancellableContinuationWithOwner waiter) {
        this(6, owner);
    }
}
