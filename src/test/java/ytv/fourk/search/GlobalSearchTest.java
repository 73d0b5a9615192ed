/*
 * Robolectric tests of the main activity's search section, run against a local host that serves a
 * catalogue. setUp empties the Realm store, serves the catalogue with two adult movie categories
 * and one movie in the second, then connects and starts the main screen. Each test opens the
 * search section, types text through type(), waits for the three result sets to load, and checks
 * the rows, their visibility, toasts, focus, or the screen a hit opens. Every RealmResults the
 * fragment holds is collected in results so that tearDown can detach their change listeners before
 * the host stops.
 */
package ytv.fourk.search;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.handlers.LiveChannelFragment;
import app.handlers.LiveTvFullFragment;
import app.handlers.PlayerFragment;
import app.keynav.LockDialogFragment;
import app.movies.MovieDetailFragment;
import app.settings.SettingsFragment;
import io.realm.RealmResults;
import io.realm.Realm;
import search.listeners.GlobalSearchFragment;
import utils.DeviceInfo;
import ytv.fourk.Host;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.main.MainScreen;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.series.SeriesDetailsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ytv.fourk.Host.item;
import static ytv.fourk.main.MainScreen.later;
import static ytv.fourk.main.MainScreen.press;
import static ytv.fourk.main.MainScreen.section;

