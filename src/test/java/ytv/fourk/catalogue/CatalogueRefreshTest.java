/*
 * Drives the app's catalogue download against local servers and checks what it stores in the
 * default Realm. setUp starts the servers, runs the flush transaction and registers this device's
 * playlist on the portal. Each test then writes preference keys and calls MainScreen.connect. The
 * assertions query Realm straight after connect, so they rely on the download's rows already being
 * stored when it returns. names reads stored names back for one field value, and tearDown stops
 * the servers.
 */
package ytv.fourk.catalogue;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import io.realm.RealmQuery;
import io.realm.Realm;
import server.CatalogueServer;
import utils.DeviceInfo;
import ytv.fourk.Host;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.main.MainScreen;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.ResumeModel;
import ytv.fourk.models.ResumeSeriesModel;
import ytv.fourk.models.SeriesModel;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

/**
 * A download stores fresh lists: the favourites, recents and resume positions kept in the
 * preferences are replayed onto them; a catalogue younger than the automatic update's interval is reused.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueRefreshTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Host host;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // The flush runs before any connect, so each test's first download is the one that fills
        // the store it checks.
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        String mac = DeviceInfo.getMacAddress(RuntimeEnvironment.getApplication());
        // The portal's playlist for this device's MAC points at the catalogue server's address,
        // user and password, which is how connect finds the catalogue to download.
        host.portal.addPlaylist(mac, "Demo", host.catalogue.address(), host.catalogue.user(), host.catalogue.password(), false);
        // The tests write their keys into the "PREF" file; the assertions show that connect reads
        // them when it stores a download.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // Stops all three servers so their ports are free for the next test's Host.
        host.stop();
    }

    /** The names of the stored rows of the class whose field has the value. */
    private static List<String> names(Class clazz, String field, String value) {
        // equalTo is given a String, so the flag and position fields are matched as text, with
        // values such as "true" or "1".
        RealmQuery query = Realm.getDefaultInstance().where(clazz).equalTo(field, value);
        List<String> names = new ArrayList<>();
        for (Object row : query.findAll()) {
            // The row's type picks the getter. Any row that is neither a channel nor a movie is
            // cast to SeriesModel, so only these three classes may be passed.
            names.add(row instanceof EPGChannel ? ((EPGChannel) row).getName()
                    : row instanceof MovieModel ? ((MovieModel) row).getName() : ((SeriesModel) row).getName());
        }
        return names;
    }

    @Test
    public void keptFavouritesRecentsAndResumePositionsAreReplayedOntoTheDownload() {
        Gson gson = new Gson();
        // Favourites and recents are kept as JSON arrays of names, and resume entries as
        // serialized ResumeModel and ResumeSeriesModel objects. apply updates the in-memory
        // preferences at once, so connect already sees them.
        prefs.edit().putString("fav_live", gson.toJson(singletonList("World News")))
                .putString("recent_live", gson.toJson(singletonList("Sports One")))
                .putString("fav_vod", gson.toJson(singletonList("Quiet Harbour")))
                .putString("resume_vod", gson.toJson(singletonList(new ResumeModel("The Long Road", "77", 40, 1234L))))
                .putString("fav_series", gson.toJson(singletonList("Paper Town")))
                .putString("resume_series", gson.toJson(singletonList(new ResumeSeriesModel("Deep Blue", 0, 1))))
                .apply();
        MainScreen.connect(host);

        // Each kept name must flag exactly one downloaded row, because a single-element list fails
        // on a duplicate or a missing match.
        assertEquals(singletonList("World News"), names(EPGChannel.class, "is_favorite", "true"));
        assertEquals(singletonList("Sports One"), names(EPGChannel.class, "is_recent", "true"));
        assertEquals(singletonList("Quiet Harbour"), names(MovieModel.class, "is_favorite", "true"));
        MovieModel resumed = (MovieModel) Realm.getDefaultInstance().where(MovieModel.class).equalTo("is_recent", "true").findFirst();
        // The resumed movie must carry the ResumeModel's values: name, id "77", getPro 40 and
        // getTime 1234.
        assertEquals(asList("The Long Road", "77", 40, 1234L),
                asList(resumed.getName(), resumed.getTmdb_id(), resumed.getPro(), resumed.getTime()));
        assertEquals(singletonList("Paper Town"), names(SeriesModel.class, "is_favorite", "true"));
        // The recent series flag is polled with waitFor rather than asserted at once, so it may be
        // set after connect returns.
        Host.waitFor(() -> names(SeriesModel.class, "is_recent", "true").equals(singletonList("Deep Blue")));
        // The stored episode_pos is "1", the value passed as ResumeSeriesModel's last argument.
        assertEquals(singletonList("Deep Blue"), names(SeriesModel.class, "episode_pos", "1"));
    }

    @Test
    public void aFreshCatalogueIsReusedAndAnOldOneDownloadedAgain() throws Exception {
        // "Every 2 days" (144,000 s), as the settings' automatic update stores it
        prefs.edit().putInt("auto_update", 2).apply();
        MainScreen.connect(host);
        // The server renames a channel
        JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        // Only City News is renamed in the copied catalogue, so a new download shows up as stream
        // 101's name while the rest stays the same.
        for (JsonElement channel : data.getAsJsonArray("live_streams")) {
            if (channel.getAsJsonObject().get("name").getAsString().equals("City News")) {
                channel.getAsJsonObject().addProperty("name", "City News HD");
            }
        }
        File renamed = folder.newFile("catalogue.json");
        Files.write(renamed.toPath(), new Gson().toJson(data).getBytes(StandardCharsets.UTF_8));
        // The new server takes the old port, so the playlist registered in setUp still reaches it.
        int port = Uri.parse(host.catalogue.address()).getPort();
        host.catalogue.stop();
        host.catalogue = new CatalogueServer(port, renamed.getPath());

        // Straight after the first download the catalogue is fresh, so this connect reuses it and
        // stream 101 keeps its old name.
        MainScreen.connect(host);
        assertEquals(singletonList("City News"), names(EPGChannel.class, "stream_id", "101"));

        // last_update is kept in seconds. At 72,001 s back, more than half of the 144,000 s
        // interval but less than all of it, the stored catalogue is still reused.
        long now = System.currentTimeMillis() / 1000L;
        prefs.edit().putLong("last_update", now - 72001L).apply();
        MainScreen.connect(host);
        assertEquals(singletonList("City News"), names(EPGChannel.class, "stream_id", "101"));

        // 144,001 s is one second past the interval, so this connect downloads again and the
        // rename shows.
        prefs.edit().putLong("last_update", now - 144001L).apply();
        MainScreen.connect(host);
        assertEquals(singletonList("City News HD"), names(EPGChannel.class, "stream_id", "101"));
    }
}
