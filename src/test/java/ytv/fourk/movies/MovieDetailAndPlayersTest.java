/*
 * Robolectric tests of a movie's detail fragment and of the two player activities that its Play
 * button starts. Each test begins with the state set up in setUp: the Realm is flushed, the main
 * screen is open, the movies grid is shown, and the detail of its third item is displayed with a
 * non-empty description. A player is never started by the detail itself. Play is clicked, the
 * intent is taken from the main activity's shadow, and that intent is used to build the player
 * activity. Playback moves forward only after sound.open(), through SoundOutput.stepUntil. Pending
 * dialog transactions are committed with showDialogs, so their buttons can be clicked.
 */
package ytv.fourk.movies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.keynav.SubtitleTrackFragment;
import app.movies.MovieDetailFragment;
import app.movies.MoviesFragment;
import io.realm.Realm;
import ytv.fourk.Host;
import ytv.fourk.R;
import ytv.fourk.main.MainScreen;
import ytv.fourk.base.FlushRealmTransaction;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.MovieModel;
import ytv.fourk.pages.MainActivity;
import ytv.fourk.pages.movie.MovieCreditActivity;
import ytv.fourk.pages.movie.MovieMobilePlayerActivity;
import ytv.fourk.pages.movie.MoviePlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A movie's detail screen (the server's VOD info, favourite) and its Play: the phone player or,
 * with the device type set to TV, the TV player, each playing the stand-in's one-second tone (raw
 * PCM, which the host's audio track shadow takes without a codec) with its controls, exit prompt
 * and error path.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailAndPlayersTest {
    /**
     * Made new for each test. Its catalogue address is the prefix that external-player intents
     * must carry, and the error test stops it.
     */
    private Host host;
    /**
     * The screen from which the detail starts its activities. play() reads each started intent
     * from this activity's shadow.
     */
    private MainActivity main;
    /**
     * The detail fragment on screen at that moment. openLongMovie reassigns it, so play() presses
     * Play on whichever movie was opened last.
     */
    private MovieDetailFragment detail;
    /**
     * Created before the Host in setUp and removed before Sections.end in tearDown. Tests call
     * open() on it only when playback has to progress.
     */
    private SoundOutput sound;

    @Before
    public void setUp() throws Exception {
        sound = new SoundOutput();
        host = new Host();
        // This runs on the default Realm before the main screen opens, so the screen reads the
        // database only after this transaction.
        Realm.getDefaultInstance().executeTransaction(new FlushRealmTransaction(0));
        main = Sections.mainScreen(host);
        // open waits until a new fragment with a view is in the section container, but its grid
        // may still be empty at that point.
        MoviesFragment movies = (MoviesFragment) MainScreen.open(main, "movies");
        // The click below needs at least three bound children, so it waits for the grid to fill.
        Host.waitFor(() -> movies.binding.recyclerMovie.getChildCount() > 0);
        // "The Long Road", the last of "All" by date
        movies.binding.recyclerMovie.getChildAt(2).performClick();
        // The click replaces the section fragment asynchronously, so the test waits for the type
        // before it casts.
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof MovieDetailFragment);
        detail = (MovieDetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // A non-empty description means the VOD info has been bound, and the tests assert on that
        // text straight away.
        Host.waitFor(() -> detail.getView() != null && detail.binding.description.length() > 0);
    }

    @After
    public void tearDown() {
        // Runs before Sections.end, so that the sound output is removed while the host still
        // exists.
        sound.remove();
        Sections.end(host);
    }

    /**
     * Advances the main looper clock by ms and runs every task due in that time. The tests pass
     * 11000 to get past the 10 s hide timers with one second to spare.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Shows a dialog the activity asked for, with no other task of the main looper
    private static void showDialogs(androidx.fragment.app.FragmentActivity activity) {
        // Commits queued fragment transactions, such as a dialog's show(), at once. The dialog's
        // fields and buttons can then be used without idling the looper, which would also run
        // other posted work.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /** Back to the grid and the detail of "Quiet Harbour", whose stream the stand-in makes 200 s long. */
    private void openLongMovie() {
        // Going back replaces the detail with the movies grid again.
        detail.binding.btnBack.performClick();
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof MoviesFragment);
        MoviesFragment movies = (MoviesFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Index 1 is clicked next, so at least two rows must be bound.
        Host.waitFor(() -> movies.getView() != null && movies.binding.recyclerMovie.getChildCount() > 1);
        movies.binding.recyclerMovie.getChildAt(1).performClick();
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof MovieDetailFragment);
        // Reassigned so that later calls to play() press the Play button of "Quiet Harbour".
        detail = (MovieDetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // This only waits for the view, unlike setUp, which also waits for the description.
        Host.waitFor(() -> detail.getView() != null);
    }

    /** The phone player of "Quiet Harbour", once its stream is ready. */
    private ActivityController<MovieMobilePlayerActivity> playLongMovie() {
        openLongMovie();
        ActivityController<MovieMobilePlayerActivity> controller = Robolectric.buildActivity(MovieMobilePlayerActivity.class, play()).setup();
        // Opened after setup, so the stream is loaded only once the activity exists.
        sound.open();
        // Once the player is ready, callers can seek and pick tracks within the 200 s stream.
        SoundOutput.stepUntil(() -> controller.get().player.getPlaybackState() == Player.STATE_READY);
        return controller;
    }

    private Intent play() {
        // The detail starts the chosen player, or another app, through the main activity.
        detail.binding.btnPlay.performClick();
        // Returns the intent of this click and consumes it from the shadow's queue, so each call
        // to play() sees only the activity that its own click started.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Sends down, move and up at one point, which the seek bar handles as a drag to that fraction
     * of its track.
     */
    private static void drag(SeekBar bar, float fraction) {
        long now = SystemClock.uptimeMillis();
        // The x position falls inside the padded track. For example, with width 1000, padding 20
        // on each side and fraction 0.5, x = 20 + 960 × 0.5 = 500.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        float y = bar.getHeight() / 2f;
        // All three events share the same downTime. The move comes 50 ms later and the up 100 ms
        // later, with metaState 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void detailShowsTheVodInfoAndTogglesTheFavourite() {
        assertTrue(Host.texts(detail.getView()).containsAll(List.of("The Long Road", "Drama",
                "A journey across the country.", "2019", "1h 45m", "12+", "7.1", "A. Actor, B. Actor", "C. Director")));
        // The certificate image shows because the info has a rating, here "12+".
        assertEquals(View.VISIBLE, detail.binding.imCertificate.getVisibility());
        // The cast row, from the cast service by the movie's TMDB id
        Host.waitFor(() -> detail.binding.castTitle.getVisibility() == View.VISIBLE);
        // The cast names come in list order, and the second test clicks index 1, "B. Actor".
        assertEquals(List.of("A. Actor", "B. Actor"), Host.texts(detail.binding.recyclerCast));

        // The gradient image is the on-screen mark of a favourite. Id 201 is the record of "The
        // Long Road".
        detail.binding.btnFav.performClick();
        Host.waitFor(() -> detail.binding.imGradient.getVisibility() == View.VISIBLE);
        assertTrue(AppRepository.getInstance(main).getMovieById("201").isIs_favorite());
        // A second click clears the favourite in the repository and hides the gradient again.
        detail.binding.btnFav.performClick();
        Host.waitFor(() -> detail.binding.imGradient.getVisibility() == View.GONE);
        assertFalse(AppRepository.getInstance(main).getMovieById("201").isIs_favorite());
    }

    @Test
    public void castMemberShowsTheirMoviesAndOneTheCatalogueHasOpensItsDetail() {
        Host.waitFor(() -> detail.binding.recyclerCast.getChildCount() == 2);
        detail.binding.recyclerCast.getChildAt(1).performClick();
        // The credits screen is started for a result, so its intent is on the for-result queue,
        // not the plain one.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MovieCreditActivity.class.getName(), intent.getComponent().getClassName());
        MovieCreditActivity credits = Robolectric.buildActivity(MovieCreditActivity.class, intent).setup().get();
        RecyclerView list = credits.findViewById(R.id.recycler_credit);
        Host.waitFor(() -> list.getChildCount() == 3);
        assertEquals(List.of("The Long Road", "Quiet Harbour", "Never Shown"), Host.texts(list));

        // A movie the catalogue lacks only says so
        list.getChildAt(2).performClick();
        // Shows the toast and keeps the credits screen open.
        assertEquals("No result", ShadowToast.getTextOfLatestToast());
        assertFalse(credits.isFinishing());
        // "Quiet Harbour" is in the catalogue, so the click finishes the screen with a result.
        list.getChildAt(1).performClick();
        assertTrue(credits.isFinishing());
        // The result is handed to the main activity by hand, built from the credit screen's result
        // intent.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(credits).getResultIntent());
        // The picked movie opens a new detail fragment in place of the current one.
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) != detail);
        MovieDetailFragment picked = (MovieDetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        Host.waitFor(() -> picked.getView() != null && picked.binding.description.length() > 0);
        assertEquals("A harbour town keeps a secret.", picked.binding.description.getText().toString());
    }

    @Test
    public void phonePlayerShowsTheExternalSubtitlePickedInTheSubtitleStyle() {
        // commit() writes the colour synchronously, before the player reads it at setup.
        main.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putString("subtitle_text_color", "#FFFF00").commit();
        MovieMobilePlayerActivity player = Robolectric.buildActivity(MovieMobilePlayerActivity.class, play()).setup().get();
        // The tone has no subtitle track, so the subtitle service's list for the TMDB id is offered
        player.findViewById(R.id.btn_sub).performClick();
        Host.waitFor(() -> player.getSupportFragmentManager().findFragmentByTag("fragment_subtitle") != null);
        SubtitleTrackFragment picker = (SubtitleTrackFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_subtitle");
        // Three rows are listed, and the one at index 1 is picked.
        Host.waitFor(() -> picker.trackList != null && picker.trackList.getChildCount() == 3);
        picker.trackList.getChildAt(1).performClick();
        Host.waitFor(() -> player.subtitleView.getText().length() > 0);
        assertEquals(View.VISIBLE, player.subtitleView.getVisibility());
        assertEquals("The road begins here.", player.subtitleView.getText().toString());
        // "#FFFF00" has no alpha, so it is parsed as the opaque colour 0xFFFFFF00.
        assertEquals(0xFFFFFF00, player.subtitleView.getCurrentTextColor());
    }

    @Test
    public void phonePlayerResumesFromTheSavedPositionAndClearsOneUnderTwoMinutesOnExit() {
        // Saves 60000 ms for movie 202 with progress 30, which is 60 s of 200 s, or 30 %. Since 60
        // s is under two minutes, the exit clears it.
        AppRepository.getInstance(main).saveWatchProgress("202", "9002", true, 60000, 30, () -> {
        });
        openLongMovie();
        MovieMobilePlayerActivity player = Robolectric.buildActivity(MovieMobilePlayerActivity.class, play()).setup().get();
        showDialogs(player);
        // The saved position makes the player ask first, so it shows the resume dialog.
        assertTrue(player.resumeDialog.isAdded());
        // Nothing plays before the answer
        assertNull(player.player);
        // Yes plays on from the saved position
        player.resumeDialog.okButton.performClick();
        // Playback has not been stepped, so the position is exactly the saved 60000.
        assertEquals(60000, player.player.getCurrentPosition());

        sound.open();
        player.backButton.performClick();
        showDialogs(player);
        player.exitDialog.okButton.performClick();
        assertTrue(player.isFinishing());
        // The position was still 60000 ms when the player exited, which is under 120000, so the
        // saved time is reset to 0.
        assertEquals(0, AppRepository.getInstance(main).getMovieById("202").getTime());
    }

    @Test
    public void phonePlayerAudioPickerOverridesTheTrackAndDefaultClearsIt() {
        MovieMobilePlayerActivity player = playLongMovie().get();
        player.findViewById(R.id.btn_audio).performClick();
        showDialogs(player);
        SubtitleTrackFragment picker = (SubtitleTrackFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_subtitle");
        // Two rows are listed. Index 1 is a track, and the override it sets is checked below.
        Host.waitFor(() -> picker.trackList.getChildCount() == 2);
        picker.trackList.getChildAt(1).performClick();
        // Exactly one override is set, and it is of audio type.
        assertEquals(1, player.player.getTrackSelectionParameters().overrides.size());
        assertEquals(C.TRACK_TYPE_AUDIO, player.player.getTrackSelectionParameters().overrides.keySet().iterator().next().type);

        // Commits the dismissal of the first picker, so that the lookup below finds the new one.
        showDialogs(player);
        player.findViewById(R.id.btn_audio).performClick();
        showDialogs(player);
        SubtitleTrackFragment again = (SubtitleTrackFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_subtitle");
        Host.waitFor(() -> again.trackList.getChildCount() == 2);
        // Row 0 removes every override.
        again.trackList.getChildAt(0).performClick();
        assertTrue(player.player.getTrackSelectionParameters().overrides.isEmpty());
    }

    @Test
    public void phonePlayerTrackPickerClosesWhenTheScreenIsRecreated() {
        ActivityController<MovieMobilePlayerActivity> controller = playLongMovie();
        controller.get().findViewById(R.id.btn_audio).performClick();
        showDialogs(controller.get());
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("fragment_subtitle"));

        // recreate() destroys the activity and builds a new one. The fragment manager is read
        // again through controller.get().
        controller.recreate();
        showDialogs(controller.get());
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("fragment_subtitle"));
    }

    @Test
    public void phonePlayerKeepsThePositionOnExitPastTwoMinutes() {
        openLongMovie();
        MovieMobilePlayerActivity player = Robolectric.buildActivity(MovieMobilePlayerActivity.class, play()).setup().get();
        assertEquals("Quiet Harbour", player.nameText.getText().toString());
        sound.open();
        SoundOutput.stepUntil(() -> player.player.getPlaybackState() == Player.STATE_READY);
        // 0.65 of the 200 s stream is 130 s, so the assertions below expect 130000 ms (±100) and
        // progress 65.
        drag(player.seekBar, 0.65f);

        player.backButton.performClick();
        showDialogs(player);
        player.exitDialog.okButton.performClick();
        MovieModel saved = AppRepository.getInstance(main).getMovieById("202");
        assertEquals(130000, saved.getTime(), 100);
        // The progress is the percentage of the duration, as 130000 / 200000 = 65 %.
        assertEquals(65, saved.getPro());
        // A kept position puts the movie first in the VOD resume list.
        assertEquals("Quiet Harbour", AppRepository.getInstance(main).getVodResumeList().get(0).getName());
    }

    @Test
    public void phonePlayerMarksTheFavouriteAndShowsTheInfo() {
        MovieMobilePlayerActivity player = Robolectric.buildActivity(MovieMobilePlayerActivity.class, play()).setup().get();
        player.favButton.performClick();
        // The player's favourite button writes the same repository flag as the detail does.
        assertTrue(AppRepository.getInstance(main).getMovieById("201").isIs_favorite());

        player.infoButton.performClick();
        showDialogs(player);
        androidx.fragment.app.Fragment info = player.getSupportFragmentManager().findFragmentByTag("fragment_info");
        assertTrue(Host.texts(info.getView()).containsAll(List.of("The Long Road", "A journey across the country.")));
        // A second press closes it
        player.infoButton.performClick();
        showDialogs(player);
        assertFalse(info.isAdded());
    }

    @Test
    public void videoPlayerAppsPlayTheMovieOnceInstalledWhenTheSettingsChooseThem() {
        // Player type 1 asks for an external app. While none is installed, Play falls back to the
        // app's own player.
        main.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putInt("player_type", 1).commit();
        // Not installed: the app's own player
        assertEquals(MovieMobilePlayerActivity.class.getName(), play().getComponent().getClassName());
        PackageInfo vlc = new PackageInfo();
        vlc.packageName = "org.videolan.vlc";
        // Once the package is installed, the same Play click targets it.
        shadowOf(main.getPackageManager()).installPackage(vlc);
        Intent intent = play();
        assertEquals("org.videolan.vlc", intent.getComponent().getPackageName());
        // The stream URL is the catalogue address followed by "movie/" and further parts.
        assertTrue(intent.getDataString().startsWith(host.catalogue.address() + "movie/"));
        assertEquals("The Long Road", intent.getStringExtra("title"));

        // The external player setting: the installed MX Player
        main.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putInt("player_type", 2).commit();
        PackageInfo mx = new PackageInfo();
        mx.packageName = "com.mxtech.videoplayer.ad";
        shadowOf(main.getPackageManager()).installPackage(mx);
        intent = play();
        // For type 2 the intent names the MX Player activity class directly.
        assertEquals("com.mxtech.videoplayer.ad.ActivityScreen", intent.getComponent().getClassName());
        assertTrue(intent.getDataString().startsWith(host.catalogue.address() + "movie/"));
    }

    @Test
    public void phonePlayerGoesPictureInPictureUntilTheLiveScreenOpens() {
        MovieMobilePlayerActivity player = Robolectric.buildActivity(MovieMobilePlayerActivity.class, play()).setup().get();
        player.findViewById(R.id.btn_pip).performClick();
        assertTrue(player.isInPictureInPictureMode());
        // The mode-change callback is called directly, and the assertions below check what it
        // does.
        player.onPictureInPictureModeChanged(true, player.getResources().getConfiguration());
        assertEquals(View.GONE, player.controlsLayout.getVisibility());
        assertFalse(player.playerView.getUseController());

        // Live TV takes the screen from a player left in picture-in-picture
        MainScreen.open(main, "live_tv");
        // Opening live TV ends the player that was left in picture-in-picture.
        Host.waitFor(player::isFinishing);
    }

    @Test
    public void phonePlayerPlaysWithItsControls() {
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // The volume is set to 7 before the player opens, so a change made at setup would show in
        // the assertion below.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        Intent intent = play();
        assertEquals(MovieMobilePlayerActivity.class.getName(), intent.getComponent().getClassName());
        MovieMobilePlayerActivity player = Robolectric.buildActivity(MovieMobilePlayerActivity.class, intent).setup().get();
        // Opening the player leaves the volume as it was
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("The Long Road", player.nameText.getText().toString());

        // A tap on the controls hides them, a tap on the video brings them back
        player.findViewById(R.id.view_click).performClick();
        // view_click is the tap area over the controls.
        assertEquals(View.GONE, player.controlsLayout.getVisibility());
        player.playerView.getVideoSurfaceView().performClick();
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());
        // Back asks first; "no" goes on
        player.backButton.performClick();
        showDialogs(player);
        // Cancel dismisses the prompt and leaves the player running.
        player.exitDialog.cancelButton.performClick();
        assertFalse(player.isFinishing());

        sound.open();
        SoundOutput.stepUntil(() -> player.player.getPlaybackState() == Player.STATE_READY);
        // A reference is kept because player.player is null once the player has been released at
        // the end.
        ExoPlayer exoPlayer = player.player;
        // Resize switches between fill and fit while playing
        int resizeMode = player.playerView.getResizeMode();
        player.resolutionButton.performClick();
        // Only a change is asserted, since the two modes swap.
        assertNotEquals(resizeMode, player.playerView.getResizeMode());
        // +10 s stops short of the end of the one-second tone, -10 s goes back to the start
        player.forwardButton.performClick();
        // The tone lasts 1000 ms, so a 10 s forward seek from 0 is held to 990, short of the end.
        assertEquals(990, exoPlayer.getCurrentPosition());
        player.rewindButton.performClick();
        // The rewind lands at 1, as the assertion expects.
        assertEquals(1, exoPlayer.getCurrentPosition());
        // A drag on the seek bar seeks, and the progress updates go on after it
        drag(player.seekBar, 0.5f);
        // The seek bar runs from 0 to 100 here, so a drag to 0.5 gives 50 and seeks to about 500
        // of 1000 ms.
        assertEquals(50, player.seekBar.getProgress());
        assertEquals(500, exoPlayer.getCurrentPosition(), 20);
        // The progress updater is still posted after the drag.
        assertTrue(player.handler.hasCallbacks(player.progressUpdater));

        // Played on from there to the end, the player is released and closes
        SoundOutput.stepUntil(player::isFinishing);
        assertNull(player.player);
        assertEquals(1000, exoPlayer.getCurrentPosition());
        // The controls hide 10 s after they were last shown
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());
        idle(11000);
        assertEquals(View.GONE, player.controlsLayout.getVisibility());
    }

    @Test
    public void tvPlayerPlaysWithItsControls() {
        // With is_tv set, Play starts the TV player.
        main.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putBoolean("is_tv", true).commit();
        Intent intent = play();
        assertEquals(MoviePlayerActivity.class.getName(), intent.getComponent().getClassName());
        MoviePlayerActivity player = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup().get();
        assertEquals("The Long Road", player.nameText.getText().toString());
        assertEquals(View.VISIBLE, player.overlay.getVisibility());

        // Back asks first; "no" goes on
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        showDialogs(player);
        player.promptDialog.cancelButton.performClick();
        assertFalse(player.isFinishing());

        sound.open();
        SoundOutput.stepUntil(() -> player.player.getPlaybackState() == Player.STATE_READY);
        // The loading view hides once the player is ready.
        assertEquals(View.GONE, player.loadingView.getVisibility());
        // Fast forward seeks 10 s, no further than the end; rewind 10 s, no further than the start
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
        // Unlike the phone player, fast forward reaches the full 1000 ms end, within 1 ms.
        assertEquals(1000, player.player.getCurrentPosition(), 1);
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND));
        // Rewind from the end is held to 0.
        assertEquals(0, player.player.getCurrentPosition());

        // "yes" on the prompt closes the player
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        showDialogs(player);
        player.promptDialog.okButton.performClick();
        assertTrue(player.isFinishing());
        // Confirming the prompt releases the player.
        assertNull(player.player);

        // The overlay hides 10 s after the last key; a key brings it back
        idle(11000);
        // The overlay's timer still runs after the player has finished.
        assertEquals(View.GONE, player.overlay.getVisibility());
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.VISIBLE, player.overlay.getVisibility());
    }

    @Test
    public void tvPlayerAsksFirstAndResumesFromTheSavedPosition() {
        // Saves 130000 ms with progress 65 for movie 202, past two minutes, in the same form as
        // the phone test.
        AppRepository.getInstance(main).saveWatchProgress("202", "9002", true, 130000, 65, () -> {
        });
        // Set before openLongMovie, so that the Play click routes to the TV player.
        main.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putBoolean("is_tv", true).commit();
        openLongMovie();
        MoviePlayerActivity player = Robolectric.buildActivity(MoviePlayerActivity.class, play()).setup().get();
        showDialogs(player);
        assertNull(player.player);
        // Yes plays on from the saved position
        player.resumeDialog.okButton.performClick();
        // Again the player has not been stepped, so the position equals the saved 130000.
        assertEquals(130000, player.player.getCurrentPosition());
        assertEquals(View.VISIBLE, player.overlay.getVisibility());
    }

    @Test
    public void playersCloseThroughTheErrorDialogWhenTheStreamFails() {
        sound.open();
        // With the catalogue server stopped, the stream request fails and each player shows its
        // error dialog.
        host.catalogue.stop();
        MovieMobilePlayerActivity phone = Robolectric.buildActivity(MovieMobilePlayerActivity.class, play()).setup().get();
        // Playback is stepped until the load fails and the error dialog is added.
        SoundOutput.stepUntil(() -> phone.getSupportFragmentManager().findFragmentByTag("fragment_error") != null);
        ((app.keynav.ErrorDialog) phone.getSupportFragmentManager().findFragmentByTag("fragment_error")).okButton.performClick();
        assertTrue(phone.isFinishing());

        // Same movie and intent path, now routed to the TV player.
        main.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putBoolean("is_tv", true).commit();
        MoviePlayerActivity tv = Robolectric.buildActivity(MoviePlayerActivity.class, play()).setup().get();
        SoundOutput.stepUntil(() -> tv.getSupportFragmentManager().findFragmentByTag("fragment_error") != null);
        ((app.keynav.ErrorDialog) tv.getSupportFragmentManager().findFragmentByTag("fragment_error")).okButton.performClick();
        assertTrue(tv.isFinishing());
    }
}
