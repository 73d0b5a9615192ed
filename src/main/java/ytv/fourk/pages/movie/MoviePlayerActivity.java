/*
 * Plays one catalogue movie, found by the intent's stream id, or by its name in direct-URL mode or
 * when the id is empty, from a URL built from the server settings or the movie's stored URL.
 * onCreate finds the movie, builds the URL, and either starts playback or asks first about the
 * saved position. startPlayback and releasePlayer bracket each player, and releasePlayer also
 * records the position in resumeTime and writes the watch progress to the repository. onStop
 * releases the player and onResume rebuilds it at resumeTime, so that pair relies on releasePlayer
 * having recorded the position. Keys and buttons share seekBy and the overlay countdown.
 */
package ytv.fourk.pages.movie;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.HandlerTask;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.CaptionStyleCompat;

import app.handlers.ActionRunnable;
import app.keynav.ExitDialogFragment;
import app.movies.PlayerDialogCallback;
import app.movies.PlayerInfoListener;
import app.movies.PlayerStateListener;

import io.realm.internal.TransactionHelper;

import listeners.ResumeListener;

import movies.MovieCallback;

import utils.DeviceInfo;

import ytv.fourk.R;
import ytv.fourk.base.PipPlayerActivity;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.WordModels;

/**
 * Movie player of TV devices. A key press shows the overlay, which hides itself after 10 s
 * (ActionRunnable kind 9); left and right seek 10 s while it is hidden, Back asks before leaving.
 * The overlay's second page shows the stream's decoder, bitrate, DRM scheme and resolution.
 */
public class MoviePlayerActivity extends PipPlayerActivity implements View.OnClickListener {

    /**
     * Replaced by the stored labels in onCreate; the empty instance only covers use before that.
     */
    public WordModels labels = new WordModels();
    public AppRepository appSettings;
    public MovieModel movie;
    public String streamUrl = "", movieName = "", movieId = "", categoryName = "";
    /**
     * Position in ms: first the movie's saved time, then whatever releasePlayer last read from the
     * player.
     */
    public long resumeTime = 0;
    public int retryCount = 0;
    /**
     * stopped is true only between an onStop that released a live player and the next onResume.
     */
    public boolean isFavorite = false, stopped = false;
    /**
     * The current track choice passed to the picker, one index for subtitles and one for audio.
     */
    public int subtitleIndex = 0, audioIndex = 0;
    public final Handler handler = new Handler();

    public View overlay, detailsView, loadingView, loadingText;
    public ViewFlipper flipper;
    /**
     * Seconds left before the overlay hides; refreshOverlay resets it to 10 and hideTick is the
     * runnable that counts it down.
     */
    public int hideCountdown;
    public ActionRunnable hideTick;

    public TextView nameText, startTimeText, endTimeText;
    public SeekBar seekBar;
    public ImageButton playButton, favButton;

    public String streamId = "", bitrateText = "", drmScheme = "", resolution = "";
    public TextView streamIdView, bitrateView, drmSchemeView, resolutionView;

    public ExitDialogFragment promptDialog, resumeDialog;
    /**
     * Updates the progress display; it is posted 100 ms after each start and each successful seek.
     */
    public final HandlerTask progressUpdater = new HandlerTask(9, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_player);
        DeviceInfo.initialize(this);
        appSettings = new AppRepository(this, 0);
        labels = AppHelper.getWordModels(this);

