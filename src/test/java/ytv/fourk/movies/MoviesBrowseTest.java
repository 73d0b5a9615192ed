/*
 * Drives the movies section of the main screen end to end under Robolectric, against a catalogue
 * server that serves a copy of the catalogue file with one extra adult category and movie. setUp
 * swaps in that server, empties the shared store, opens the section and waits until the poster
 * grid has laid out rows. Each test then clicks categories, moves focus or presses posters, and
 * checks the grid, the detail panel, the store or the started activity. The helpers read category
 * rows from the laid-out views but read the grid from the adapter, and idle advances the main
 * looper's clock so posted work runs. tearDown hands cleanup to Sections.end, which empties the
 * store while the servers still answer.
 */
package ytv.fourk.movies;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.keynav.LockDialogFragment;
import app.movies.MovieDetailFragment;
import app.movies.MoviesFragment;
import io.realm.Realm;
import server.CatalogueServer;
import ytv.fourk.Host;
import ytv.fourk.R;
import ytv.fourk.main.MainScreen;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.MovieModel;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.movie.MovieMobilePlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The movies section from the main screen's menu: categories, the poster grid of the chosen one,
 * the detail panel, sorting, favourites by long press, the adult category behind the parental PIN
 * and the resume row. The catalogue is the stand-in's, with an adult category added.
 */
