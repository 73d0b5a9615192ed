/*
 * Exercises the catch-up section of a main screen built by Sections.mainScreen. The sound output
 * is created before the servers and removed before Sections.end. open switches the menu to
 * catch-up and waits until channels have loaded and either programmes or the lock dialog are
 * there. The helpers pick categories, days and programmes by clicking shown rows and advancing the
 * main looper's clock. Starting playback only records an intent, so the tests build
 * CatchUpPlayerActivity from it and step playback through SoundOutput until the player's dialogs
 * appear.
 */
package ytv.fourk.catchup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.keynav.LockDialogFragment;
import io.realm.Realm;
import utils.DeviceInfo;
import ytv.fourk.Host;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.main.MainScreen;
import ytv.fourk.base.helper.ColorTarget;
import ytv.fourk.models.CatchUpEpg;
import ytv.fourk.models.CatchupModel;
import ytv.fourk.movies.Sections;
import ytv.fourk.movies.SoundOutput;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.catchup.CatchUpFragment;
import ytv.fourk.pages.catchup.CatchUpPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The catch-up section from the main screen's menu: the categories and channels with an archive,
 * the day strip and the chosen day's programmes from the server's catch-up EPG, a past programme
 * played in CatchUpPlayerActivity (its controls, the "play next programme?" prompt, the error
 * exit), a locked channel behind the parental PIN and the external-player prompt. The stand-in's
 * programmes lie around the time the test runs, so what falls on which day is worked out from it.
 */
@RunWith(RobolectricTestRunner.class)
public class CatchUpTest {
    private Host host;
    private MainActivity main;
    /**
     * Set by open; every test calls open before reading it.
     */
    private CatchUpFragment catchUp;
    private SoundOutput sound;

    @Before
    public void setUp() throws Exception {
        // SoundOutput exists before anything plays and is removed in tearDown before the servers
        // end.
        sound = new SoundOutput();
        host = new Host();
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        main = Sections.mainScreen(host);
    }

    @After
    public void tearDown() {
        sound.remove();
        Sections.end(host);
    }