/** Global search: typed text over the stored channels, movies and series, and the hits' screens. */
// A television-sized screen, so that each row shows all its hits
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class GlobalSearchTest {
    private Host host;
    private MainActivity main;
    /**
     * The fragment last typed into; type() sets it, and the last test sets it back to null so that
     * tearDown collects nothing from it.
     */
    private GlobalSearchFragment search;
    // Every search's results: their listeners go when the test ends, as the store outlives it
    private final List<RealmResults> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // The store is flushed before the catalogue is served and downloaded, so only this test's
        // download supplies hits.
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        // Two adult movie categories; a movie in the second one
        MainScreen.serveCatalogue(host, data -> {
            data.getAsJsonArray("vod_categories").add(category("12", "Adult"));
            data.getAsJsonArray("vod_categories").add(category("13", "XXX Late"));
            // deepCopy gives the new movie every field of the first stream, and only the edited
            // ones differ; adding the same object instead would let these edits change the first
            // stream too.
            JsonObject movie = data.getAsJsonArray("vod_streams").get(0).deepCopy().getAsJsonObject();
            movie.addProperty("name", "Night Owl");
            movie.addProperty("stream_id", 204);
            movie.addProperty("category_id", "13");
            movie.addProperty("category_name", "XXX Late");
            data.getAsJsonArray("vod_streams").add(movie);
            // vod_info is keyed by stream id as a string, so the copy of "201"'s info is stored
            // under "204" to give Night Owl a detail screen.
            JsonObject info = data.getAsJsonObject("vod_info").getAsJsonObject("201").deepCopy();
            info.getAsJsonObject("movie_data").addProperty("name", "Night Owl");
            info.getAsJsonObject("movie_data").addProperty("stream_id", 204);
            data.getAsJsonObject("vod_info").add("204", info);
        });
        main = MainScreen.start(MainScreen.connect(host)).get();
    }

    /**
     * A top-level category object (parent_id 0) with the id and name the catalogue's categories
     * use.
     */
    private static JsonObject category(String id, String name) {
        JsonObject category = new JsonObject();
        category.addProperty("category_id", id);
        category.addProperty("category_name", name);
        category.addProperty("parent_id", 0);
        return category;
    }

    @After
    public void tearDown() {
        // Back or another search may have replaced the fragment's results since they were last
        // collected, so its current ones are added again.
        if (search != null) {
            remember();
        }
        // Listeners come off before host.stop(), because the store outlives the test and would go
        // on calling them.
        for (RealmResults found : results) {
            found.removeAllChangeListeners();
        }
        host.stop();
    }

    /**
     * Setting the text starts the search; results are collected only after all three loaded flags
     * are true, so the fields hold this search's sets and not the previous ones.
     */
    private void type(String text) {
        search = (GlobalSearchFragment) section(main);
        search.binding.searchEditText.setText(text);
        Host.waitFor(() -> search.liveLoaded && search.movieLoaded && search.seriesLoaded);
        remember();
    }

    private void remember() {
        results.addAll(Arrays.asList(search.liveResults, search.movieResults, search.seriesResults));
    }

    /** Back from a hit's screen to the search, which searches its text again. */
    private void back() {
        press(main, KeyEvent.KEYCODE_BACK);
        // Waits until the same fragment instance is the section again and its view has been
        // rebuilt.
        Host.waitFor(() -> section(main) == search && search.getView() != null);
        remember();
    }

    private static List<String> hits(RecyclerView row) {
        return Host.texts(row);
    }

    /**
     * Only attached children are scanned; on the TV-sized screen each row shows all its hits. If
     * no child matches, nothing is clicked and the caller's next wait fails.
     */
    private void click(RecyclerView row, String name) {
        Host.waitFor(() -> hits(row).contains(name));
        for (int i = 0; i < row.getChildCount(); i++) {
            // The first child whose texts contain the name is clicked, and the search stops there.
            if (Host.texts(row.getChildAt(i)).contains(name)) {
                row.getChildAt(i).performClick();
                return;
            }
        }
    }

    @Test
    public void typingFindsStoredChannelsMoviesAndSeries() {
        MainScreen.open(main, "search");
        type("e");
        // Waits on the series row's count, because the loaded flags can be set before the rows
        // show their hits.
        Host.waitFor(() -> hits(search.binding.seriesGrid).size() == 2);
        // The adult live category stays out
        assertEquals(new HashSet<>(Arrays.asList("City News", "World News", "Sports One")), new HashSet<>(hits(search.binding.channelsGrid)));
        assertEquals(new HashSet<>(Arrays.asList("The Long Road", "Quiet Harbour")), new HashSet<>(hits(search.binding.vodGrid)));
        assertEquals(new HashSet<>(Arrays.asList("Deep Blue", "Paper Town")), new HashSet<>(hits(search.binding.seriesGrid)));
        assertEquals(Arrays.asList("Live TV", "Movies", "Series"), Arrays.asList(search.binding.liveText.getText().toString(),
                search.binding.moviesText.getText().toString(), search.binding.seriesText.getText().toString()));
    }

    @Test
    public void backLeavesTheSearchForTheMenu() {
        MainScreen.open(main, "search");
        type("harbour");
        // Opened from the menu, the screen shows no back button of its own; the remote's Back leaves it
        assertEquals(View.GONE, search.binding.backButton.getVisibility());
        // Back is pressed with the focus in the text field, so the key leaves the screen from
        // there.
        search.binding.searchEditText.requestFocus();
        press(main, KeyEvent.KEYCODE_BACK);
        assertTrue(main.menuView.hasFocus());
    }

    @Test
    public void emptyRowsHideAndNothingFoundSaysSo() {
        MainScreen.open(main, "search");
        type("harbour");
        // With "harbour" only the movie row has a hit; the empty channel and series rows hide
        // together with their headings, and no toast appears.
        Host.waitFor(() -> hits(search.binding.vodGrid).equals(Arrays.asList("Quiet Harbour")));
        assertEquals(View.GONE, search.binding.channelsGrid.getVisibility());
        assertEquals(View.GONE, search.binding.liveText.getVisibility());
        assertEquals(View.GONE, search.binding.seriesGrid.getVisibility());
        assertEquals(View.GONE, search.binding.seriesText.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        // "zzz" matches nothing in any row: the movie row hides too, a toast says so, and the
        // focus stays in the text field.
        type("zzz");
        assertEquals(View.GONE, search.binding.vodGrid.getVisibility());
        assertEquals(View.GONE, search.binding.moviesText.getVisibility());
        assertEquals("No result", ShadowToast.getTextOfLatestToast());
        assertTrue(search.binding.searchEditText.hasFocus());
    }

    @Test
    public void hitsOpenTheMovieAndSeriesDetailAndTheFullScreenChannel() {
        MainScreen.open(main, "search");
        type("e");
        click(search.binding.vodGrid, "Quiet Harbour");
        Host.waitFor(() -> section(main) instanceof MovieDetailFragment && section(main).getView() != null
                && Host.texts(section(main).getView()).contains("Quiet Harbour"));

        // Returning searches "e" again, so click() waits for the series hit to be shown once more
        // before it clicks.
        back();
        click(search.binding.seriesGrid, "Deep Blue");
        Host.waitFor(() -> section(main) instanceof SeriesDetailsFragment && section(main).getView() != null
                && Host.texts(section(main).getView()).contains("Deep Blue"));

        back();
        click(search.binding.channelsGrid, "World News");
        // The channel hit opens LiveChannelFragment; the wait lasts until the player has a current
        // channel, so that its name and its hidden channel panel can be checked.
        Host.waitFor(() -> section(main) instanceof LiveChannelFragment && ((PlayerFragment) section(main)).currentChannel != null);
        PlayerFragment player = (PlayerFragment) section(main);
        assertEquals("live_tv", main.currentTag);
        assertEquals("World News", player.currentChannelName);
        assertEquals(View.GONE, player.layChannel.getVisibility());
    }

    @Test
    public void adultMovieOpensOnlyWithThePin() {
        MainScreen.open(main, "search");
        type("owl");
        click(search.binding.vodGrid, "Night Owl");
        Host.waitFor(() -> lock() != null && lock().getView() != null);

        // A PIN other than the portal's keeps the search as the section and clears the field;
        // later(300) leaves time for a navigation that must not happen.
        lock().etPassword.setText("9999");
        lock().okButton.performClick();
        later(300);
        assertTrue(section(main) instanceof GlobalSearchFragment);
        assertEquals("", lock().etPassword.getText().toString());

        // The right PIN is the portal's parental-control code for this device's MAC address.
        String mac = DeviceInfo.getMacAddress(RuntimeEnvironment.getApplication());
        lock().etPassword.setText(host.portal.parentControl(mac));
        lock().okButton.performClick();
        Host.waitFor(() -> section(main) instanceof MovieDetailFragment && section(main).getView() != null
                && Host.texts(section(main).getView()).contains("Night Owl"));
    }

    /**
     * The lock dialog is a child of the search fragment; this returns null until it has been
     * added.
     */
    private LockDialogFragment lock() {
        return (LockDialogFragment) search.getChildFragmentManager().findFragmentByTag("fragment_lock");
    }

    @Test
    public void focusComesBackToTheHitAfterItsDetail() {
        MainScreen.open(main, "search");
        type("e");
        // The second hit is focused before the click, so that after Back and 300 ms the same item
        // is checked to have the focus again.
        item(search.binding.vodGrid, 1).requestFocus();
        item(search.binding.vodGrid, 1).performClick();
        Host.waitFor(() -> section(main) instanceof MovieDetailFragment && section(main).getView() != null);

        back();
        later(300);
        assertTrue(item(search.binding.vodGrid, 1).hasFocus());
    }

    @Test
    public void onATvDeviceRowsShowHitsAndAChannelOpensTheFullScreenPlayer() {
        // Device type entry 0 is picked in the settings; with that type a channel hit opens
        // LiveTvFullFragment instead of LiveChannelFragment.
        SettingsFragment settings = (SettingsFragment) MainScreen.open(main, "settings");
        MainScreen.clickSetting(main, "Select device type");
        MainScreen.pick(settings, "fragment_device_type", 0);
        MainScreen.open(main, "search");
        type("e");
        Host.waitFor(() -> hits(search.binding.vodGrid).size() == 2);
        click(search.binding.channelsGrid, "World News");
        Host.waitFor(() -> section(main) instanceof LiveTvFullFragment && "World News".equals(((PlayerFragment) section(main)).currentChannelName));
    }

    /** As in Realm, the store no longer reports to the results of a screen that is gone. */
    @Test
    public void aSearchLeftForAChannelHearsNothingOfTheNextDownload() throws Exception {
        MainScreen.open(main, "search");
        type("world");
        click(search.binding.channelsGrid, "World News");
        Host.waitFor(() -> section(main) instanceof LiveChannelFragment);
        // Dropping the fragment and its collected results lets the collector free the gone screen,
        // and leaves tearDown no listeners of it to remove.
        search = null;
        results.clear();
        System.gc();

        // The next download finds no "world": the search's results would turn empty
        MainScreen.serveCatalogue(host, data -> data.getAsJsonArray("live_streams").get(1).getAsJsonObject().addProperty("name", "Second News"));
        MainScreen.connect(host);
        MainScreen.later(1000);
    }
}
