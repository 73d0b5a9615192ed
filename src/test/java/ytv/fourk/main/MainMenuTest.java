/*
 * Robolectric tests for the main activity's menu, key focus, Back handling and the no-connection
 * prompt. setUp runs FlushRealmTransaction on the default Realm, then starts the activity
 * connected to a fresh Host, and tearDown stops the Host. Tests open sections by menu key through
 * MainScreen.open, send keys with MainScreen.press, and run delayed tasks with later. Several
 * checks read main.menuView focus, the menuFocused flag and fragments by tag in the support
 * fragment manager.
 */
package ytv.fourk.main;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.handlers.LiveChannelFragment;
import app.home.HomeFragment;
import app.home.RowViewHolder;
import app.keynav.ExitDialogFragment;
import app.keynav.NoConnectionFragment;
import app.movies.MovieDetailFragment;
import app.movies.MoviesFragment;
import app.settings.SettingsFragment;
import io.realm.Realm;
import search.listeners.GlobalSearchFragment;
import ytv.fourk.Host;
import ytv.fourk.R;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.catchup.CatchUpFragment;
import ytv.fourk.pages.series.SeriesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ytv.fourk.main.MainScreen.later;
import static ytv.fourk.main.MainScreen.open;
import static ytv.fourk.main.MainScreen.press;
import static ytv.fourk.main.MainScreen.section;

/** The main screen: its menu and the sections it opens, focus, Back and the lost connection. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private Host host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        main = MainScreen.start(MainScreen.connect(host)).get();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void menuOpensEachSection() {
        // Pairs each menu key with the fragment class it should show. The shown fragment's tag
        // must equal the key, and the row's label must be activated.
        Object[][] sections = {
                {"live_tv", LiveChannelFragment.class}, {"movies", MoviesFragment.class},
                {"series", SeriesFragment.class}, {"catch_up", CatchUpFragment.class},
                {"search", GlobalSearchFragment.class}, {"settings", SettingsFragment.class},
                {"home", HomeFragment.class}};
        // Each one right after the one before, ahead of the tasks that one queued (Home's focus task)
        for (Object[] entry : sections) {
            Fragment shown = open(main, (String) entry[0]);
            // Runs the tasks the section just queued before the next section is opened.
            later(500);
            assertTrue(entry[0] + ": " + shown, ((Class<?>) entry[1]).isInstance(shown));
            assertEquals(entry[0], shown.getTag());
            assertTrue(((TextView) MainScreen.menuRow(main, (String) entry[0]).findViewById(R.id.txt_label)).isActivated());
        }
    }

    @Test
    public void leftFromTheFirstPosterGoesToTheMenuAndRightBack() {
        // Home's rows are bound asynchronously, so the test waits until the first row has at least
        // two posters.
        RecyclerView rows = ((HomeFragment) section(main)).binding.videoRecycler;
        Host.waitFor(() -> firstRow(rows) != null && firstRow(rows).getChildCount() > 1);
        View first = firstRow(rows).getChildAt(0);
        first.requestFocus();
        press(main, KeyEvent.KEYCODE_DPAD_LEFT);
        // LEFT from the first poster moves focus into the menu, onto the open section's row, and
        // sets menuFocused.
        assertTrue(main.menuView.hasFocus());
        assertTrue(main.menuFocused);
        assertTrue(MainScreen.menuRow(main, "home").hasFocus());

        press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        // RIGHT from the menu clears menuFocused. After the delayed tasks, focus is back on the
        // same poster it left.
        later(300);
        assertFalse(main.menuFocused);
        assertTrue(first.hasFocus());

        // Not from the second poster: LEFT stays in the row
        firstRow(rows).getChildAt(1).requestFocus();
        press(main, KeyEvent.KEYCODE_DPAD_LEFT);
        assertFalse(main.menuView.hasFocus());

        // The open section's own label moves into the section instead of opening it again
        Fragment home = section(main);
        MainScreen.menuRow(main, "home").requestFocus();
        MainScreen.menuRow(main, "home").performClick();
        later(300);
        assertSame(home, section(main));
        assertFalse(main.menuView.hasFocus());
    }

    private static RecyclerView firstRow(RecyclerView rows) {
        // Same lookup as in HomeTest: null until row 0's view holder exists.
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(0);
        return holder == null ? null : ((RowViewHolder) holder).gridView;
    }

    @Test
    public void backClosesTheDetailThenGoesToTheMenuThenAsksToExit() {
        RecyclerView rows = ((HomeFragment) section(main)).binding.videoRecycler;
        Host.waitFor(() -> firstRow(rows) != null && firstRow(rows).getChildCount() > 0);
        firstRow(rows).getChildAt(0).requestFocus();
        firstRow(rows).getChildAt(0).performClick();
        Host.waitFor(() -> section(main) instanceof MovieDetailFragment);

        // The first Back closes the detail screen and leaves focus in Home, not in the menu.
        press(main, KeyEvent.KEYCODE_BACK);
        Host.waitFor(() -> section(main) instanceof HomeFragment);
        later(300);
        assertFalse(main.menuView.hasFocus());

        // The second Back only moves focus to the menu, and no exit dialog is shown yet.
        press(main, KeyEvent.KEYCODE_BACK);
        assertTrue(main.menuView.hasFocus());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("fragment_exit"));

        // The third Back asks to exit. Cancel closes the dialog and keeps the activity, and the
        // next Back asks again.
        press(main, KeyEvent.KEYCODE_BACK);
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("fragment_exit") != null);
        ExitDialogFragment exit = (ExitDialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        // "No" keeps the app
        exit.cancelButton.performClick();
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("fragment_exit") == null);
        assertFalse(main.isFinishing());

        press(main, KeyEvent.KEYCODE_BACK);
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("fragment_exit") != null);
        exit = (ExitDialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        assertEquals("Yes", exit.okButton.getText().toString());
        // "Yes" finishes the activity.
        exit.okButton.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void lostConnectionAsksToRetry() {
        HomeFragment home = (HomeFragment) section(main);
        // Kept so later checks can tell by identity whether Home reloaded its rows.
        Object rowsBefore = home.rowAdapter.items;
        ConnectivityManager connectivity = main.connectivityManager;
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The network info is set to disconnected Wi-Fi. The test then calls onLost on each
        // registered callback itself, so the activity hears of the loss.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(connectivity.getActiveNetwork());
        }
        Host.waitFor(() -> noConnection() != null);
        // The prompt shows "No connection".
        assertTrue(Host.texts(noConnection().getView()).contains("No connection"));

        // Still offline: the prompt comes back
        Button retry = noConnection().getView().findViewById(R.id.btn_retry);
        assertEquals("Retry", retry.getText().toString());
        // Kept so the test can see that Retry replaced the prompt with a new one. The unchanged
        // rows object shows that nothing was reloaded while offline.
        NoConnectionFragment first = noConnection();
        retry.performClick();
        Host.waitFor(() -> noConnection() != null && noConnection() != first);
        assertSame(rowsBefore, home.rowAdapter.items);

        // Online again: the prompt closes and the section reloads
        shadowOf(connectivity).setActiveNetworkInfo(online);
        ((Button) noConnection().getView().findViewById(R.id.btn_retry)).performClick();
        Host.waitFor(() -> noConnection() == null);
        // A new rows object with two rows shows that Home loaded its content again.
        assertNotSame(rowsBefore, home.rowAdapter.items);
        assertEquals(2, home.rowAdapter.items.size());
    }

    private NoConnectionFragment noConnection() {
        // Null while no prompt is attached.
        return (NoConnectionFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_no_connection");
    }
}