    private void open() {
        catchUp = (CatchUpFragment) MainScreen.open(main, "catch_up");
        // A locked channel loads no programmes until the PIN is entered, so the lock dialog also
        // counts as loaded; waiting for epgEvents alone would time out in the lock test.
        Host.waitFor(() -> catchUp.channels != null && catchUp.channels.size() > 0
                && (catchUp.epgEvents != null || catchUp.getChildFragmentManager().findFragmentByTag("fragment_channel_lock") != null));
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs whatever becomes due, such as the
        // controls' hide timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void click(RecyclerView list, String text) {
        // Only the rows now on screen are searched, so a row scrolled out of view is reported as
        // missing in the error's text list.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                // The 100 ms lets the click's posted work run before the caller checks the screen.
                idle(100);
                return;
            }
        }
        throw new AssertionError(text + " not in " + Host.texts(list));
    }

    private List<String> programmes() {
        List<String> titles = new ArrayList<>();
        for (Object programme : catchUp.epgEvents) {
            // Titles are stored encoded and are passed through DeviceInfo.decodeText so they
            // compare with plain strings.
            titles.add(DeviceInfo.decodeText(((CatchUpEpg) programme).getTitle()));
        }
        return titles;
    }

    // The channel's first past programme that has another after it on its day, with that day chosen
    private int pastProgrammeWithANext() {
        // Days are tried in strip order, and each one is clicked so epgEvents holds its
        // programmes. The returned index belongs to the day left selected.
        for (int day = 0; day < catchUp.binding.dateGrid.getChildCount(); day++) {
            catchUp.binding.dateGrid.getChildAt(day).performClick();
            idle(100);
            // i + 1 < size keeps the day's last programme out, so the returned index always has a
            // next one. has_archive 1 marks a programme that can be played back.
            for (int i = 0; i + 1 < catchUp.epgEvents.size(); i++) {
                if (((CatchUpEpg) catchUp.epgEvents.get(i)).getHas_archive() == 1) {
                    return i;
                }
            }
        }
        throw new AssertionError("no past programme with a next one");
    }

    private void clickProgramme(int index) {
        // Scrolling first makes the adapter bind the row; otherwise
        // findViewHolderForAdapterPosition returns null for an off-screen index.
        catchUp.binding.programGrid.scrollToPosition(index);
        idle(100);
        catchUp.binding.programGrid.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    @Test
    public void archiveChannelsDaysAndTheProgrammesOfTheChosenDay() {
        open();
        List<String> categories = Host.texts(catchUp.binding.categoryGrid);
        assertTrue(categories.toString(), categories.containsAll(List.of("News", "Sports")));
        // Adult has no channel with an archive, so it is absent from catch-up's categories.
        assertFalse(categories.contains("Adult"));
        // Only the channels with an archive
        assertEquals(1, catchUp.channels.size());
        assertTrue(Host.texts(catchUp.binding.channelGrid).contains("City News"));

        // Today is chosen, and on it the programme on now ("Interviews", begun an hour ago)
        String today = new SimpleDateFormat("MMM d, yyyy").format(new Date());
        // The day labels follow the pattern MMM d, yyyy in the default locale, so today's label is
        // built the same way, and dayIndex must point at it.
        assertEquals(today, ((CatchupModel) catchUp.catchupModels.get(catchUp.dayIndex)).getName());
        assertTrue(Host.texts(catchUp.binding.dateGrid).contains(today));
        Calendar now = Calendar.getInstance();
        Calendar interviews = Calendar.getInstance();
        interviews.add(Calendar.MINUTE, -60);
        // Interviews began an hour before now. Just after midnight that hour falls on yesterday,
        // so these checks are skipped then.
        if (interviews.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            int onNow = programmes().indexOf("Interviews");
            assertEquals(onNow, catchUp.epgAdapter.selectedPosition);
            assertEquals("Interviews", catchUp.binding.programNameText.getText().toString());
            assertEquals("Guests of the day.", catchUp.binding.descriptionText.getText().toString());
            // The label gives hours and minutes; 1h 30m is ninety minutes.
            assertEquals("1h 30m", catchUp.binding.durationText.getText().toString());
        }
        assertEquals("City News", catchUp.binding.channelNameText.getText().toString());
        // The grid holds one row per programme of the chosen day.
        assertEquals(catchUp.epgEvents.size(), catchUp.binding.programGrid.getAdapter().getItemCount());
        assertTrue(Host.texts(catchUp.binding.programGrid).contains(catchUp.binding.programNameText.getText().toString()));

        // Sports: its channel, and yesterday's replay on the first day
        click(catchUp.binding.categoryGrid, "Sports");
        // The wait covers both the channel switch and the new channel's day strip; clicking day 0
        // earlier would hit the old strip.
        Host.waitFor(() -> "Sports One".equals(catchUp.binding.channelNameText.getText().toString())
                && catchUp.catchupModels.size() > 1);
        // Day 0 is the first day in the strip, where Match Replay is the first programme.
        catchUp.binding.dateGrid.getChildAt(0).performClick();
        idle(100);
        assertEquals("Match Replay", programmes().get(0));
        assertEquals("Match Replay", catchUp.binding.programNameText.getText().toString());
        assertEquals("Yesterday's match.", catchUp.binding.descriptionText.getText().toString());
    }

    @Test
    public void aGroupWithNoChannelFallsBackToTheThirdCategory() throws Exception {
        // Five categories with an archive; the fifth stands for the user's group "Mine", which has no channel
        MainScreen.serveCatalogue(host, data -> {
            // Adds categories 4, 5 and 6, each with one archived channel, using stream ids 114 to
            // 116.
            for (int i = 4; i <= 6; i++) {
                data.getAsJsonArray("live_categories").add(new Gson().fromJson("{\"category_id\": \"" + i
                        + "\", \"category_name\": \"Extra " + i + "\", \"parent_id\": 0}", JsonObject.class));
                data.getAsJsonArray("live_streams").add(new Gson().fromJson("{\"num\": " + i + ", \"name\": \"Extra " + i
                        + " TV\", \"stream_id\": " + (110 + i) + ", \"stream_icon\": \"\", \"epg_channel_id\": \"\", \"category_id\": \""
                        + i + "\", \"tv_archive\": 1, \"tv_archive_duration\": 3, \"added\": \"1700000900\"}", JsonObject.class));
            }
        });
        // commit writes synchronously, so the rebuilt main screen sees the group.
        main.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putString("live_groups", "[\"Mine\"]").commit();
        // The flush and the new main screen make the start that follows the changed catalogue and
        // the group the one that open sees.
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        main = Sections.mainScreen(host);
        open();

        click(catchUp.binding.categoryGrid, "Extra 6");
        // Choosing Extra 6 ends on categoryIndex 2, whose channels include Extra 4 TV.
        Host.waitFor(() -> catchUp.categoryIndex == 2 && Host.texts(catchUp.binding.channelGrid).contains("Extra 4 TV"));
    }

    @Test
    public void pastProgrammePlaysAndOffersTheNextOne() {
        open();
        int index = pastProgrammeWithANext();
        String title = programmes().get(index);
        String next = programmes().get(index + 1);
        clickProgramme(index);
        // Robolectric only records the started activity, so the player is built from that intent
        // and set up here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CatchUpPlayerActivity.class.getName(), intent.getComponent().getClassName());
        CatchUpPlayerActivity player = Robolectric.buildActivity(CatchUpPlayerActivity.class, intent).setup().get();
        assertEquals("City News - " + title, player.titleText.getText().toString());
        // The stream address uses the timeshift path with the playlist's demo credentials.
        assertTrue(player.streamUrl, player.streamUrl.contains("/timeshift/demo/demo/"));

        // The controls hide after 10 s; a key brings them back
        idle(11000);
        // The 11 s idle passes the 10 s hide delay, so the panel is gone; the D-pad key then makes
        // it visible again.
        assertEquals(View.GONE, player.controlsPanel.getVisibility());
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.VISIBLE, player.controlsPanel.getVisibility());

        sound.open();
        // Playback only moves while SoundOutput steps it, and the duration text stays empty until
        // the media is ready.
        SoundOutput.stepUntil(() -> player.player.getPlaybackState() == Player.STATE_READY);
        SoundOutput.stepUntil(() -> player.durationText.length() > 0);
        assertEquals("0:01", player.durationText.getText().toString());

        // At the end the next programme is offered; "no" (do not stop) plays it
        SoundOutput.stepUntil(() -> player.nextDialog != null && player.nextDialog.getView() != null);
        assertEquals(next, player.nextDialog.titleView.getText().toString());
        // cancelButton is the "no" answer. The activity stays open and switches its title and
        // player to the next programme.
        player.nextDialog.cancelButton.performClick();
        assertFalse(player.isFinishing());
        assertEquals("City News - " + next, player.titleText.getText().toString());
        assertNotNull(player.player);
    }

    @Test
    public void playbackErrorClosesThePlayerThroughItsDialog() {
        open();
        int index = pastProgrammeWithANext();
        // With the catalogue server stopped the timeshift stream cannot load, and that raises the
        // error dialog.
        host.catalogue.stop();
        clickProgramme(index);
        CatchUpPlayerActivity player = Robolectric.buildActivity(CatchUpPlayerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        SoundOutput.stepUntil(() -> player.errorDialog != null && player.errorDialog.getView() != null);
        // The player is already released by the time the error dialog shows.
        assertNull(player.player);
        // OK on the error dialog is what finishes the activity.
        player.errorDialog.okButton.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void lockedChannelShowsItsProgrammesOnlyAfterTheParentalPin() {
        // The transaction locks City News, as the lock dialog found next shows, so open returns on
        // the dialog rather than on programmes.
        Realm.getDefaultInstance().executeTransaction(new ColorTarget("City News", true, 2));
        open();
        LockDialogFragment lock = (LockDialogFragment) catchUp.getChildFragmentManager().findFragmentByTag("fragment_channel_lock");
        assertNotNull(lock);
        // Half a second later no programmes have loaded behind the lock.
        idle(500);
        assertNull(catchUp.epgEvents);
        assertEquals(0, catchUp.binding.programGrid.getChildCount());

        // An empty PIN is refused with its own toast.
        lock.okButton.performClick();
        assertEquals(lock.words.getParent_pass_cant_empty(), ShadowToast.getTextOfLatestToast());
        // A wrong PIN gives another toast and keeps both the dialog and the unloaded programmes.
        lock.etPassword.setText("1234");
        lock.okButton.performClick();
        idle(500);
        assertEquals(lock.words.getPass_incorrect(), ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isAdded());
        assertNull(catchUp.epgEvents);

        // 0000 is accepted: the dialog goes away and the channel's programmes load.
        lock.etPassword.setText("0000");
        lock.okButton.performClick();
        Host.waitFor(() -> catchUp.epgEvents != null && !catchUp.epgEvents.isEmpty());
        assertFalse(lock.isAdded());
        assertEquals("City News", catchUp.binding.channelNameText.getText().toString());
    }

    @Test
    public void externalPlayerChosenButMissingAsksToInstallOne() {
        // player_type 2 selects the external player. With none installed, clicking a programme
        // shows a prompt instead of starting an activity.
        main.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putInt("player_type", 2).commit();
        open();
        clickProgramme(pastProgrammeWithANext());
        idle(100);
        // Nothing is started before the user answers the prompt.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals(catchUp.wordModels.getWant_external_player(),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button opens a store search through ACTION_VIEW and dismisses the prompt.
        idle(100);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://search"));
        assertFalse(dialog.isShowing());
    }
}
