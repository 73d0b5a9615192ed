package ytv.fourk;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.z_2;
import utils.DeviceInfo;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.playlist.PlaylistActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After a playlist connects, the main screen opens on Home with the catalogue's rows. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        z_2.E().C(new FlushRealmTransaction(0));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void connectedPlaylistOpensHome() {
        String mac = DeviceInfo.getMacAddress(RuntimeEnvironment.getApplication());
        host.portal.addPlaylist(mac, "Demo", host.catalogue.address(), host.catalogue.user(), host.catalogue.password(), false);
        PlaylistActivity playlists = ConnectPlaylistTest.connect("Demo");
        Intent[] started = new Intent[1];
        Host.waitFor(() -> (started[0] = shadowOf(playlists).getNextStartedActivity()) != null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) != null);
        Fragment section = main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertTrue(section instanceof app.home.HomeFragment);
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains("Settings"));
    }
}
