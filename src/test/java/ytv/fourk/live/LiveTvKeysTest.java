/*
 * Robolectric tests that drive the live TV section in television mode with remote keys. setUp
 * starts a Host, runs FlushRealmTransaction on the default Realm, switches the UI mode to
 * television, opens the section and clicks "All" so that all four channels are listed. Each test
 * then sends key events through the activity and compares LiveSection.playingUrl with the stream
 * address the Host gives for a channel id. press runs the main looper after each key so that
 * posted work is done before the checks, and tearDown stops the Host.
 */
package ytv.fourk.live;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.handlers.LiveTvFullFragment;
import app.keynav.LockDialogFragment;
import io.realm.Realm;
import ytv.fourk.Host;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.pages.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ytv.fourk.live.LiveSection.idleFor;
import static ytv.fourk.live.LiveSection.row;
import static ytv.fourk.live.LiveSection.waitForNames;

/** The live TV section on a TV: focus previews a channel, keys zap and jump to a channel number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class LiveTvKeysTest {
    private Host host;
    private MainActivity main;
    /**
     * The cast expects the television variant of the section; if another fragment opens, setUp
     * fails with a ClassCastException.
     */
    private LiveTvFullFragment live;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // Runs before the section opens, so the section first reads whatever this transaction
        // leaves in the default Realm.
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        // The host is a TV
        UiModeManager uiMode = (UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE);
        // Must come before LiveSection.open, so the section is built while the device already
        // reports television mode.
        shadowOf(uiMode).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        live = (LiveTvFullFragment) LiveSection.open(host);
        main = (MainActivity) live.getActivity();
        row(live.categoryList, "All").performClick();
        // Every test starts from this list: City News, World News, Sports One, Late Night, with
        // stream ids 101 to 104 in the order the tests use them.
        waitForNames(live.channelList, "City News", "World News", "Sports One", "Late Night");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Sends a full press, down then up, through the activity as a remote would, then runs the main
     * looper's due tasks so the assertions see the result.
     */
    private void press(int keyCode) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        ShadowLooper.idleMainLooper();
    }

    /** DPAD_DOWN, which the screen leaves to the framework's focus search. */
    private void moveFocusDown() {
        // Activity.dispatchKeyEvent does not perform the focus search itself, so the helper does
        // it by hand: it takes the focused view and focuses the one found below it. Some view must
        // already hold focus, or findFocus returns null.
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        View focused = main.getWindow().getDecorView().findFocus();
        focused.focusSearch(View.FOCUS_DOWN).requestFocus();
        ShadowLooper.idleMainLooper();
    }

    private String playing() {
        return LiveSection.playingUrl(live);
    }

    @Test
    public void focusPreviewsAChannelAndItsClickGoesFullScreen() {
        // Before any focus or click, the section already plays the first channel.
        assertEquals(LiveSection.streamUrl(host, "101"), playing());
        row(live.channelList, "City News").requestFocus();
        moveFocusDown();
        moveFocusDown();
        // Two moves down from City News reach the third row, Sports One, so focus alone has
        // switched the preview to stream 103.
        assertEquals(LiveSection.streamUrl(host, "103"), playing());

        // DPAD_CENTER on the focused row turns on the full-screen controls and keeps the same
        // stream.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(live.controlsEnabled);
        assertEquals(LiveSection.streamUrl(host, "103"), playing());
    }

    @Test
    public void fullScreenKeysZapAndDigitsJumpToTheChannelNumber() {
        row(live.channelList, "City News").performClick();
        assertTrue(live.controlsEnabled);
        // In full screen, UP goes to the next channel (101 to 102) and DOWN goes back (102 to
        // 101).
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(LiveSection.streamUrl(host, "102"), playing());
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(LiveSection.streamUrl(host, "101"), playing());

        press(KeyEvent.KEYCODE_3);
        // The digit shows at once in numberView; the jump happens only after idleFor(4) lets the
        // entry time out.
        assertEquals("3", live.numberView.getText().toString());
        idleFor(4);
        assertEquals(LiveSection.streamUrl(host, "103"), playing());

        press(KeyEvent.KEYCODE_9);
        idleFor(4);
        // No channel has number 9 among the four, so the entry ends in the no_channels toast,
        // hides numberView and leaves the stream as it was.
        assertEquals(main.wordModels.getNo_channels(), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, live.numberView.getVisibility());

        press(KeyEvent.KEYCODE_4);
        idleFor(4);
        // Channel 4 is Late Night, which asks for the PIN first; stream 103 keeps playing until
        // "0000" is entered and OK is pressed.
        Host.waitFor(() -> live.getChildFragmentManager().findFragmentByTag("fragment_channel_lock") != null);
        LockDialogFragment dialog = (LockDialogFragment) live.getChildFragmentManager().findFragmentByTag("fragment_channel_lock");
        assertEquals(LiveSection.streamUrl(host, "103"), playing());
        dialog.etPassword.setText("0000");
        dialog.okButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LiveSection.streamUrl(host, "104"), playing());
    }
}
