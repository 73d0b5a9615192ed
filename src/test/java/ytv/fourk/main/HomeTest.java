/*
 * Robolectric tests for the Home section: a movies row and a series row of posters, a header
 * naming the focused row, and a backdrop slideshow for the focused movie. setUp changes the
 * catalogue so that each movie's info lists two backdrop URLs built from its key, then starts the
 * main activity connected to the Host and waits until both rows have poster views. Tests focus or
 * click posters and read home.imageUrls, home.title and the header. They use MainScreen.later to
 * run delayed tasks.
 */
package ytv.fourk.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import app.home.HomeFragment;
import app.home.RowViewHolder;
import app.movies.MovieDetailFragment;
import io.realm.Realm;
import ytv.fourk.Host;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.models.MovieModel;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.series.SeriesDetailsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ytv.fourk.main.MainScreen.later;
import static ytv.fourk.main.MainScreen.section;

/** Home: the latest movies and series rows, the header, the backdrop slideshow and the posters' detail screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Host host;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        // Each movie's info names two backdrops
        MainScreen.serveCatalogue(host, data -> {
            for (Map.Entry<String, JsonElement> movie : data.getAsJsonObject("vod_info").entrySet()) {
                JsonArray backdrops = new JsonArray();
                // Keys go into the URLs so a test can tell whose backdrops are shown; key 203
                // gives 203-a.jpg and 203-b.jpg.
                backdrops.add("http://127.0.0.1:1/" + movie.getKey() + "-a.jpg");
                backdrops.add("http://127.0.0.1:1/" + movie.getKey() + "-b.jpg");
                movie.getValue().getAsJsonObject().getAsJsonObject("info").add("backdrop_path", backdrops);
            }
        });
        controller = MainScreen.start(MainScreen.connect(host));
        main = controller.get();
        home = (HomeFragment) section(main);
        // The rows are bound asynchronously, and posters returns null until a row's view holder
        // exists, so the null checks come first.
        Host.waitFor(() -> posters(0) != null && posters(0).getChildCount() > 0 && posters(1) != null && posters(1).getChildCount() > 0);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private RecyclerView posters(int row) {
        // Null while the row at this adapter position has no view holder. Row 0 holds movies and
        // row 1 holds series.
        RecyclerView.ViewHolder holder = home.binding.videoRecycler.findViewHolderForAdapterPosition(row);
        return holder == null ? null : ((RowViewHolder) holder).gridView;
    }

    private String header() {
        return home.binding.categoryTitleText.getText().toString();
    }

    @Test
    public void rowsShowTheLatestMoviesAndSeriesAndFollowTheStore() {
        // Two rows, with three movies and two series from the catalogue.
        assertEquals(2, home.binding.videoRecycler.getAdapter().getItemCount());
        assertEquals(3, posters(0).getAdapter().getItemCount());
        assertEquals(2, posters(1).getAdapter().getItemCount());
        assertEquals("Latest movies", header());

        // A movie stored later joins the row
        MovieModel added = new Gson().fromJson("{\"name\": \"New Arrival\", \"stream_id\": \"205\", \"category_id\": \"10\","
                + " \"category_name\": \"Drama\", \"stream_icon\": \"\", \"added\": \"1700009000\"}", MovieModel.class);
        // Nothing here tells Home to reload, so the count reaches 4 only if the movies row follows
        // the stored data.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insert(Collections.singletonList(added)));
        Host.waitFor(() -> posters(0).getAdapter().getItemCount() == 4);
    }

    @Test
    public void focusedRowNamesTheHeader() {
        posters(1).getChildAt(0).requestFocus();
        // The header follows focus between rows, in both directions.
        assertEquals("Latest series", header());
        posters(0).getChildAt(1).requestFocus();
        assertEquals("Latest movies", header());
    }

    @Test
    public void focusedMovieBackdropsTakeTurns() {
        posters(0).getChildAt(0).requestFocus();
        // The movie's info is asked for once the poster kept focus for a moment
        later(300);
        Host.waitFor(() -> home.imageUrls.size() == 2);
        // Laugh Track (203) is the latest movie
        assertEquals(Arrays.asList("http://127.0.0.1:1/203-a.jpg", "http://127.0.0.1:1/203-b.jpg"), home.imageUrls);
        // Each later(10000) moves the slideshow on by one: a, then b, then a again, so the
        // slideshow wraps after the last backdrop.
        later(10000);
        assertEquals("http://127.0.0.1:1/203-a.jpg", home.title);
        later(10000);
        assertEquals("http://127.0.0.1:1/203-b.jpg", home.title);
        later(10000);
        assertEquals("http://127.0.0.1:1/203-a.jpg", home.title);
    }

    @Test
    public void postersOpenTheMovieAndTheSeriesDetail() {
        posters(0).getChildAt(0).performClick();
        Host.waitFor(() -> section(main) instanceof MovieDetailFragment && section(main).getView() != null);
        // The detail screen shows the focused movie's name and plot once its data arrives.
        Host.waitFor(() -> Host.texts(section(main).getView()).containsAll(Arrays.asList("Laugh Track", "A sitcom writer's worst week.")));

        // Popping the back stack brings Home back with its rows rebuilt, so the test waits for row
        // 1's posters before clicking a series.
        main.getSupportFragmentManager().popBackStack();
        Host.waitFor(() -> section(main) instanceof HomeFragment && posters(1) != null && posters(1).getChildCount() > 0);
        posters(1).getChildAt(0).performClick();
        Host.waitFor(() -> section(main) instanceof SeriesDetailsFragment && section(main).getView() != null);
        Host.waitFor(() -> Host.texts(section(main).getView()).contains("Paper Town"));
    }

    @Test
    public void focusComesBackAfterPauseAndResume() {
        View second = posters(1).getChildAt(1);
        second.requestFocus();
        // Pause and resume remember the focused poster, the second series.
        controller.pause().resume();
        posters(0).getChildAt(0).requestFocus();
        later(300);
        // Focus is moved to a movie poster right after resume, but once later(300) runs the
        // delayed tasks, focus is back on the saved series poster and the header follows it.
        assertTrue(posters(1).getChildAt(1).hasFocus());
        assertEquals("Latest series", header());
    }
}
