/*
 * Robolectric tests that connect a playlist through the playlist screen against servers run by
 * Host. Before each test a new Host starts and the default Realm gets a FlushRealmTransaction;
 * after each test the Host is stopped. Each test registers a playlist on host.portal under this
 * device's MAC address. connect then opens PlaylistActivity, clicks the playlist's row and the
 * first row of the "fragment_connect" dialog. The tests then check which screen starts next, what
 * the Realm holds, and the toast.
 */
package ytv.fourk;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import utils.DeviceInfo;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.playlist.PlaylistActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connecting a playlist from the playlist screen: login, download and storage of the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class ConnectPlaylistTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // Runs before every test, so the Realm checks see only what that test's connect stored;
        // the wrong-password test depends on EPGChannel starting empty.
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so the Host servers are always stopped.
        host.stop();
    }

    /** Clicks the playlist's row, then "connect" in the choice dialog. */
    public static PlaylistActivity connect(String name) {
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        Host.waitFor(() -> Host.texts(activity.playlistView).contains(name));
        // Row 0 is the playlist, because each test adds exactly one.
        activity.playlistView.getChildAt(0).performClick();
        Host.waitFor(() -> dialogRows(activity) != null);
        dialogRows(activity).getChildAt(0).performClick();
        return activity;
    }

    public static RecyclerView dialogRows(AppCompatActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("fragment_connect");
        View view = dialog == null ? null : dialog.getView();
        RecyclerView rows = view == null ? null : view.findViewById(R.id.recycler_connect);
        // Returns null until the dialog, its view and at least one row exist, so waitFor keeps
        // polling until the rows are laid out.
        return rows == null || rows.getChildCount() == 0 ? null : rows;
    }

    /** The intent of the screen the playlist screen starts, once it has. */
    public static Intent waitForStart(PlaylistActivity activity) {
        // A one-element array lets the lambda keep the intent, because getNextStartedActivity
        // hands each intent out only once.
        Intent[] started = new Intent[1];
        Host.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void xtreamPlaylistDownloadsAndStoresTheCatalogue() {
        String mac = DeviceInfo.getMacAddress(RuntimeEnvironment.getApplication());
        host.portal.addPlaylist(mac, "Demo", host.catalogue.address(), host.catalogue.user(), host.catalogue.password(), false);
        PlaylistActivity activity = connect("Demo");

        assertEquals(MainActivity.class.getName(), waitForStart(activity).getComponent().getClassName());
        assertFalse(Realm.getDefaultInstance().where(EPGChannel.class).findAll().isEmpty());
        assertFalse(Realm.getDefaultInstance().where(MovieModel.class).findAll().isEmpty());
        assertFalse(Realm.getDefaultInstance().where(SeriesModel.class).findAll().isEmpty());
    }

    @Test
    public void m3uPlaylistIsSplitIntoLiveMoviesAndSeries() {
        String mac = DeviceInfo.getMacAddress(RuntimeEnvironment.getApplication());
        // The playlist address is given with an empty user and password, and connecting it must
        // still fill live channels, movies and series.
        host.portal.addPlaylist(mac, "List", host.catalogue.playlistAddress(), "", "", false);
        PlaylistActivity activity = connect("List");

        assertEquals(MainActivity.class.getName(), waitForStart(activity).getComponent().getClassName());
        assertFalse(Realm.getDefaultInstance().where(EPGChannel.class).findAll().isEmpty());
        assertFalse(Realm.getDefaultInstance().where(MovieModel.class).findAll().isEmpty());
        assertFalse(Realm.getDefaultInstance().where(SeriesModel.class).findAll().isEmpty());
    }

    @Test
    public void wrongPasswordSaysSoAndStays() {
        String mac = DeviceInfo.getMacAddress(RuntimeEnvironment.getApplication());
        host.portal.addPlaylist(mac, "Demo", host.catalogue.address(), host.catalogue.user(), "wrong", false);
        PlaylistActivity activity = connect("Demo");

        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // No intent started and an empty EPGChannel table show the failed login neither moved on
        // nor stored anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(Realm.getDefaultInstance().where(EPGChannel.class).findAll().isEmpty());
    }
}
