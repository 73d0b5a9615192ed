/*
 * Robolectric tests that drive the settings screen through a whole MainActivity: each test opens
 * it from the main screen's menu, clicks a row found by its label, works the dialog that row
 * shows, then checks what was stored or changed. Stored results are read from the "PREF" shared
 * preferences, the portal kept by Host, the default Realm, MyApp's category lists or the main
 * screen's own views. The helpers share the fields main, words and settings, which only
 * openSettings sets, so every test calls it before click, pick or dialog. Dialogs are found by tag
 * in the settings fragment's child fragment manager, and the main looper is idled after clicks so
 * posted work and fragment transactions have run before anything is asserted.
 */
package ytv.fourk.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.handlers.PlayerFragment;
import app.home.HomeFragment;
import app.keynav.ParentControlDialog;
import app.keynav.SortCategoriesFragment;
import app.settings.SettingsFragment;
import io.realm.Realm;
import server.PortalServer;
import utils.DeviceInfo;
import ytv.fourk.Host;
import ytv.fourk.main.MainScreen;
import ytv.fourk.R;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.CategoryEntry;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.WordModels;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.playlist.PlaylistActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen, opened from the main screen's menu after a playlist connects: each row as
 * ActionDispatcher kind 5 handles its click.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class SettingsTest {
    /**
     * Gives each test a fresh directory that is deleted after it; only the update test writes a
     * file there, for its own portal.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set in setUp for every test, while main, words and settings are set only by openSettings;
     * the update test replaces host.portal.
     */
    private Host host;
    private String mac;
    private MainActivity main;
    private SettingsFragment settings;
    private WordModels words;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // Runs before any activity is built, so the app starts from the Realm state this
        // transaction leaves.
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        // The portal keeps the parental pin per MAC, as parentControl(mac) in the pin test reads
        // it, and the screen is expected to show this same value.
        mac = DeviceInfo.getMacAddress(RuntimeEnvironment.getApplication());
        // The same preferences file the settings dialogs write to; tests read it after their
        // clicks to see what was kept.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // Runs after each test, whether it passed or failed.
        host.stop();
    }

    /** Launcher -> the playlist's "connect" -> the main screen -> "Settings" in its menu. */
    private void openSettings() {
        // setup() takes the activity through create, start, resume and visible, with the intent
        // MainScreen.connect builds for this host.
        main = Robolectric.buildActivity(MainActivity.class, MainScreen.connect(host)).setup().get();
        // Row labels come from this object, so clicks follow the language the app loaded; after a
        // language change it still holds the old words, which is why the language test checks
        // Spanish labels as literals.
        words = main.wordModels;
        settings = (SettingsFragment) openSection("Settings", SettingsFragment.class);
        // Rows are clicked by their position in the recycler, so they must be laid out first.
        Host.waitFor(() -> settings.binding.settingRecycler.getChildCount() > 0);
    }


    /** A click on the menu's label, once the screen has settled; the section it opens. */
    private Fragment openSection(String label, Class<?> section) {
        // Runs main-looper tasks due within the next second, so delayed posts have settled before
        // the menu items are read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // There is no break: each item whose texts contain the label is clicked, and if none does,
        // nothing is clicked and the wait below is not met.
        for (int i = 0; i < main.menuView.getChildCount(); i++) {
            if (Host.texts(main.menuView.getChildAt(i)).contains(label)) {
                main.menuView.getChildAt(i).performClick();
            }
        }
        // The section's fragment is swapped in asynchronously, so the wait stops only once the
        // current fragment is of the expected class.
        Host.waitFor(() -> section.isInstance(main.currentFragment()));
        return main.currentFragment();
    }

    private List<String> rowLabels() {
        List<String> labels = new ArrayList<>();
        // Reads the adapter's items, not the views, so rows scrolled off screen are listed too;
        // every item is cast to CategoryEntry.
        for (Object row : (List) settings.adapter.items) {
            labels.add(((CategoryEntry) row).name);
        }
        return labels;
    }

    /** A click on the settings row of the label. */
    private void click(String label) {
        // On failure the message holds the missing label and every current label.
        assertTrue(label + " in " + rowLabels(), rowLabels().contains(label));
        // The label's index among the adapter items selects the row, so this depends on rowLabels
        // being in the recycler's order.
        Host.item(settings.binding.settingRecycler, rowLabels().indexOf(label)).performClick();
        // Lets the click's posted work, such as showing a dialog, run before the caller looks for
        // it.
        ShadowLooper.idleMainLooper();
    }

    private Fragment dialog(String tag) {
        // Dialogs are shown through fragment transactions that commit later, and callers use
        // getView() at once, so both the fragment and its view must exist.
        Host.waitFor(() -> {
            Fragment dialog = settings.getChildFragmentManager().findFragmentByTag(tag);
            return dialog != null && dialog.getView() != null;
        });
        return settings.getChildFragmentManager().findFragmentByTag(tag);
    }

    private boolean closed(String tag) {
        ShadowLooper.idleMainLooper();
        // Idling first commits a pending dismiss; true once no fragment with the tag is left.
        return settings.getChildFragmentManager().findFragmentByTag(tag) == null;
    }

    /** The row's dialog, its list's row at the position clicked. */
    private Fragment pick(String label, String tag, int position) {
        click(label);
        Fragment dialog = dialog(tag);
        // Clicks the row at the position in the dialog's recyclerGroups list; some dialogs close
        // on this click alone, while others still need their btn_ok, which callers click on the
        // returned dialog.
        Host.item(dialog.getView().findViewById(R.id.recyclerGroups), position).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** A click on the list's shown row that holds the text. */
    private static void clickText(RecyclerView list, String text) {
        // Only children that are laid out are searched, so a row scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + Host.texts(list));
    }

    private static List<String> names(List categories) {
        List<String> names = new ArrayList<>();
        for (Object category : categories) {
            // Each element is cast to CategoryModel; any other type throws ClassCastException.
            names.add(((CategoryModel) category).getName());
        }
        return names;
    }

    @Test
    public void screenShowsTheMacAddressAndVersion() {
        openSettings();
        List<String> texts = Host.texts(settings.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("MAC address: " + mac, "Version: " + MyApp.appVersion)));
    }

    @Test
    public void parentalPinChangeReachesThePortal() {
        openSettings();
        click(words.getParent_control());
        ParentControlDialog dialog = (ParentControlDialog) dialog("fragment_parent");

        // With every field empty, the error lands on the current-pin field.
        dialog.okButton.performClick();
        assertEquals(words.getParent_pass_cant_empty(), String.valueOf(dialog.currentPasswordInput.getError()));

        // A wrong current pin: the portal holds 0000, as checked after the mismatch below, so 1111
        // gives pass_incorrect.
        dialog.currentPasswordInput.setText("1111");
        dialog.newPasswordInput.setText("1234");
        dialog.confirmPasswordInput.setText("1234");
        dialog.okButton.performClick();
        assertEquals(words.getPass_incorrect(), String.valueOf(dialog.currentPasswordInput.getError()));

        // The right current pin with a confirmation of 1235 against a new pin of 1234 fails on the
        // confirm field, and the portal still holds 0000, so nothing was sent.
        dialog.currentPasswordInput.setText("0000");
        dialog.confirmPasswordInput.setText("1235");
        dialog.okButton.performClick();
        assertEquals(words.getConfirm_pass_not_matched(), String.valueOf(dialog.confirmPasswordInput.getError()));
        assertEquals("0000", host.portal.parentControl(mac));

        dialog.confirmPasswordInput.setText("1234");
        dialog.okButton.performClick();
        // Only a matching pair closes the dialog; the new pin then sits both on the portal and in
        // the preferences.
        Host.waitFor(() -> closed("fragment_parent"));
        assertEquals("1234", host.portal.parentControl(mac));
        assertEquals("1234", prefs.getString("parent_password", ""));
    }

    @Test
    public void languageChoiceIsKeptAndItsWordsShown() {
        openSettings();
        click(words.getChange_language());
        Fragment dialog = dialog("fragment_language");
        // The dialog shows, in order: its title, the two languages, then OK and Cancel.
        assertEquals(Arrays.asList(words.getChange_language(), "English", "Español", words.getOk(), words.getCancel()), Host.texts(dialog.getView()));

        // Position 1 of the list English, Español is Español, kept as "es" after OK.
        Host.item(dialog.getView().findViewById(R.id.recyclerGroups), 1).performClick();
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(closed("fragment_language"));
        assertEquals("es", prefs.getString("language", ""));
        assertTrue(Host.texts(main.menuView).containsAll(Arrays.asList("TV en directo", "Películas", "TV a la carta", "Buscar")));
        assertTrue(rowLabels().contains("Cambiar idioma"));
    }

    @Test
    public void listPickersKeepTheRowPicked() {
        openSettings();
        // Position 1 keeps is_grid true; these list pickers close on the row click with no OK.
        pick(words.getChangeLayout(), "fragment_layout", 1);
        assertTrue(closed("fragment_layout"));
        assertTrue(prefs.getBoolean("is_grid", false));

        // The row's position itself is stored: row 2 gives live_sort 2.
        pick(words.getLive_sort(), "fragment_live_sort", 2);
        assertTrue(closed("fragment_live_sort"));
        assertEquals(2, prefs.getInt("live_sort", 0));

        // Row 1 is stored as the format string "m3u8", not as an index.
        pick(words.getLive_stream_format(), "fragment_live_format", 1);
        assertTrue(closed("fragment_live_format"));
        assertEquals("m3u8", prefs.getString("live_stream_format", ""));

        // A phone offers TV and Mobile
        click(words.getSelect_device_type());
        Fragment deviceType = dialog("fragment_device_type");
        assertEquals(Arrays.asList(words.getSelect_device_type(), "TV", "Mobile"), Host.texts(deviceType.getView()));
        // Row 0 of TV and Mobile keeps is_tv true.
        Host.item(deviceType.getView().findViewById(R.id.recyclerGroups), 0).performClick();
        assertTrue(closed("fragment_device_type"));
        assertTrue(prefs.getBoolean("is_tv", false));
    }

    @Test
    public void timeFormatSwitchesTheClock() {
        openSettings();
        // Before the pick the clock uses the 12-hour pattern; row 1 stores 1 and switches it to
        // "HH:mm".
        assertEquals("hh:mm a", main.clockView.getFormat24Hour().toString());
        pick(words.getTime_format(), "fragment_time_format", 1);
        assertEquals(1, prefs.getInt("time_format", 0));
        assertEquals("HH:mm", main.clockView.getFormat24Hour().toString());
    }

    @Test
    public void optionDialogsKeepTheRowCheckedOnOk() {
        openSettings();
        // pick returns the dialog, so its OK button is clicked after the row; only then is the
        // choice stored.
        pick(words.getAllow_protocol(), "fragment_select_player", 1).getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(closed("fragment_select_player"));
        assertTrue(prefs.getBoolean("allow_protocol", false));

        pick(words.getExternal_player(), "fragment_external_player", 2).getView().findViewById(R.id.btn_ok).performClick();
        assertEquals(2, prefs.getInt("player_type", 0));

        // Cancel keeps what was there
        pick(words.getAutomatic(), "fragment_automation", 3).getView().findViewById(R.id.btn_cancel).performClick();
        assertTrue(closed("fragment_automation"));
        // contains checks that the key is absent, not merely 0, so Cancel must write nothing at
        // all.
        assertFalse(prefs.contains("auto_update"));
        pick(words.getAutomatic(), "fragment_automation", 3).getView().findViewById(R.id.btn_ok).performClick();
        assertEquals(3, prefs.getInt("auto_update", 0));
    }

    @Test
    public void hiddenCategoriesLeaveTheirSections() {
        openSettings();
        // The dialog lists News, Sports and Adult; row 0, News, is hidden on OK and Sports stays.
        Fragment dialog = pick(words.getHide_live_category(), "fragment_hide_category", 0);
        assertTrue(Host.texts(dialog.getView()).containsAll(Arrays.asList("News", "Sports", "Adult")));
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(closed("fragment_hide_category"));
        assertFalse(names(MyApp.liveCategories).contains("News"));
        assertTrue(names(MyApp.liveCategories).contains("Sports"));

        // The series dialog reuses the same tag; row 1 hides Animation while Documentary stays.
        pick(words.getHide_series_category(), "fragment_hide_category", 1).getView().findViewById(R.id.btn_ok).performClick();
        assertFalse(names(MyApp.seriesCategories).contains("Animation"));
        assertTrue(names(MyApp.seriesCategories).contains("Documentary"));
    }

    @Test
    public void clearHistoryEmptiesTheRecentlyViewed() {
        openSettings();
        click(words.getClear_history_movies());
        // With no recent movies this row shows a toast and opens no dialog.
        assertEquals(words.getNo_recently_movies(), ShadowToast.getTextOfLatestToast());

        // A channel watched in the live section
        PlayerFragment live = (PlayerFragment) openSection(words.getLive_tv(), PlayerFragment.class);
        // More than four rows must be laid out before clickText can find News among the visible
        // children.
        Host.waitFor(() -> live.categoryList.getChildCount() > 4);
        clickText(live.categoryList, "News");
        Host.waitFor(() -> Host.texts(live.channelList).contains("City News"));
        clickText(live.channelList, "City News");
        // It joins the recently viewed once it has played for five seconds
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        Host.waitFor(() -> !AppRepository.getInstance(main).getRecentLiveNames().isEmpty());

        // openSection gives the newly shown settings fragment, and the helpers use this field, so
        // it must be set again.
        settings = (SettingsFragment) openSection("Settings", SettingsFragment.class);
        click(words.getClear_history_channels());
        // Unlike the movies row when it is empty, this row asks for confirmation before clearing.
        dialog("fragment_clear_history").getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(closed("fragment_clear_history"));
        assertTrue(AppRepository.getInstance(main).getRecentLiveNames().isEmpty());
        // Realm stores is_recent as the string "true", so no channel may be left matching it.
        assertTrue(Realm.getDefaultInstance().where(EPGChannel.class).equalTo("is_recent", "true").findAll().isEmpty());
    }

    @Test
    public void customCategoryOrderMovesToTopAndBottom() {
        openSettings();
        // The same dialog holds the order choices, where row 3 stores order 3, and in recyclerView
        // the categories to arrange.
        SortCategoriesFragment dialog = (SortCategoriesFragment) pick(words.getLiveCategorySort(), "fragment_custom_sort_category", 3);
        assertEquals(3, prefs.getInt("live_category_order", 0));
        Host.waitFor(() -> Host.texts(dialog.recyclerView).equals(Arrays.asList("News", "Sports", "Adult")));

        // Trace: Adult at index 2 moved to the top gives Adult, News, Sports; Adult at 0 moved to
        // the bottom gives News, Sports, Adult; Adult at 2 moved up one gives News, Adult, Sports.
        Host.item(dialog.recyclerView, 2).performClick();
        dialog.moveTopButton.performClick();
        Host.waitFor(() -> Host.texts(dialog.recyclerView).equals(Arrays.asList("Adult", "News", "Sports")));
        Host.item(dialog.recyclerView, 0).performClick();
        dialog.moveBottomButton.performClick();
        Host.waitFor(() -> Host.texts(dialog.recyclerView).equals(Arrays.asList("News", "Sports", "Adult")));
        Host.item(dialog.recyclerView, 2).performClick();
        dialog.moveUpButton.performClick();
        Host.waitFor(() -> Host.texts(dialog.recyclerView).equals(Arrays.asList("News", "Adult", "Sports")));

        dialog.okButton.performClick();
        assertTrue(closed("fragment_custom_sort_category"));
        List<String> live = names(MyApp.liveCategories);
        // Only the last three entries are compared, so whatever the list holds before them does
        // not matter.
        assertEquals(Arrays.asList("News", "Adult", "Sports"), live.subList(live.size() - 3, live.size()));
    }

    @Test
    public void subtitleSettingsKeepThePickedColours() {
        openSettings();
        click(words.getSubtitle_settings());
        Fragment dialog = dialog("fragment_subtitle_setting");
        // The colour picker opens in the subtitle dialog's own child fragment manager, not the
        // settings one, so the helpers don't reach it and it is looked up directly after idling.
        dialog.getView().findViewById(R.id.ly_text_color).performClick();
        ShadowLooper.idleMainLooper();
        Fragment picker = dialog.getChildFragmentManager().findFragmentByTag("fragment_select_color");
        Host.item(picker.getView().findViewById(R.id.recycler_colors), 1).performClick();
        picker.getView().findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(closed("fragment_subtitle_setting"));
        // The stored value is the subtitle_colors entry at the picked index 1.
        assertEquals(main.getResources().getStringArray(R.array.subtitle_colors)[1], prefs.getString("subtitle_text_color", ""));
    }

    @Test
    public void updateNowOffersTheNewerVersionThePortalNames() throws Exception {
        // The portal is replaced before openSettings, on the same port so the app's address still
        // reaches it, and it serves version 9.9 and pin 0000 from this file.
        File portalData = folder.newFile("portal.json");
        Files.write(portalData.toPath(), "{\"version\": \"9.9\", \"parent_control\": \"0000\"}".getBytes(StandardCharsets.UTF_8));
        int port = java.net.URI.create(host.portal.address()).getPort();
        host.portal.stop();
        host.portal = new PortalServer(port, portalData.getPath());
        openSettings();

        click(words.getUpdate_now());
        Fragment dialog = dialog("fragment_update");
        assertTrue(Host.texts(dialog.getView()).contains(words.getNew_software_update_available()));
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        // getNextStartedActivity returns and removes the next intent started from the activity.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertTrue(closed("fragment_update"));
    }

    @Test
    public void rateUsAndPlaylistRowsOpenTheirScreens() {
        openSettings();
        click(words.getRate_us());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        // The store intent is addressed to the store app's package.
        assertEquals("com.android.vending", store.getPackage());

        click(words.getChange_playlist());
        // The rate intent was already taken above, so this is the playlist screen's intent.
        Intent playlists = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaylistActivity.class.getName(), playlists.getComponent().getClassName());
        assertTrue(playlists.getBooleanExtra("is_home", false));

        click(words.getAdd_playlist());
        // dialog() waits for the add dialog and its view, which makes it the check here.
        dialog("fragment_add");
    }

    @Test
    public void homeCategoriesPickTheHomeRows() {
        openSettings();
        // Row 4 is stored as 4; getInt's default of 1 differs from both picks, so a missing key
        // would fail.
        pick(words.getHomeVod(), "fragment_home_category", 4);
        assertTrue(closed("fragment_home_category"));
        assertEquals(4, prefs.getInt("home_vod_category", 1));
        pick(words.getHomeSeries(), "fragment_home_category", 3);
        assertEquals(3, prefs.getInt("home_series_category", 1));

        HomeFragment home = (HomeFragment) openSection(main.getString(R.string.menu_home), HomeFragment.class);
        // With picks 4 and 3, the home rows hold Comedy and Documentary, and the title names the
        // first.
        assertEquals(Arrays.asList("Comedy", "Documentary"), names(home.categories));
        assertEquals("Latest Comedy", home.binding.categoryTitleText.getText().toString());
    }

    @Test
    public void clockAndSectionRowsShowOrHide() {
        openSettings();
        // Hiding turns the row into the show_clock row, which is clicked next to undo it.
        click(words.getHide_clock());
        assertEquals(View.GONE, main.clockView.getVisibility());
        assertTrue(rowLabels().contains(words.getShow_clock()));
        click(words.getShow_clock());
        assertEquals(View.VISIBLE, main.clockView.getVisibility());

        // Each hide row removes its section from the menu; with all three hidden, the menu keeps
        // home, catch-up, search and settings in that order.
        click(words.getHide_live());
        assertFalse(Host.texts(main.menuView).contains(words.getLive_tv()));
        click(words.getHide_movies());
        click(words.getHide_series());
        assertEquals(Arrays.asList(main.getString(R.string.menu_home), words.getCatch_up(), words.getSearch(),
                main.getString(R.string.menu_settings)), Host.texts(main.menuView));
        click(words.getShow_live());
        assertTrue(Host.texts(main.menuView).contains(words.getLive_tv()));
    }
}
