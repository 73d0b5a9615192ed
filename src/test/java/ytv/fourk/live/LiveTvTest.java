/*
 * Robolectric tests for the live TV section in touch mode, opened through LiveSection against a
 * Host that serves the catalogue. setUp registers two probes: a Player.Listener that records each
 * playback state into states, and a static ShadowAudioTrack listener that adds up the bytes the
 * player writes into played. The private helpers click rows and buttons, wait on Host.waitFor for
 * asynchronous results, read the "PREF" shared preferences and answer PIN dialogs. Most checks
 * compare LiveSection.playingUrl with the Host's stream address for a channel id, and they read
 * the category list's texts as name and count pairs.
 */
package ytv.fourk.live;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.handlers.LiveChannelFragment;
import app.handlers.PlayerFragment;
import app.keynav.LockDialogFragment;
import app.keynav.ChannelPickerFragment;
import app.keynav.SubtitleTrackFragment;
import app.settings.SettingsFragment;
import io.realm.Realm;
import utils.DeviceInfo;
import ytv.fourk.Host;
import ytv.fourk.R;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.main.MainScreen;
import ytv.fourk.movies.SoundOutput;
import ytv.fourk.pages.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ytv.fourk.live.LiveSection.idleFor;
import static ytv.fourk.live.LiveSection.names;
import static ytv.fourk.live.LiveSection.row;
import static ytv.fourk.live.LiveSection.waitForNames;

