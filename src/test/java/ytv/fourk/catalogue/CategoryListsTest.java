/*
 * Checks the static category lists on MyApp that the main screen's start fills for live, movies,
 * series and catch-up. setUp starts the servers, flushes Realm and empties the four lists. Each
 * test then sets preferences or acts in the settings dialogs, opens the main screen through
 * MainScreen.connect and Screens.openMain, and compares category ids. The expected values come
 * from list, which puts the fixed entries ahead of the given ids; ids reads each CategoryModel's
 * id in list order.
 */
package ytv.fourk.catalogue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.keynav.ButtonFocusFragment;
import app.keynav.SortCategoriesFragment;
import io.realm.Realm;
import ytv.fourk.Host;
import ytv.fourk.R;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.main.MainScreen;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.playlist.Screens;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static ytv.fourk.playlist.Screens.fragment;
import static ytv.fourk.playlist.Screens.rows;
import static ytv.fourk.playlist.Screens.waitForFragment;

/**
 * The category lists the sections read (MyApp): fixed entries first, then the server's order, A-Z,
 * Z-A or the user's own, without the hidden ones; catch-up from the channels with an archive.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryListsTest {
    /**
     * Live has a fourth fixed entry, lock_id, which movies and series lack.
     */
    private static final List<String> LIVE_FIXED = asList("resume_id", "all_id", "fav_id", "lock_id");
    private static final List<String> FIXED = asList("resume_id", "all_id", "fav_id");
    private Host host;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // Flushing before any start means the lists are built from this test's download alone.
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        // The lists of a fresh process
        MyApp.liveCategories = new ArrayList();
        // All four lists are static, so values left by an earlier start could satisfy the checks
        // unless they are replaced here.
        MyApp.vodCategories = new ArrayList();
        MyApp.seriesCategories = new ArrayList();
        MyApp.catchUpCategories = new ArrayList();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static List<String> ids(List categories) {
        List<String> ids = new ArrayList<>();
        for (Object category : categories) {
            // Every element must be a CategoryModel; any other element fails the cast.
            ids.add(((CategoryModel) category).getId());
        }
        return ids;
    }

    /**
     * A copy of the fixed entries is made, so the shared constants are never changed by addAll.
     */
    private static List<String> list(List<String> fixed, String... ids) {
        List<String> list = new ArrayList<>(fixed);
        list.addAll(asList(ids));
        return list;
    }

    @Test
    public void mainScreenListsEachSectionsCategoriesAfterTheFixedOnes() {
        // One user live group named Mine. The expected list shows it under id 6000, after the
        // fixed entries and ahead of the server's 1, 2 and 3.
        prefs.edit().putString("live_groups", "[\"Mine\"]").apply();
        Screens.openMain(MainScreen.connect(host));

        // The user's live group comes right after the fixed entries
        assertEquals(list(LIVE_FIXED, "6000", "1", "2", "3"), ids(MyApp.liveCategories));
        // Movies and series get neither the lock entry nor the user group, only the three fixed
        // entries and the server's ids.
        assertEquals(list(FIXED, "10", "11"), ids(MyApp.vodCategories));
        assertEquals(list(FIXED, "20", "21"), ids(MyApp.seriesCategories));
        // Catch-up: only News and Sports have channels with an archive
        Host.waitFor(() -> ids(MyApp.catchUpCategories).equals(asList("1", "2")));
    }

    @Test
    public void liveOrderPickedInSettingsReordersTheLiveList() {
        MainActivity main = Screens.openMain(MainScreen.connect(host));
        // Picking the third row in the sort dialog closes the dialog. The live list then reads 2,
        // 1, 3 after the fixed entries instead of the server's 1, 2, 3.
        MainScreen.clickSetting(main, main.wordModels.getLiveCategorySort());
        SortCategoriesFragment sort = (SortCategoriesFragment) waitForFragment(main, "fragment_custom_sort_category");
        Host.waitFor(() -> rows(sort, R.id.recyclerGroups) != null);
        rows(sort, R.id.recyclerGroups).getChildAt(2).performClick();
        Host.waitFor(() -> fragment(main, "fragment_custom_sort_category") == null);
        assertEquals(list(LIVE_FIXED, "2", "1", "3"), ids(MyApp.liveCategories));
    }

    @Test
    public void movieAndSeriesOrdersFromThePreferences() {
        // With vod_category_order 1 the server's 10, 11 become 11, 10. With series_category_order
        // 3, the ids kept under series_custom_categories_ids plus the catalogue user come first,
        // so 21 precedes 20. Because the key includes the user, a custom order belongs to one
        // account.
        String user = host.catalogue.user();
        prefs.edit().putInt("vod_category_order", 1).putInt("series_category_order", 3)
                .putString("series_custom_categories_ids" + user, "[\"21\"]").apply();
        Screens.openMain(MainScreen.connect(host));

        assertEquals(list(FIXED, "11", "10"), ids(MyApp.vodCategories));
        assertEquals(list(FIXED, "21", "20"), ids(MyApp.seriesCategories));
    }

    @Test
    public void hiddenCategoriesStayHiddenOnTheNextStart() {
        MainActivity main = Screens.openMain(MainScreen.connect(host));
        // Hiding Adult, Comedy and Animation leaves ids 3, 11 and 21 out of the next start's
        // lists.
        hide(main, main.wordModels.getHide_live_category(), "Adult");
        hide(main, main.wordModels.getHide_vod_category(), "Comedy");
        hide(main, main.wordModels.getHide_series_category(), "Animation");

        // The main screen's start reads what the dialogs kept
        Screens.openMain(MainScreen.connect(host));
        assertEquals(list(LIVE_FIXED, "1", "2"), ids(MyApp.liveCategories));
        assertEquals(list(FIXED, "10"), ids(MyApp.vodCategories));
        assertEquals(list(FIXED, "20"), ids(MyApp.seriesCategories));
    }

    /** Ticks the category in the setting's checklist and confirms. */
    private static void hide(MainActivity main, String setting, String category) {
        // The order of waits matters: the dialog must be attached and its list filled before a row
        // can be ticked, and the next hide must not open while this dialog is still showing.
        MainScreen.clickSetting(main, setting);
        ButtonFocusFragment dialog = (ButtonFocusFragment) waitForFragment(main, "fragment_hide_category");
        Host.waitFor(() -> rows(dialog, R.id.recyclerGroups) != null);
        Screens.clickRow(dialog.getView(), category);
        // OK keeps the ticked category; the test then waits for the dialog to close before
        // returning.
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        Host.waitFor(() -> fragment(main, "fragment_hide_category") == null);
    }
}