@RunWith(RobolectricTestRunner.class)
public class MoviesBrowseTest {
    private Host host;
    private MainActivity main;
    private MoviesFragment movies;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.catalogue.stop();
        // The catalogue server started by Host is stopped before it is replaced, so the old one
        // does not keep running beside the one built from the extended file.
        host.catalogue = new CatalogueServer(0, withAdultCategory().toString());
        // The store is emptied before the main screen opens, so favourites and watch progress from
        // an earlier test can't show; the Favourites and Continue watching tests start from only
        // what they add themselves.
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        main = Sections.mainScreen(host);
        movies = (MoviesFragment) MainScreen.open(main, "movies");
        // Tests read posters by child index, so they may start only once the grid has laid out at
        // least one poster.
        Host.waitFor(() -> movies.binding.recyclerMovie.getChildCount() > 0);
    }

    @After
    public void tearDown() {
        Sections.end(host);
    }

    // The stand-in's data with a VOD category "Adult" holding one movie, which names only its category id
    private static Path withAdultCategory() throws Exception {
        // Parses the catalogue file and appends category 12 to vod_categories and a stream in that
        // category to vod_streams. It then writes the result to a temporary file that is removed
        // when the JVM exits, and the server serves this copy.
        Gson gson = new Gson();
        JsonObject data = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        data.getAsJsonArray("vod_categories").add(gson.fromJson(
                "{\"category_id\": \"12\", \"category_name\": \"Adult\", \"parent_id\": 0}", JsonObject.class));
        data.getAsJsonArray("vod_streams").add(gson.fromJson("{\"num\": 4, \"name\": \"Night Film\", \"stream_id\": 204,"
                + " \"stream_icon\": \"\", \"category_id\": \"12\", \"container_extension\": \"mp4\","
                + " \"rating\": \"5.0\", \"added\": \"1700000500\"}", JsonObject.class));
        Path file = Files.createTempFile("catalogue", ".json");
        Files.write(file, gson.toJson(data).getBytes(StandardCharsets.UTF_8));
        file.toFile().deleteOnExit();
        return file;
    }

    /**
     * Only the category list's laid-out children are searched, so a category scrolled out of view
     * counts as missing. On a miss, the texts of every row searched go into the AssertionError.
     */
    private View categoryRow(String name) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < movies.binding.recyclerCategory.getChildCount(); i++) {
            View row = movies.binding.recyclerCategory.getChildAt(i);
            if (Host.texts(row).contains(name)) {
                return row;
            }
            rows.addAll(Host.texts(row));
        }
        throw new AssertionError(name + " not in " + rows);
    }

    /**
     * Advances the main looper 300 ms after the click so tasks posted by the click have run before
     * the caller checks the grid.
     */
    private void clickCategory(String name) {
        categoryRow(name).performClick();
        idle(300);
    }

    /**
     * Reads names from the adapter rather than the views, so the list covers every movie of the
     * category in the adapter's current order, including posters not laid out.
     */
    private List<String> grid() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < movies.movieAdapter.getItemCount(); i++) {
            names.add(((MovieModel) movies.movieAdapter.getItem(i)).getName());
        }
        return names;
    }

    /**
     * Moves Robolectric's main looper clock forward by the given time and runs each task that
     * falls due; nothing waits in real time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void categoryShowsItsPostersAndTheFocusedMovieInTheDetailPanel() {
        // Adult is listed with the other categories; only opening it asks for the PIN.
        List<String> categories = Host.texts(movies.binding.recyclerCategory);
        assertTrue(categories.toString(), categories.containsAll(List.of("All", "Drama", "Comedy", "Adult")));

        clickCategory("Drama");
        assertEquals(List.of("Quiet Harbour", "The Long Road"), grid());
        // The child count confirms both Drama posters are laid out, so getChildAt(1) below is the
        // second movie.
        assertEquals(2, movies.binding.recyclerMovie.getChildCount());
        // The first movie's VOD info from the server
        Host.waitFor(() -> "Quiet Harbour".equals(movies.binding.movieTitle.getText().toString())
                && movies.binding.description.getText().toString().equals("A harbour town keeps a secret."));

        // Focus, not a click, moves the detail panel. After the second poster is focused, the
        // panel shows The Long Road's info from the server, with year, duration, director and the
        // age-rating icon.
        movies.binding.recyclerMovie.getChildAt(1).requestFocus();
        idle(300);
        Host.waitFor(() -> movies.binding.description.getText().toString().equals("A journey across the country."));
        assertEquals("The Long Road", movies.binding.movieTitle.getText().toString());
        assertTrue(Host.texts(movies.binding.getRoot()).containsAll(List.of("2019", "1h 45m", "C. Director")));
        assertEquals(View.VISIBLE, movies.binding.imCertificate.getVisibility());

        // A click opens the movie's detail screen
        movies.binding.recyclerMovie.getChildAt(1).performClick();
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof MovieDetailFragment);
    }

    @Test
    public void ageRatingIconComesBackAfterAnEmptyCategory() {
        // Favourites is empty because setUp emptied the store, and an empty grid hides the
        // age-rating icon. Choosing Comedy, once its first movie's info has loaded, must show the
        // icon again.
        clickCategory("Favourites");
        assertTrue(grid().isEmpty());
        assertEquals(View.GONE, movies.binding.imCertificate.getVisibility());

        clickCategory("Comedy");
        Host.waitFor(() -> "Laugh Track".equals(movies.binding.movieTitle.getText().toString())
                && movies.binding.description.length() > 0);
        assertEquals(View.VISIBLE, movies.binding.imCertificate.getVisibility());
    }

    @Test
    public void sortSpinnerOrdersTheGridAndIsKept() {
        clickCategory("All");
        // Night Film, appended by withAdultCategory, comes last in the unsorted grid.
        assertEquals(List.of("Laugh Track", "Quiet Harbour", "The Long Road", "Night Film"), grid());

        // The asserted lists show position 2 ordering by name from A to Z and position 3 from Z to
        // A; each selection gets 100 ms of looper time to re-sort.
        movies.binding.sortSpinner.setSelection(2);
        idle(100);
        assertEquals(List.of("Laugh Track", "Night Film", "Quiet Harbour", "The Long Road"), grid());
        movies.binding.sortSpinner.setSelection(3);
        idle(100);
        assertEquals(List.of("The Long Road", "Quiet Harbour", "Night Film", "Laugh Track"), grid());
        // The chosen position is saved under vod_order; 1 is only the default passed to getInt, so
        // reading 3 shows the last selection was written.
        assertEquals(3, movies.prefs.preferences.getInt("vod_order", 1));
    }

    @Test
    public void longPressTogglesTheFavourite() {
        clickCategory("Drama");
        // Quiet Harbour, the first Drama poster, has stream id 202, the id looked up in the store.
        // The wait covers the store write, and the extra idle lets the poster show its favourite
        // mark.
        movies.binding.recyclerMovie.getChildAt(0).performLongClick();
        Host.waitFor(() -> AppRepository.getInstance(main).getMovieById("202").isIs_favorite());
        idle(100);
        assertEquals(View.VISIBLE, movies.binding.recyclerMovie.getChildAt(0).findViewById(R.id.image_fav).getVisibility());
        clickCategory("Favourites");
        assertEquals(List.of("Quiet Harbour"), grid());

        // Taken out in its own category, which empties
        movies.binding.recyclerMovie.getChildAt(0).performLongClick();
        // Long-pressing the only favourite inside Favourites clears the flag in the store and
        // removes the movie from the grid. With no movie left, the detail panel's title is cleared
        // too.
        Host.waitFor(() -> !AppRepository.getInstance(main).getMovieById("202").isIs_favorite() && grid().isEmpty());
        Host.waitFor(() -> movies.binding.movieTitle.getText().toString().isEmpty());
    }

    @Test
    public void adultCategoryOpensOnlyWithTheParentalPin() {
        // Drama is opened first so the grid has known content. The grid must still show Drama
        // after Adult is clicked, so the category does not change until the PIN is accepted.
        clickCategory("Drama");
        clickCategory("Adult");
        LockDialogFragment lock = (LockDialogFragment) movies.getChildFragmentManager().findFragmentByTag("fragment_lock");
        assertNotNull(lock);
        assertEquals(List.of("Quiet Harbour", "The Long Road"), grid());

        // An empty field gives the empty-PIN toast and a wrong PIN (1234) gives the incorrect-PIN
        // toast, with the dialog still added both times. The test expects 0000 to be accepted,
        // which closes the dialog and switches the grid to Night Film.
        lock.okButton.performClick();
        assertEquals(lock.words.getParent_pass_cant_empty(), ShadowToast.getTextOfLatestToast());
        lock.etPassword.setText("1234");
        lock.okButton.performClick();
        idle(100);
        assertEquals(lock.words.getPass_incorrect(), ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isAdded());
        assertEquals(List.of("Quiet Harbour", "The Long Road"), grid());

        lock.etPassword.setText("0000");
        lock.okButton.performClick();
        idle(300);
        assertFalse(lock.isAdded());
        assertEquals(List.of("Night Film"), grid());
    }

    @Test
    public void adultMovieClickedInAllAsksForThePinToo() {
        clickCategory("All");
        // The adapter position from indexOf is used as the child index, which relies on all four
        // posters of All being laid out.
        movies.binding.recyclerMovie.getChildAt(grid().indexOf("Night Film")).performClick();
        idle(100);
        // A single adult movie reached through All is guarded too: the click shows the lock dialog
        // and the detail screen does not open.
        assertNotNull(movies.getChildFragmentManager().findFragmentByTag("fragment_lock"));
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof MovieDetailFragment);
    }

    @Test
    public void resumeRowShowsTheProgressAndPlaysTheMovie() {
        // A position saved by an earlier session: 10 minutes into "Quiet Harbour"
        AppRepository.getInstance(main).saveWatchProgress("202", "", true, 600000, 11, new io.realm.Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
            }
        });
        clickCategory("Continue watching");
        // The progress saved for stream 202 puts Quiet Harbour alone in Continue watching, with
        // its seek bar shown at progress 11, the value passed to saveWatchProgress.
        assertEquals(List.of("Quiet Harbour"), grid());
        View bar = movies.binding.recyclerMovie.getChildAt(0).findViewById(R.id.seekBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(11, ((android.widget.ProgressBar) bar).getProgress());

        // Here a click starts MovieMobilePlayerActivity with the stream id as the stream_id extra.
        // The last assertion checks, after 100 ms of looper time, that no detail screen opened.
        movies.binding.recyclerMovie.getChildAt(0).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(MovieMobilePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("202", play.getStringExtra("stream_id"));
        // Straight to the player, not to the detail screen
        idle(100);
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof MovieDetailFragment);
    }
}