/**
 * The live TV section on a phone: opened from the main screen's menu after a playlist connects,
 * its category and channel lists, playback, EPG, favourites, locks and the full-screen controls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class LiveTvTest {
    private Host host;
    private MainActivity main;
    private PlayerFragment live;
    /**
     * Playback states in the order they arrive. Tests only look for STATE_READY in the list, and
     * the list is never cleared within a test.
     */
    private final List<Integer> states = new ArrayList<>();
    /** Bytes of sound the player wrote to the platform's audio track (Robolectric's shadow). */
    private final AtomicInteger played = new AtomicInteger();
    /**
     * ShadowAudioTrack keeps its listeners statically. tearDown removes this one so that a later
     * test's byte count does not include it.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener audio = new ShadowAudioTrack.OnAudioDataWrittenListener() {
        @Override
        public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
            played.addAndGet(data.length);
        }
    };

    /**
     * Added to the player in setUp, and added again whenever a test replaces live with a newly
     * opened section.
     */
    private final Player.Listener stateRecorder = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            states.add(state);
        }
    };

    @Before
    public void setUp() throws Exception {
        host = new Host();
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        // A phone's user taps: no row takes the focus that a remote's keys give
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        live = LiveSection.open(host);
        main = (MainActivity) live.getActivity();
        ShadowAudioTrack.addAudioDataListener(audio);
        live.player.addListener(stateRecorder);
    }

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(audio);
        host.stop();
    }

    /**
     * Finds the view by id in the section's own layout, clicks it and runs the looper. An id
     * missing from that layout gives a NullPointerException.
     */
    private void click(int id) {
        live.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens a category by its row and waits for its channel rows. */
    private void openCategory(String name, String... channels) {
        row(live.categoryList, name).performClick();
        // waitForNames waits for exactly these names, so it also works as a check that the
        // category holds no other channels.
        waitForNames(live.channelList, channels);
    }

    /** Plays another channel of the listed category by a click on its row. */
    private void play(String name) {
        row(live.channelList, name).performClick();
        // Switching channels finishes asynchronously, so the helper waits until currentChannel
        // carries the clicked name.
        Host.waitFor(() -> live.currentChannel != null && name.equals(live.currentChannel.getName()));
    }

    private String streamUrl(String id) {
        return LiveSection.streamUrl(host, id);
    }

    private String playingUrl() {
        return LiveSection.playingUrl(live);
    }

    private static String pref(String key) {
        // An absent key reads as "[]", the same text an emptied list holds, so "no entries yet"
        // and "all removed" compare alike.
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE).getString(key, "[]");
    }

    private LockDialogFragment lockDialog(String tag) {
        // Waits until the dialog is attached under the tag. The section uses "fragment_lock" for a
        // category and "fragment_channel_lock" for a channel.
        Host.waitFor(() -> live.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (LockDialogFragment) live.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static void enterPin(LockDialogFragment dialog, String pin) {
        dialog.etPassword.setText(pin);
        dialog.okButton.performClick();
        // Idles so that the toast or the unlock has happened before the caller asserts. The dialog
        // stays usable, so a wrong PIN can be followed by another try.
        ShadowLooper.idleMainLooper();
    }

    /** A click on the playing channel's row: full screen. */
    private void fullScreen() {
        // The row of the channel already playing is clicked a second time. currentChannel must be
        // non-null, and the assertion stops the test if full screen did not start.
        row(live.channelList, live.currentChannel.getName()).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(live.controlsEnabled);
    }

    @Test
    public void clickPlaysTheCatalogueStreamWatchedOnesTurnRecentAndAgainGoesFullScreen() {
        // Texts come in name and count pairs, so Recently viewed sits at indexes 0 and 1,
        // Favourites at 4 and 5, and Locked at 6 and 7. The later subList checks use these
        // indexes.
        assertEquals(Arrays.asList("Recently viewed", "0", "All", "4", "Favourites", "0", "Locked", "0",
                "News", "2", "Sports", "1", "Adult", "1"), Host.texts(live.categoryList));
        openCategory("News", "City News", "World News");
        play("World News");

        assertEquals(streamUrl("102"), playingUrl());
        // Requires READY, an advancing position and written audio bytes, so the stream has really
        // been decoded and not just loaded.
        Host.waitFor(() -> states.contains(Player.STATE_READY) && live.player.getCurrentPosition() > 0 && played.get() > 0);
        idleFor(6);
        // After idleFor(6), the watched channel is counted under "Recently viewed".
        Host.waitFor(() -> Host.texts(live.categoryList).subList(0, 2).equals(Arrays.asList("Recently viewed", "1")));

        fullScreen();
        assertEquals(View.GONE, live.layChannel.getVisibility());
        assertEquals(View.VISIBLE, live.controlsPanel.getVisibility());
        assertEquals(streamUrl("102"), playingUrl());
        // Back leaves full screen and shows the channel layout again.
        main.onBackPressed();
        assertFalse(live.controlsEnabled);
        assertEquals(View.VISIBLE, live.layChannel.getVisibility());
    }

    @Test
    public void hlsChosenInTheSettingsPlaysTheChannelFromItsM3u8Address() {
        MainScreen.clickSetting(main, main.wordModels.getLive_stream_format());
        // Picks option index 1 in the live stream format dialog. The test then opens live TV again
        // from the same activity, so the new setting applies.
        MainScreen.pick((SettingsFragment) MainScreen.section(main), "fragment_live_format", 1);
        live = LiveSection.open(main);
        live.player.addListener(stateRecorder);
        openCategory("News", "City News", "World News");

        // With this option the same stream is asked for with .m3u8 in place of .ts.
        assertEquals(streamUrl("101").replace(".ts", ".m3u8"), playingUrl());
        SoundOutput.stepUntil(() -> states.contains(Player.STATE_READY) && live.player.getCurrentPosition() > 0 && played.get() > 0);
    }

    @Test
    public void playingChannelShowsItsProgrammesStillToEnd() {
        openCategory("News", "City News", "World News");
        assertEquals(streamUrl("101"), playingUrl());

        // Only two programmes are listed; the first is shown as current and the second as next.
        Host.waitFor(() -> names(live.recyclerEpg).equals(Arrays.asList("Interviews", "Evening Report")));
        assertEquals("Interviews", live.currentProgramText.getText().toString());
        assertEquals("Evening Report", live.nextProgramText.getText().toString());
    }

    @Test
    public void longPressTogglesTheFavouriteInThePreferences() {
        openCategory("News", "City News", "World News");
        row(live.channelList, "City News").performLongClick();

        // A long click stores the channel under fav_live, and the Favourites count at indexes 4
        // and 5 becomes 1.
        Host.waitFor(() -> pref("fav_live").contains("City News"));
        Host.waitFor(() -> Host.texts(live.categoryList).subList(4, 6).equals(Arrays.asList("Favourites", "1")));
        openCategory("Favourites", "City News");

        row(live.channelList, "City News").performLongClick();
        Host.waitFor(() -> pref("fav_live").equals("[]"));
        // A second long click inside Favourites removes the channel, and the open category then
        // lists no rows.
        waitForNames(live.channelList);
    }

    /** Also the lock count of the "Locked" row (row 3), redrawn after each toggle. */
    @Test
    public void lockButtonLocksAndOnlyTheRightPinUnlocks() {
        openCategory("News", "City News", "World News");
        fullScreen();
        // The first press locks the playing channel without a PIN; the row count changes only
        // after Back.
        click(R.id.btn_lock);
        Host.waitFor(() -> pref("locked_live").contains("City News"));
        main.onBackPressed();
        Host.waitFor(() -> Host.texts(live.categoryList).subList(6, 8).equals(Arrays.asList("Locked", "1")));

        fullScreen();
        click(R.id.btn_lock);
        LockDialogFragment dialog = lockDialog("fragment_channel_lock");
        // A wrong PIN shows the incorrect toast and keeps the lock. The same dialog then takes
        // "0000", which unlocks the channel and unselects the lock button.
        enterPin(dialog, "1234");
        assertEquals(main.wordModels.getPass_incorrect(), ShadowToast.getTextOfLatestToast());
        assertTrue(pref("locked_live").contains("City News"));
        enterPin(dialog, "0000");
        Host.waitFor(() -> pref("locked_live").equals("[]"));
        assertEquals(main.wordModels.getChannel_unlocked(), ShadowToast.getTextOfLatestToast());
        assertFalse(live.lockButton.isSelected());
        main.onBackPressed();
        Host.waitFor(() -> Host.texts(live.categoryList).subList(6, 8).equals(Arrays.asList("Locked", "0")));
    }

    @Test
    public void lockedCategoryToastsWhenEmptyElseOpensAfterThePin() {
        openCategory("News", "City News", "World News");
        row(live.categoryList, "Locked").performClick();
        ShadowLooper.idleMainLooper();
        // With no locked channel, the row only shows a toast and asks no PIN.
        assertEquals(main.wordModels.getStr_no_lock_channels(), ShadowToast.getTextOfLatestToast());
        assertNull(live.getChildFragmentManager().findFragmentByTag("fragment_lock"));

        fullScreen();
        click(R.id.btn_lock);
        Host.waitFor(() -> pref("locked_live").contains("City News"));
        main.onBackPressed();
        openCategory("News", "City News", "World News");
        row(live.categoryList, "Locked").performClick();
        // Once a channel is locked, the row asks for the PIN under "fragment_lock" and then lists
        // that channel.
        enterPin(lockDialog("fragment_lock"), "0000");
        waitForNames(live.channelList, "City News");
    }

    @Test
    public void adultCategoryOpensOnlyAfterTheRightPin() {
        openCategory("News", "City News", "World News");
        row(live.categoryList, "Adult").performClick();
        LockDialogFragment dialog = lockDialog("fragment_lock");

        // An empty PIN and a wrong PIN each give their own toast and leave the News list in place.
        enterPin(dialog, "");
        assertEquals(main.wordModels.getParent_pass_cant_empty(), ShadowToast.getTextOfLatestToast());
        enterPin(dialog, "1234");
        assertEquals(main.wordModels.getPass_incorrect(), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("City News", "World News"), names(live.channelList));

        enterPin(dialog, "0000");
        waitForNames(live.channelList, "Late Night");
    }

    /** Live TV left on the adult category and opened again from the menu: the PIN comes first. */
    @Test
    public void reopenedOnTheAdultCategoryItAsksThePinFirst() {
        row(live.categoryList, "Adult").performClick();
        enterPin(lockDialog("fragment_lock"), "0000");
        waitForNames(live.channelList, "Late Night");
        // Leaves for Movies through the menu, then reopens live TV on the same activity, which
        // comes back on the adult category.
        row(main.menuView, main.wordModels.getMovies()).performClick();
        Host.waitFor(() -> !(main.currentFragment() instanceof PlayerFragment));
        live = LiveSection.open(main);

        LockDialogFragment dialog = lockDialog("fragment_lock");
        idleFor(2);
        assertEquals(0, live.channelList.getChildCount());
        // While the dialog waits, no channel row is shown and no stream is loaded; both appear
        // only after the PIN.
        assertNull(live.player.getCurrentMediaItem());
        enterPin(dialog, "0000");
        waitForNames(live.channelList, "Late Night");
        Host.waitFor(() -> live.player.getCurrentMediaItem() != null);
    }

    @Test
    public void searchBoxesFilterChannelsAndCategories() {
        openCategory("All", "City News", "World News", "Sports One", "Late Night");
        // Matching ignores case: "sport" finds Sports One and "new" finds News.
        live.etSearchChannel.setText("sport");
        waitForNames(live.channelList, "Sports One");

        live.etSearchCategory.setText("new");
        waitForNames(live.categoryList, "News");
    }

    @Test
    public void channelPickerPlaysTheChosenChannel() {
        openCategory("All", "City News", "World News", "Sports One", "Late Night");
        fullScreen();

        // The picker also ignores case ("SPORT"). Its pick plays Sports One (103) and closes the
        // picker.
        click(R.id.btn_full_search);
        Host.waitFor(() -> live.getChildFragmentManager().findFragmentByTag("fragment_channel_picker") != null);
        ChannelPickerFragment picker = (ChannelPickerFragment) live.getChildFragmentManager().findFragmentByTag("fragment_channel_picker");
        waitForNames(picker.listView, "City News", "World News", "Sports One", "Late Night");
        picker.topView.setText("SPORT");
        waitForNames(picker.listView, "Sports One");
        picker.listView.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Sports One", live.currentChannel.getName());
        assertEquals(streamUrl("103"), playingUrl());
        assertNull(live.getChildFragmentManager().findFragmentByTag("fragment_channel_picker"));
    }

    @Test
    public void anM3uAdultChannelFromThePickerOfAllAsksThePinFirst() throws Exception {
        // The catalogue's M3U playlist as the device's only one
        host.stop();
        host = new Host();
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        // The portal is given the catalogue's playlist address for this device's MAC address, and
        // the activity starts connected to it.
        host.portal.addPlaylist(DeviceInfo.getMacAddress(RuntimeEnvironment.getApplication()), "Demo",
                host.catalogue.playlistAddress(), "", "", false);
        live = LiveSection.open(Robolectric.buildActivity(MainActivity.class, MainScreen.connect(host)).setup().get());
        openCategory("All", "City News", "World News", "Sports One", "Late Night");
        play("City News");
        fullScreen();

        click(R.id.btn_full_search);
        Host.waitFor(() -> live.getChildFragmentManager().findFragmentByTag("fragment_channel_picker") != null);
        ChannelPickerFragment picker = (ChannelPickerFragment) live.getChildFragmentManager().findFragmentByTag("fragment_channel_picker");
        waitForNames(picker.listView, "City News", "World News", "Sports One", "Late Night");
        // Index 3 is Late Night. The channel's PIN dialog opens inside the picker, which stays
        // open, and City News keeps playing.
        picker.listView.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(picker.isAdded() && picker.getChildFragmentManager().findFragmentByTag("fragment_channel_lock") != null);
        assertEquals("City News", live.currentChannel.getName());
    }

    @Test
    public void fullScreenControlsPauseResizeZapAndHide() {
        openCategory("News", "City News", "World News");
        fullScreen();

        // btn_play toggles playWhenReady. btn_resolution moves between FIT and FILL on each click,
        // whatever the play state.
        click(R.id.btn_play);
        assertFalse(live.player.getPlayWhenReady());
        click(R.id.btn_resolution);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, live.playerView.getResizeMode());
        click(R.id.btn_play);
        assertTrue(live.player.getPlayWhenReady());
        click(R.id.btn_resolution);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, live.playerView.getResizeMode());

        // News has two channels, so next from 101 gives 102, next again wraps to 101, and previous
        // wraps back to 102.
        click(R.id.btn_next);
        assertEquals(streamUrl("102"), playingUrl());
        click(R.id.btn_next);
        assertEquals(streamUrl("101"), playingUrl());
        click(R.id.btn_previous);
        assertEquals(streamUrl("102"), playingUrl());

        assertEquals(View.VISIBLE, live.controlsPanel.getVisibility());
        // After idleFor(6) the controls hide themselves, and a tap on the video surface shows them
        // again.
        idleFor(6);
        assertEquals(View.GONE, live.controlsPanel.getVisibility());
        live.playerView.getVideoSurfaceView().performClick();
        assertEquals(View.VISIBLE, live.controlsPanel.getVisibility());
    }

    @Test
    public void trackPickersListTheStreamsTracks() {
        openCategory("News", "City News", "World News");
        // Waits for the stream's tracks before opening the pickers, so they have something to
        // list.
        Host.waitFor(() -> !live.player.getCurrentTracks().getGroups().isEmpty());
        fullScreen();

        click(R.id.image_subtitle);
        // The stream has no subtitle track, so the subtitle button only shows a toast. The audio
        // button opens the picker with two rows.
        assertEquals(main.wordModels.getNo_subtitle(), ShadowToast.getTextOfLatestToast());

        click(R.id.image_audio);
        Host.waitFor(() -> live.getChildFragmentManager().findFragmentByTag("fragment_subtitle") != null);
        SubtitleTrackFragment picker = (SubtitleTrackFragment) live.getChildFragmentManager().findFragmentByTag("fragment_subtitle");
        Host.waitFor(() -> picker.trackList.getChildCount() == 2);
        picker.trackList.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        // Choosing row 1 stores index 1 and sets exactly one track override, of audio type.
        assertEquals(1, live.audioTrackIndex);
        assertEquals(1, live.player.getTrackSelectionParameters().overrides.size());
        assertEquals(C.TRACK_TYPE_AUDIO, live.player.getTrackSelectionParameters().overrides.values().iterator().next().getType());
    }

    @Test
    public void volumeAndBrightnessBarsSetTheDevice() {
        openCategory("News", "City News", "World News");
        fullScreen();
        LiveChannelFragment controls = (LiveChannelFragment) live;
        AudioManager audioManager = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int before = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Each DPAD_RIGHT raises the bar's progress. The stream volume is set to progress × max /
        // 100 with integer division, so a progress of 10 and a max of 15 give 150 / 100 = 1.
        controls.volumeSeekBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        controls.volumeSeekBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(volume > before);
        assertEquals(controls.volumeSeekBar.getProgress() * max / 100, volume);

        controls.brightnessSeekBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        int brightness = controls.brightnessSeekBar.getProgress();
        assertTrue(brightness > 0);
        // The bar's progress goes unchanged into the system brightness setting, and divided by 255
        // into the window's brightness, so 13 gives about 0.051.
        assertEquals(brightness, Settings.System.getInt(main.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(brightness / 255f, main.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void theSameRowOfAnotherCategoryPlaysItsChannel() {
        openCategory("News", "City News", "World News");
        // Sports One takes the row where City News was. Clicking it must still play 103 and name
        // it, not the channel the row held before.
        openCategory("Sports", "Sports One");
        play("Sports One");

        assertEquals(streamUrl("103"), playingUrl());
        assertEquals("Sports One", live.channelNameText.getText().toString());
    }

    @Test
    public void aLockedChannelPlaysOnlyAfterTheRightPin() {
        openCategory("News", "City News", "World News");
        fullScreen();
        click(R.id.btn_lock);
        Host.waitFor(() -> pref("locked_live").contains("City News"));
        main.onBackPressed();
        play("World News");

        // City News is locked here, so its click opens the PIN dialog while World News (102) keeps
        // playing until "0000" is entered.
        row(live.channelList, "City News").performClick();
        LockDialogFragment dialog = lockDialog("fragment_channel_lock");
        assertEquals(streamUrl("102"), playingUrl());
        enterPin(dialog, "0000");
        assertEquals(streamUrl("101"), playingUrl());
    }

    @Test
    public void anAdultChannelClickedInAllPlaysOnlyAfterTheRightPin() {
        openCategory("All", "City News", "World News", "Sports One", "Late Night");
        play("City News");
        // Late Night, the adult channel, asks for the PIN even inside "All". 101 keeps playing
        // until the PIN switches to 104.
        row(live.channelList, "Late Night").performClick();
        LockDialogFragment dialog = lockDialog("fragment_channel_lock");
        assertEquals(streamUrl("101"), playingUrl());
        enterPin(dialog, "0000");
        assertEquals(streamUrl("104"), playingUrl());
    }

    /** Reopened on the row last watched, which the live sort Z-A now gives to the adult channel. */
    @Test
    public void reopenedOnAnAdultChannelOfAllItAsksThePinFirst() {
        // commit, not apply, writes at once, so the section reads these values when it opens.
        // Category position 1 is "All" in the row order. Sorted Z-A, the four names run World
        // News, Sports One, Late Night, City News, so position 2 is Late Night.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE).edit()
                .putInt("live_sort", 2).putInt("category_position", 1).putInt("channel_position", 2).commit();
        live = LiveSection.open(host);

        lockDialog("fragment_channel_lock");
        // Nothing is loaded while the PIN dialog waits.
        assertNull(live.player.getCurrentMediaItem());
    }

    @Test
    public void theFirstCategoryTheSearchFindsOpensOnAClick() {
        row(live.categoryList, "Recently viewed").performClick();
        // Search starts while the empty "Recently viewed" is open; "spo" leaves only Sports, and a
        // click on it opens its channel.
        live.etSearchCategory.setText("spo");
        waitForNames(live.categoryList, "Sports");

        row(live.categoryList, "Sports").performClick();
        waitForNames(live.channelList, "Sports One");
    }
}
