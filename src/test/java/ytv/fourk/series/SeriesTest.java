/*
 * Robolectric tests of the series section, opened from the main activity's menu after a playlist
 * connects: grid and categories, sort, paging, favourites, the detail screen, and the phone and TV
 * episode players. setUp swaps the host's catalogue server for one that serves a file built by
 * largerCatalogue(), and it flushes the store. Robolectric records the intent a click starts but
 * does not launch it, so the player tests build the named activity themselves from that intent.
 * While they wait on playback, await() moves the main looper's clock forward. Watch progress is
 * written and read through SeriesPlayerActivity's static save and load methods.
 */
package ytv.fourk.series;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.keynav.EpisodesFragment;
import app.keynav.ErrorDialog;
import app.settings.SettingsFragment;
import io.realm.Realm;
import server.CatalogueServer;
import utils.DeviceInfo;
import ytv.fourk.Host;
import ytv.fourk.main.MainScreen;
import ytv.fourk.R;
import ytv.fourk.base.CategoryEntry;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.base.PipPlayerActivity;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.ResumeModel;
import ytv.fourk.models.SeriesModel;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.series.SeriesDetailsFragment;
import ytv.fourk.pages.series.SeriesFragment;
import ytv.fourk.pages.series.SeriesMobilePlayerActivity;
import ytv.fourk.pages.series.SeriesMobilePlayerListener;
import ytv.fourk.pages.series.SeriesPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The series section, opened from the main screen's menu after a playlist connects: browsing, the
 * detail screen and the two episode players. The catalogue is the stand-in's with 22 more
 * documentaries (for paging) and a second season of "Deep Blue". The host's part in playback is
 * Robolectric's audio track shadow, which takes the stand-in's one-second tone (raw PCM) without a
 * codec; the player's threads run by the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class SeriesTest {
    /**
     * Holds the generated catalogue file; the folder is removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Host host;
    private MainActivity main;
    private SeriesFragment series;
    /**
     * The app's "PREF" preferences, where the chosen sort is saved as "series_order".
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // The server Host started is stopped before the new one serving the larger file takes its
        // place.
        host.catalogue.stop();
        host.catalogue = new CatalogueServer(0, largerCatalogue());
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The stand-in's catalogue, plus "Reef 01" to "Reef 22" and "Deep Blue" season 2, whose episode lasts 200 s. */
    private String largerCatalogue() throws Exception {
        JsonObject data;
        // The base file is read by a path relative to the working directory.
        try (Reader reader = new FileReader("stubs/server/catalogue.json")) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        // deepBlue is the live object inside data, not a copy, so adding season 2 to it changes
        // the file that gets written.
        JsonObject deepBlue = data.getAsJsonObject("series_info").getAsJsonObject("301");
        // The reefs' info is copied from Deep Blue before season 2 is added, so each reef has only
        // season 1.
        for (int i = 1; i <= 22; i++) {
            JsonObject reef = data.getAsJsonArray("series").get(0).getAsJsonObject().deepCopy();
            reef.addProperty("name", String.format("Reef %02d", i));
            reef.addProperty("series_id", 400 + i);
            // last_modified rises with i: Reef 01 gets 1600000001 and Reef 22 gets 1600000022.
            reef.addProperty("last_modified", String.valueOf(1600000000 + i));
            data.getAsJsonArray("series").add(reef);
            data.getAsJsonObject("series_info").add(String.valueOf(400 + i), deepBlue.deepCopy());
        }
        JsonObject season2 = new JsonObject();
        season2.addProperty("season_number", 2);
        season2.addProperty("name", "Season 2");
        deepBlue.getAsJsonArray("seasons").add(season2);
        // The new episode is a copy of season 1's first episode, with a new id, season number,
        // title and media_seconds.
        JsonObject episode = deepBlue.getAsJsonObject("episodes").getAsJsonArray("1").get(0).getAsJsonObject().deepCopy();
        episode.addProperty("id", "3013");
        episode.addProperty("media_seconds", 200);
        episode.addProperty("season", 2);
        episode.addProperty("title", "Deep Blue - S02E01");
        JsonArray episodes = new JsonArray();
        episodes.add(episode);
        deepBlue.getAsJsonObject("episodes").add("2", episodes);
        // The JSON is written as UTF-8 into the temporary folder, and its path is what
        // CatalogueServer is given.
        File file = folder.newFile("catalogue.json");
        Files.write(file.toPath(), new Gson().toJson(data).getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /**
     * Launcher -> the playlist's "connect" -> the main screen -> "Series" in its menu; with tv, the
     * device type is first set to TV in the settings.
     */
    private void openSeries(boolean tv) {
        // setup() runs the activity through create, start and resume with the connect intent.
        main = Robolectric.buildActivity(MainActivity.class, MainScreen.connect(host)).setup().get();
        if (tv) {
            SettingsFragment settings = (SettingsFragment) openSection(main.getString(R.string.menu_settings), SettingsFragment.class);
            List<String> rows = new ArrayList<>();
            // The settings rows are read by name to find the position of the device-type entry;
            // position 0 of its dialog is then clicked, which per the method's comment is TV.
            for (Object row : (List) settings.adapter.items) {
                rows.add(((CategoryEntry) row).name);
            }
            Host.item(settings.binding.settingRecycler, rows.indexOf(main.wordModels.getSelect_device_type())).performClick();
            Host.waitFor(() -> settings.getChildFragmentManager().findFragmentByTag("fragment_device_type") != null);
            View dialog = settings.getChildFragmentManager().findFragmentByTag("fragment_device_type").getView();
            Host.item(dialog.findViewById(R.id.recyclerGroups), 0).performClick();
        }
        // The menu label comes from the activity's word models, so the lookup follows the app's
        // own text.
        series = (SeriesFragment) openSection(main.wordModels.getSeries(), SeriesFragment.class);
        Host.waitFor(() -> series.binding.recyclerMovie.getChildCount() > 0);
    }


    /** A click on the menu's label, once the screen has settled; the section it opens. */
    private Fragment openSection(String label, Class<?> section) {
        // A second of looper time lets the menu lay out. Every child whose texts contain the label
        // is clicked, since the loop does not stop at the first.
        idleFor(1);
        for (int i = 0; i < main.menuView.getChildCount(); i++) {
            if (Host.texts(main.menuView.getChildAt(i)).contains(label)) {
                main.menuView.getChildAt(i).performClick();
            }
        }
        Host.waitFor(() -> section.isInstance(main.currentFragment()));
        return main.currentFragment();
    }

    /** The names of the series the grid holds, in its order. */
    private List<String> gridNames() {
        List<String> names = new ArrayList<>();
        // Names come from the fragment's data list, not from the views, so posters that are not
        // attached are counted too.
        for (Object item : series.seriesList) {
            names.add(((SeriesModel) item).getName());
        }
        return names;
    }

    private View categoryRow(String name) {
        // The row is looked up by its index in the fragment's categories list, which is the same
        // as its position in the category recycler.
        for (int i = 0; i < series.categories.size(); i++) {
            if (((CategoryModel) series.categories.get(i)).getName().equals(name)) {
                return Host.item(series.binding.recyclerCategory, i);
            }
        }
        throw new AssertionError("no category " + name);
    }

    /** Like Host.waitFor, with the main looper's clock moving on, which the player's threads run by. */
    private static void await(BooleanSupplier condition) {
        // The deadline is 20 s of real time. Each round moves the looper clock by 20 ms and sleeps
        // 10 ms, so that the player's other threads can run.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void idleFor(int seconds) {
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Focuses the grid's poster at the position and waits for the detail panel to name it. */
    private void focusPoster(int position) {
        // Once the poster has the focus, a second of looper time passes before the wait, so the
        // panel's update can run.
        Host.item(series.binding.recyclerMovie, position).requestFocus();
        idleFor(1);
        String name = gridNames().get(position);
        Host.waitFor(() -> series.binding.movieTitle.getText().toString().equals(name));
    }

    private void key(int keyCode) {
        // Both key down and key up go to the activity, followed by a second of looper time.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idleFor(1);
    }

    private List<String> categoryTexts() {
        return Host.texts(series.binding.recyclerCategory);
    }

    /** A click on the poster of "Deep Blue" opens its detail screen, which lists its seasons. */
    private SeriesDetailsFragment openDetail(boolean tv) {
        openSeries(tv);
        Host.item(series.binding.recyclerMovie, gridNames().indexOf("Deep Blue")).performClick();
        Host.waitFor(() -> main.currentFragment() instanceof SeriesDetailsFragment);
        SeriesDetailsFragment detail = (SeriesDetailsFragment) main.currentFragment();
        // The wait lasts until the seasons list shows exactly the two seasons, which means the
        // server's info has arrived.
        Host.waitFor(() -> Host.texts(detail.binding.seasonsList).equals(Arrays.asList("Season 1", "Season 2")));
        return detail;
    }

    /** A click on the episode of the detail screen, and the player the intent names, started. */
    private Intent playEpisode(SeriesDetailsFragment detail, int position) {
        // A started activity is only recorded; getNextStartedActivity takes it off the queue, and
        // the one-element array carries it out of the lambda.
        Host.waitFor(() -> detail.binding.episodesList.getChildCount() > position);
        Host.item(detail.binding.episodesList, position).performClick();
        Intent[] started = new Intent[1];
        Host.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Starts the player activity of the intent, and sees the player it made get ready on the
     * episode's stream and its position move.
     */
    private <T extends PipPlayerActivity> T startPlayer(Class<T> activityClass, Intent intent, String episodeId) {
        // Only create() runs at first, so the listener is on the player before start and resume
        // and sees every state change.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).create();
        ExoPlayer player = controller.get().player;
        List<Integer> states = new ArrayList<>();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                states.add(state);
            }
        });
        controller.start().postCreate(null).resume().visible();
        // READY alone does not prove playback; the position must also move past 0.
        await(() -> states.contains(Player.STATE_READY) && player.getCurrentPosition() > 0);
        assertEquals(episodeUrl(episodeId), player.getCurrentMediaItem().localConfiguration.uri.toString());
        return controller.get();
    }

    private String episodeUrl(String id) {
        // The episode URL is address, "series/", user, password and the id with ".mp4", joined
        // with slashes.
        return host.catalogue.address() + "series/" + host.catalogue.user() + "/" + host.catalogue.password() + "/" + id + ".mp4";
    }

    @Test
    public void browseListsCategoriesPostersAndTheFocusedSeriesDetails() {
        openSeries(false);
        // Ten texts are five categories, each a label followed by its count. 24 is the base file's
        // two series plus the 22 reefs; Documentary's 23 is the reefs plus one.
        Host.waitFor(() -> categoryTexts().size() == 10);
        assertEquals(Arrays.asList("Recently viewed", "0", "All", "24", "Favourites", "0", "Documentary", "23", "Animation", "1"),
                categoryTexts());
        assertEquals(24, gridNames().size());

        // "Deep Blue" has two seasons on the server; the store knows none
        focusPoster(gridNames().indexOf("Deep Blue"));
        List<String> panel = Host.texts(series.getView());
        assertTrue(panel.toString(), panel.containsAll(Arrays.asList("Deep Blue", "2021 •", "2 Seasons", "8.2", "Life in the oceans.", "Nature")));

        categoryRow("Animation").performClick();
        Host.waitFor(() -> gridNames().equals(Arrays.asList("Paper Town")));
    }

    @Test
    public void sortIsKeptAsSeriesOrder() {
        openSeries(false);
        // Selecting a sort saves its index and reloads the grid, so the test waits on the
        // preference and on the new order. The read's default is 1.
        series.binding.sortSpinner.setSelection(2);
        Host.waitFor(() -> prefs.getInt("series_order", 1) == 2);
        Host.waitFor(() -> gridNames().size() == 24 && gridNames().subList(0, 3).equals(Arrays.asList("Deep Blue", "Paper Town", "Reef 01")));

        series.binding.sortSpinner.setSelection(3);
        Host.waitFor(() -> prefs.getInt("series_order", 1) == 3);
        Host.waitFor(() -> gridNames().size() == 24 && gridNames().subList(0, 3).equals(Arrays.asList("Reef 22", "Reef 21", "Reef 20")));
    }

    @Test
    public void rewindAndFastForwardPageTheGridByTen() {
        openSeries(false);
        focusPoster(0);

        // Each fast forward moves the focused position by ten: 0 to 10, then to 20. A third step
        // would reach 30, past the last index, 23, so the position stays at 20. Rewind brings it
        // back to 10, and the panel names that poster.
        key(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        Host.waitFor(() -> series.seriesPosition == 10);
        key(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        Host.waitFor(() -> series.seriesPosition == 20);
        // 24 posters: a page more would pass the end
        key(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        assertEquals(20, series.seriesPosition);
        key(KeyEvent.KEYCODE_MEDIA_REWIND);
        Host.waitFor(() -> series.seriesPosition == 10);
        Host.waitFor(() -> series.binding.movieTitle.getText().toString().equals(gridNames().get(10)));
    }

    @Test
    public void longPressTogglesTheFavourite() {
        openSeries(false);
        int position = gridNames().indexOf("Paper Town");
        // A long click toggles the favourite. The Favourites label and its count are texts 4 and 5
        // of the category row, and the poster shows its favourite mark.
        Host.item(series.binding.recyclerMovie, position).performLongClick();
        Host.waitFor(() -> categoryTexts().subList(4, 6).equals(Arrays.asList("Favourites", "1")));
        assertTrue(((SeriesModel) series.seriesList.get(position)).isIs_favorite());
        Host.waitFor(() -> Host.item(series.binding.recyclerMovie, position).findViewById(R.id.image_fav).getVisibility() == View.VISIBLE);

        Host.item(series.binding.recyclerMovie, position).performLongClick();
        Host.waitFor(() -> categoryTexts().subList(4, 6).equals(Arrays.asList("Favourites", "0")));
        assertFalse(((SeriesModel) series.seriesList.get(position)).isIs_favorite());
    }

    @Test
    public void detailShowsSeasonsAndEpisodesWithTheirWatchProgress() {
        // 30 of 44 minutes of the second episode were watched
        SeriesPlayerActivity.saveEpisodeProgress(new AppRepository(RuntimeEnvironment.getApplication(), 0), "3012", 1800000, 2640000);
        // Progress was saved for episode "3012" before the detail opened, so its row reads it.
        SeriesDetailsFragment detail = openDetail(false);
        assertTrue(Host.texts(detail.getView()).containsAll(Arrays.asList("Deep Blue", "2 Seasons", "Life in the oceans.")));

        Host.waitFor(() -> detail.binding.episodesList.getChildCount() == 2);
        assertEquals(Arrays.asList("S1 .E1", "Deep Blue - S01E01", "0h 45m 0s", "S1 .E2", "Deep Blue - S01E02", "0h 44m 0s"),
                Host.texts(detail.binding.episodesList));
        ProgressBar watched = Host.item(detail.binding.episodesList, 1).findViewById(R.id.seekBar);
        assertEquals(View.VISIBLE, watched.getVisibility());
        // 1800000 of 2640000 ms is 68.2%, shown as 68. The first episode has no saved progress, so
        // its bar is invisible but keeps its space.
        assertEquals(68, watched.getProgress());
        assertEquals(View.INVISIBLE, Host.item(detail.binding.episodesList, 0).findViewById(R.id.seekBar).getVisibility());

        // The season 2 episode shows the duration text carried over from the episode it was copied
        // from, not its 200 media_seconds.
        Host.item(detail.binding.seasonsList, 1).performClick();
        Host.waitFor(() -> Host.texts(detail.binding.episodesList).equals(Arrays.asList("S2 .E1", "Deep Blue - S02E01", "0h 45m 0s")));

        detail.binding.favButton.performClick();
        Host.waitFor(() -> detail.binding.genreImage.getVisibility() == View.VISIBLE);
        assertTrue(detail.series.isIs_favorite());
    }

    @Test
    public void phonePlayerPlaysTheEpisodeThenTheNextAtItsEnd() {
        SeriesDetailsFragment detail = openDetail(false);
        // Without the TV device type, the detail asks for the phone player.
        Intent intent = playEpisode(detail, 0);
        assertEquals(SeriesMobilePlayerActivity.class.getName(), intent.getComponent().getClassName());

        SeriesMobilePlayerActivity player = startPlayer(SeriesMobilePlayerActivity.class, intent, "3011");

        // The one-second episode ends: the next one of the season plays, and after it the player closes
        await(() -> player.titleText.getText().toString().equals("Deep Blue - S01E02"));
        await(player::isFinishing);

        // Back on the list, the series is among the recently viewed
        main.onBackPressed();
        Host.waitFor(() -> main.currentFragment() == series);
        Host.waitFor(() -> categoryTexts().subList(0, 2).equals(Arrays.asList("Recently viewed", "1")));
    }

    @Test
    public void episodesDialogSwitchesTheEpisode() {
        SeriesDetailsFragment detail = openDetail(false);
        Intent intent = playEpisode(detail, 0);
        ActivityController<SeriesMobilePlayerActivity> controller = Robolectric.buildActivity(SeriesMobilePlayerActivity.class, intent).create();
        SeriesMobilePlayerActivity player = controller.get();
        // Paused, so that the one-second episode stays
        player.playPauseButton.performClick();
        controller.start().postCreate(null).resume().visible();

        player.findViewById(R.id.btn_episodes).performClick();
        Host.waitFor(() -> player.getSupportFragmentManager().findFragmentByTag("fragment_episodes") != null);
        EpisodesFragment episodes = (EpisodesFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_episodes");
        Host.item(episodes.episodeList, 1).performClick();
        // The switch is checked with no wait: the media item and title change within the click,
        // and the dialog closes afterwards.
        assertEquals(episodeUrl("3012"), player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Deep Blue - S01E02", player.titleText.getText().toString());
        Host.waitFor(() -> player.getSupportFragmentManager().findFragmentByTag("fragment_episodes") == null);
    }

    @Test
    public void tvPlayerIsChosenByTheDeviceTypeAndPlaysTheNextAtTheEnd() {
        SeriesDetailsFragment detail = openDetail(true);
        Intent intent = playEpisode(detail, 0);
        assertEquals(SeriesPlayerActivity.class.getName(), intent.getComponent().getClassName());

        SeriesPlayerActivity player = startPlayer(SeriesPlayerActivity.class, intent, "3011");

        // episodePosition 1 is the second episode of season 1.
        await(() -> player.episodePosition == 1 && player.titleText.getText().toString().equals("Deep Blue - S01E02"));
        await(player::isFinishing);
    }

    @Test
    public void failingStreamIsRetriedThenTheErrorDialogMovesOn() {
        SeriesDetailsFragment detail = openDetail(false);
        Intent intent = playEpisode(detail, 0);
        // The server stops after the intent is taken and before the player is built, so the stream
        // cannot load. The error dialog appears when retryCount reaches 4.
        host.catalogue.stop();

        SeriesMobilePlayerActivity player = Robolectric.buildActivity(SeriesMobilePlayerActivity.class, intent).setup().get();
        await(() -> player.getSupportFragmentManager().findFragmentByTag("fragment_error") != null);
        assertEquals(4, player.retryCount);
        ErrorDialog dialog = (ErrorDialog) player.getSupportFragmentManager().findFragmentByTag("fragment_error");
        assertEquals(player.wordModels.getPlay_back_error(), dialog.titleView.getText().toString());

        // Cancel goes on to the next episode
        dialog.cancelButton.performClick();
        await(() -> player.titleText.getText().toString().equals("Deep Blue - S01E02"));
    }

    @Test
    public void savedPositionAsksToResume() {
        AppRepository settings = new AppRepository(RuntimeEnvironment.getApplication(), 0);
        // 1800000 of 2700000 ms of episode "3011" is stored, so the player asks whether to resume.
        SeriesPlayerActivity.saveEpisodeProgress(settings, "3011", 1800000, 2700000);
        SeriesDetailsFragment detail = openDetail(false);
        Intent intent = playEpisode(detail, 0);

        SeriesMobilePlayerActivity player = Robolectric.buildActivity(SeriesMobilePlayerActivity.class, intent).setup().get();
        Host.waitFor(() -> player.getSupportFragmentManager().findFragmentByTag("fragment_resume") != null);
        // No player exists while the resume question is open; "Yes" creates one at the saved
        // position.
        assertNull(player.player);
        // "Yes" goes on from the saved position
        player.resumeDialog.okButton.performClick();
        // 1800000 ms is past the end of the one-second stream.
        assertEquals(1800000, player.player.getCurrentPosition());
        // Past the end of the one-second stream the episode is over: its position is no longer
        // kept, and the next one plays
        await(() -> player.titleText.getText().toString().equals("Deep Blue - S01E02"));
        assertTrue(SeriesPlayerActivity.loadEpisodeProgress(settings).isEmpty());

        // The detail's Play starts the episode last watched
        detail.binding.playButton.performClick();
        // The intent asks for position 1, the second episode, which the player moved on to.
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(1, again.getIntExtra("position", -1));
    }

    @Test
    public void anM3uSeriesShowsNoRating() {
        // The playlist is added for this device's MAC address with empty user and password, so the
        // series come from an M3U list that has no rating.
        host.portal.addPlaylist(DeviceInfo.getMacAddress(RuntimeEnvironment.getApplication()), "Demo",
                host.catalogue.playlistAddress(), "", "", false);
        main = Robolectric.buildActivity(MainActivity.class, MainScreen.connect(host)).setup().get();
        series = (SeriesFragment) openSection(main.wordModels.getSeries(), SeriesFragment.class);
        Host.waitFor(() -> series.binding.recyclerMovie.getChildCount() > 0);

        focusPoster(0);
        // A missing rating must not appear as the text "null" in the panel.
        assertFalse(Host.texts(series.getView()).contains("null"));
    }

    /** The phone player of "Deep Blue" season 2, whose episode lasts 200 s. */
    private SeriesMobilePlayerActivity playSeasonTwo() {
        SeriesDetailsFragment detail = openDetail(false);
        // Season 2 is chosen first, so playEpisode(detail, 0) starts episode "3013".
        Host.item(detail.binding.seasonsList, 1).performClick();
        Host.waitFor(() -> Host.texts(detail.binding.episodesList).contains("Deep Blue - S02E01"));
        return startPlayer(SeriesMobilePlayerActivity.class, playEpisode(detail, 0), "3013");
    }

    @Test
    public void anEpisodeLeftPastTwoMinutesKeepsItsPosition() {
        SeriesMobilePlayerActivity player = playSeasonTwo();

        // 130 s of the 200 s episode is past two minutes; after releasePlayer the kept position is
        // checked within 1 s.
        player.player.seekTo(130000);
        player.releasePlayer();
        List<ResumeModel> kept = SeriesPlayerActivity.loadEpisodeProgress(new AppRepository(RuntimeEnvironment.getApplication(), 0));
        assertEquals(130000, kept.get(0).getLast_position(), 1000);
    }

    @Test
    public void aStreamErrorMidEpisodeRetriesFromWhereItWas() {
        SeriesMobilePlayerActivity player = playSeasonTwo();

        player.player.seekTo(130000);
        // The player's listener is given a network connection failure directly, with no stream
        // error needed. One retry follows, and it resumes within 1 s of 130 s.
        new SeriesMobilePlayerListener(player).onPlayerError(new PlaybackException("lost", null,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED));
        assertEquals(1, player.retryCount);
        assertEquals(130000, player.player.getCurrentPosition(), 1000);
    }
}