        aspectRatioLayout = findViewById(R.id.video_surface_frame);
        playerView = findViewById(R.id.player_view);
        // Embedded styles are turned off so the size and colours from the settings apply to every
        // subtitle; Color.parseColor throws if a stored colour string cannot be parsed.
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, appSettings.getSubtitleTextSize());
        playerView.getSubtitleView().setStyle(new CaptionStyleCompat(Color.parseColor(appSettings.getSubtitleTextColor()),
                Color.parseColor(appSettings.getSubtitleBackgroundColor()), 0, CaptionStyleCompat.EDGE_TYPE_NONE, 0, null));

        // overlay and controlsLayout are the same view, one field for this class and one for the
        // base player.
        overlay = findViewById(R.id.ly_control);
        controlsLayout = findViewById(R.id.ly_control);
        flipper = findViewById(R.id.flipper);
        detailsView = findViewById(R.id.ly_details);
        loadingView = findViewById(R.id.progress_loading);
        loadingText = findViewById(R.id.txt_loading);
        nameText = findViewById(R.id.txt_name);
        startTimeText = findViewById(R.id.txt_start_time);
        endTimeText = findViewById(R.id.txt_end_time);
        seekBar = findViewById(R.id.seekBar);
        // With a maximum of 100 the bar shows progress as a percentage of the duration.
        seekBar.setMax(100);
        streamIdView = findViewById(R.id.txt_stream_id);
        bitrateView = findViewById(R.id.txt_bitrate);
        drmSchemeView = findViewById(R.id.txt_drm);
        resolutionView = findViewById(R.id.txt_resolution);
        playButton = findViewById(R.id.btn_play);
        favButton = findViewById(R.id.btn_fav);
        int[] buttons = {R.id.btn_play, R.id.btn_rewind, R.id.btn_forward, R.id.btn_sub, R.id.btn_audio,
                R.id.btn_resolution, R.id.btn_fav, R.id.btn_info};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }

        movieName = getIntent().getStringExtra("name");
        movieId = getIntent().getStringExtra("stream_id");
        categoryName = getIntent().getStringExtra("category_name");
        // As on the phone player: direct-URL mode and an empty stream id look the movie up by name.
        if (appSettings.isM3uMode() || movieId == null || movieId.isEmpty()) {
            movie = AppRepository.getInstance(this).getMovieByName(movieName);
        } else {
            movie = AppRepository.getInstance(this).getMovieById(movieId);
        }
        isFavorite = movie.isIs_favorite();
        nameText.setText(movieName);
        favButton.setColorFilter(getResources().getColor(isFavorite ? R.color.yellow : R.color.gray));
        // In direct-URL mode the movie's own URL is played; otherwise the URL is built from the
        // server, the credentials, the stream id and the file extension.
        streamUrl = appSettings.isM3uMode() ? movie.getUrl() : AppHelper.buildMovieUrl(appSettings.getServerUrl(),
                appSettings.getUsername(), appSettings.getPassword(), movie.getStream_id(), movie.getExtension());
        resumeTime = movie.getTime();

        // A saved position asks first; the answer starts playback (ResumeListener kind 15).
        if (resumeTime != 0) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("fragment_resume");
            // If a resume prompt is already attached, it is removed and onCreate returns without
            // showing a new one.
            if (prev != null) {
                TransactionHelper.removeAndCommit(transaction, prev, null, false);
                return;
            }
            resumeDialog = ExitDialogFragment.newInstance(labels.getResume(), labels.getResume_plyaback_from_ast_position(), labels.getStr_yes(), labels.getNo());
            // The listener gets the URL so that either answer can start playback from it.
            resumeDialog.listener = new ResumeListener(this, streamUrl, 15, false);
            resumeDialog.show(fm, "fragment_resume");
        } else {
            // With no saved position, playback starts at 0 and the overlay is shown at once.
            startPlayback(0, streamUrl);
            showOverlay();
        }
    }

    /**
     * Builds a new player for the URL, as the phone player does, and starts it at startPosition ms.
     */
    public void startPlayback(long startPosition, String url) {
        // The old player is released directly, not through releasePlayer, so no progress is saved
        // on this path.
        if (player != null) {
            player.release();
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        startPlayer(appSettings, url, startPosition, new PlayerStateListener(this), new PlayerInfoListener(this));
        // Any pending update is removed before posting, so only one update chain is pending.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * Saves the position by the phone player's rule (past 2 minutes and more than 60 s before the
     * end, otherwise cleared), then releases the player.
     */
    public void releasePlayer() {
        if (player == null) {
            return;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // resumeTime takes the real position even when the saved progress is cleared, so onResume
        // always comes back where playback stopped.
        resumeTime = position;
        // For example, position 150000 and duration 5400000 pass both tests and save 150000 * 100
        // / 5400000 = 2 percent; position 30000 clears the saved progress. An unknown duration,
        // which Media3 reports as a negative value, or a duration of 0 fails the second test, so
        // the division never runs then.
        if (position > 120000 && position + 60000 < duration) {
            AppRepository.getInstance(this).saveWatchProgress(movie.getStream_id(), movie.getTmdb_id(), true,
                    position, (int) (position * 100 / duration), new MovieCallback(this, 0));
        } else {
            AppRepository.getInstance(this).saveWatchProgress(movie.getStream_id(), movie.getTmdb_id(), false,
                    0, 0, new MovieCallback(this, 1));
        }
        player.stop();
        player.release();
        player = null;
        playerView.setPlayer(null);
    }

    /**
     * Restarts the overlay's 10 s hide countdown.
     */
    public void refreshOverlay() {
        // The pending tick is removed before a new one starts, so a key press does not leave two
        // countdowns running.
        handler.removeCallbacks(hideTick);
        hideCountdown = 10;
        hideTick = new ActionRunnable(9, this);
        // The first tick runs at once rather than being posted.
        hideTick.run();
    }

    public void showOverlay() {
        overlay.setVisibility(View.VISIBLE);
        refreshOverlay();
        // The focus goes to play/pause each time the overlay appears, so the next key lands on the
        // controls.
        playButton.requestFocus();
    }

    /**
     * Cancel on the exit prompt: playback goes on with the overlay shown.
     */
    public void onPromptConfirmed() {
        showOverlay();
    }

    public void showExitPrompt() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_exit");
        if (prev != null) {
            TransactionHelper.removeAndCommit(transaction, prev, null, false);
            return;
        }
        promptDialog = ExitDialogFragment.newInstance(labels.getStop_playback(), labels.getPlayback_description(), labels.getStr_yes(), labels.getNo());
        // Kind 0 handles the answers to the exit prompt.
        promptDialog.listener = new PlayerDialogCallback(this, 0);
        promptDialog.show(fm, "fragment_exit");
    }

    public void seekBy(long offsetMs) {
        // Progress is rescheduled only when seekFromCurrent reports that a seek happened.
        if (seekFromCurrent(offsetMs)) {
            handler.removeCallbacks(progressUpdater);
            handler.postDelayed(progressUpdater, 100);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Back never closes the player directly; it opens the exit prompt.
                case KeyEvent.KEYCODE_BACK:
                    showExitPrompt();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    onClick(playButton);
                    return true;
                // The media keys act whether or not the overlay is shown.
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    seekBy(10000);
                    return true;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    seekBy(-10000);
                    return true;
            }
            // While the overlay is hidden, left and right seek without showing it; any other key
            // only shows the overlay and is consumed, so it does not act on hidden buttons.
            if (overlay.getVisibility() != View.VISIBLE) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        seekBy(-10000);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        seekBy(10000);
                        return true;
                    default:
                        showOverlay();
                        return true;
                }
            }
            // With the overlay shown, the key restarts the countdown and then goes on to the
            // focused view.
            refreshOverlay();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The release of Back is consumed as well, so only the prompt handles Back.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_play) {
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
                playButton.setImageResource(player.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play);
            }
        } else if (view.getId() == R.id.btn_rewind) {
            seekBy(-10000);
        } else if (view.getId() == R.id.btn_forward) {
            seekBy(10000);
        } else if (view.getId() == R.id.btn_sub || view.getId() == R.id.btn_audio) {
            boolean isSubtitle = view.getId() == R.id.btn_sub;
            // Subtitles and audio share one picker, which gets the saved index of the kind chosen.
            showTrackPicker(isSubtitle, isSubtitle ? subtitleIndex : audioIndex, 2);
        } else if (view.getId() == R.id.btn_resolution) {
            // The mode switches between FILL and FIT; any other mode goes to FILL.
            playerView.setResizeMode(playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FILL
                    ? AspectRatioFrameLayout.RESIZE_MODE_FIT : AspectRatioFrameLayout.RESIZE_MODE_FILL);
        } else if (view.getId() == R.id.btn_fav) {
            // A missing category counts as an empty one, which never matches the adult terms.
            String category = categoryName == null ? "" : categoryName.toLowerCase();
            // Adult categories cannot be added to favourites, as on the phone player
            if (category.contains("xxx") || category.contains("porn") || category.contains("adult")) {
                Toast.makeText(this, labels.getCant_add_this_movie(), Toast.LENGTH_SHORT).show();
                return;
            }
            isFavorite = !isFavorite;
            favButton.setColorFilter(getResources().getColor(isFavorite ? R.color.yellow : R.color.gray));
            // The icon and flag change before the store write; the callback kind follows the new
            // state.
            AppRepository.getInstance(this).setFavorite(movie.getName(), isFavorite, new MovieCallback(this, isFavorite ? 3 : 2));
        } else if (view.getId() == R.id.btn_info) {
            // Each press moves the flipper to its next page, which brings up the stream details.
            flipper.showNext();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onStop released the player, playback comes back where it stopped.
        if (stopped) {
            stopped = false;
            startPlayback(resumeTime, streamUrl);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // stopped records whether a player was live, so onResume rebuilds one only if onStop
        // actually released it.
        playerView.onPause();
        stopped = player != null;
        releasePlayer();
    }
}
