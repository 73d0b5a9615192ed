/*
 * Plays one episode after another on a phone, starting from the episode index given in the intent.
 * onCreate wires the views and reads the intent, then calls playEpisode, which either shows a
 * resume prompt or goes straight to playStream. playStream builds the player and restarts the
 * progress task on progressHandler. hideHandler carries only the 10 s hide of the controls, and
 * every path that shows or uses the controls removes the pending hide before posting a new one.
 * releasePlayer stores the position and nulls the player, and the click, seek and drag handlers
 * check for null first.
 */
package ytv.fourk.pages.series;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.ui.AspectRatioFrameLayout;

import java.util.List;

import app.keynav.EpisodesFragment;
import app.keynav.ExitDialogFragment;

import io.realm.internal.TransactionHelper;

import utils.DeviceInfo;

import ytv.fourk.R;
import ytv.fourk.base.StreamPlayerActivity;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.EpisodeModel;
import ytv.fourk.pages.catchup.DelayedActionTask;

/**
 * Episode player of phones, with the intent of SeriesPlayerActivity. On-screen controls hide after
 * 10 s or on a tap beside them and show on a tap on the video (SeriesMobileClickListener): back
 * (asks before leaving), picture-in-picture, the episodes dialog (EpisodesFragment), the subtitle
 * and audio tracks, fit/fill, 10 s back and forward, play/pause and the seek bar. The resume prompt,
 * the next episode at the end and the error handling are those of the TV player
 * (SeriesMobileControlListener, SeriesMobilePlayerListener).
 */
public class SeriesMobilePlayerActivity extends StreamPlayerActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public AppRepository appSettings;
    public String seriesName = "", streamId = "";
    public List episodes;
    public int seasonPosition, episodeIndex;
    public int retryCount = 0;
    /**
     * Passed to showTrackPicker as the current choice for subtitles or audio; both start at 0.
     */
    public int subtitleIndex = 0, audioIndex = 0;

    public TextView titleText, positionText, durationText;
    public SeekBar progressBar;
    public ImageButton playPauseButton;

    public String streamName = "", bitrateInfo = "", drmScheme = "", resolution = "";

    public ExitDialogFragment resumeDialog, exitDialog;

    /**
     * Kept apart from progressHandler, so removing the hide never cancels the progress task and
     * removing the progress task never cancels the hide.
     */
    public final Handler hideHandler = new Handler();
    public final Handler progressHandler = new Handler();
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            controlsLayout.setVisibility(View.GONE);
        }
    };
    public final DelayedActionTask progressRunnable = new DelayedActionTask(2, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_mobile_player);
        DeviceInfo.initialize(this);
        appSettings = new AppRepository(this, 0);

        aspectRatioLayout = findViewById(R.id.video_surface_frame);
        playerView = findViewById(R.id.player_view);
        applySubtitleStyle(appSettings);
        controlsLayout = findViewById(R.id.ly_control);
        titleText = findViewById(R.id.txt_name);
        positionText = findViewById(R.id.txt_start_time);
        durationText = findViewById(R.id.txt_end_time);
        progressBar = findViewById(R.id.seekBar);
        // The bar works on a 0..100 scale; onStopTrackingTouch turns that value back into a
        // position with the player's duration.
        progressBar.setMax(100);
        progressBar.setOnSeekBarChangeListener(this);
        playPauseButton = findViewById(R.id.btn_play);
        // These eight buttons share onClick, so each of their clicks restarts the hide timer;
        // picture-in-picture, the tap area and the video surface use SeriesMobileClickListener
        // instead.
        int[] buttons = {R.id.btn_back, R.id.btn_episodes, R.id.btn_sub, R.id.btn_audio, R.id.btn_resolution,
                R.id.btn_rewind, R.id.btn_play, R.id.btn_forward};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.btn_pip).setOnClickListener(new SeriesMobileClickListener(this, 0));
        findViewById(R.id.view_click).setOnClickListener(new SeriesMobileClickListener(this, 1));
        playerView.getVideoSurfaceView().setOnClickListener(new SeriesMobileClickListener(this, 2));

        // Missing extras give 0 for season and position, and null for name and episodes;
        // playEpisode needs a non-null list and an index inside it, or get throws.
        seriesName = getIntent().getStringExtra("name");
        seasonPosition = getIntent().getIntExtra("season", 0);
        episodeIndex = getIntent().getIntExtra("position", 0);
        episodes = (List) getIntent().getSerializableExtra("episodes");

        playEpisode(episodeIndex);
    }

    /**
     * As on the TV player: the episode becomes the current one and the series' resume point, and a
     * saved position asks first.
     */
    public void playEpisode(int index) {
        EpisodeModel episode = (EpisodeModel) episodes.get(index);
        streamId = episode.getId();
        streamUrl = SeriesPlayerActivity.buildEpisodeUrl(appSettings, episode);
        titleText.setText(episode.getTitle());
        // The series' resume point is stored before the prompt or playback starts, so it changes
        // even when playback never begins.
        SeriesPlayerActivity.saveSeriesResume(this, seriesName, seasonPosition, index);
        resumePosition = getSavedPosition(streamId);
        // findSavedPosition returns 0 when no entry exists, and saveEpisodeProgress keeps only
        // positions past 120000 ms, so any non-zero value is a real resume point.
        if (resumePosition != 0) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("fragment_resume");
            // When a resume prompt is already attached, it is passed to
            // TransactionHelper.removeAndCommit and the method returns, with neither a new prompt
            // nor playback.
            if (prev != null) {
                TransactionHelper.removeAndCommit(transaction, prev, null, false);
                return;
            }
            resumeDialog = ExitDialogFragment.newInstance(wordModels.getResume(), wordModels.getResume_plyaback_from_ast_position(),
                    wordModels.getStr_yes(), wordModels.getNo());
            resumeDialog.listener = new SeriesMobileControlListener(this, 0);
            resumeDialog.show(fm, "fragment_resume");
        } else {
            controlsLayout.setVisibility(View.VISIBLE);
            playStream(0L, streamUrl);
            // Removing before scheduling leaves one pending hide: shown at 0 s and clicked at 8 s,
            // the controls hide at 18 s, not at 10 s.
            hideHandler.removeCallbacks(hideRunnable);
            scheduleHideControls();
        }
    }

    /**
     * Builds a new player for the URL and starts it at startPosition ms.
     */
    public void playStream(long startPosition, String url) {
        // Only the old player is released here; unlike releasePlayer, no position is saved and the
        // field is not nulled before startPlayer replaces it.
        if (player != null) {
            player.release();
        }
        startPlayer(appSettings, url, startPosition, new SeriesMobilePlayerListener(this), new SeriesMobileTrackListener(this));
        playPauseButton.setImageResource(R.drawable.ic_pause);
        // Remove, then post, so repeated starts or seeks never queue the progress task twice.
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.post(progressRunnable);
    }

    /**
     * Keeps the episode's position (SeriesPlayerActivity.saveEpisodeProgress), then releases the
     * player.
     */
    public void releasePlayer() {
        if (player == null) {
            return;
        }
        // Position and duration are read before stop and release, while the player still holds
        // them; saveEpisodeProgress ignores a duration of 0 or less.
        SeriesPlayerActivity.saveEpisodeProgress(appSettings, streamId, player.getCurrentPosition(), player.getDuration());
        progressHandler.removeCallbacks(progressRunnable);
        player.stop();
        player.release();
        // With the field null, a second releasePlayer returns at once, and play/pause and seek-bar
        // drags do nothing.
        player = null;
        playerView.setPlayer(null);
    }

    public void scheduleHideControls() {
        // 10000 ms; callers remove any earlier hide first.
        hideHandler.postDelayed(hideRunnable, 10000);
    }

    public long getSavedPosition(String streamId) {
        return SeriesPlayerActivity.findSavedPosition(appSettings, streamId);
    }

    public void showExitPrompt() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_exit");
        if (prev != null) {
            TransactionHelper.removeAndCommit(transaction, prev, null, false);
            return;
        }
        exitDialog = ExitDialogFragment.newInstance(wordModels.getStop_playback(), wordModels.getPlayback_description(),
                wordModels.getStr_yes(), wordModels.getNo());
        exitDialog.listener = new SeriesMobileControlListener(this, 1);
        exitDialog.show(fm, "fragment_exit");
    }

    /**
     * The season's episodes, the one playing marked; picking another plays it (IntCallback kind 3).
     */
    public void showEpisodes() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_episodes");
        if (prev != null) {
            TransactionHelper.removeAndCommit(transaction, prev, null, false);
            return;
        }
        EpisodesFragment fragment = new EpisodesFragment();
        fragment.episodes = episodes;
        // The adapter labels the rows with this season
        fragment.selectedEpisode = seasonPosition;
        // The dialog opens scrolled to episodeIndex, the episode this screen was started with.
        fragment.scrollPosition = episodeIndex;
        fragment.selectionListener = new SeriesMobileControlListener(this, 2);
        fragment.show(fm, "fragment_episodes");
    }

    public void seekBy(long offsetMs) {
        // The progress task is restarted only when seekFromCurrent returns true.
        if (seekFromCurrent(offsetMs)) {
            progressHandler.removeCallbacks(progressRunnable);
            progressHandler.post(progressRunnable);
        }
    }

    @Override
    public void onClick(View view) {
        // Any button click keeps the controls on screen for another 10 s.
        hideHandler.removeCallbacks(hideRunnable);
        scheduleHideControls();
        if (view.getId() == R.id.btn_back) {
            showExitPrompt();
        } else if (view.getId() == R.id.btn_episodes) {
            showEpisodes();
        } else if (view.getId() == R.id.btn_play) {
            if (player != null) {
                // Play/pause toggles playWhenReady, and the icon is read from the new value:
                // playing shows the pause icon, paused shows play.
                player.setPlayWhenReady(!player.getPlayWhenReady());
                playPauseButton.setImageResource(player.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play);
            }
        } else if (view.getId() == R.id.btn_rewind) {
            seekBy(-10000);
        } else if (view.getId() == R.id.btn_forward) {
            seekBy(10000);
        } else if (view.getId() == R.id.btn_resolution) {
            // FILL goes to FIT and every other mode goes to FILL, so the first press from FIT
            // gives FILL and the next gives FIT again.
            playerView.setResizeMode(playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FILL
                    ? AspectRatioFrameLayout.RESIZE_MODE_FIT : AspectRatioFrameLayout.RESIZE_MODE_FILL);
        } else if (view.getId() == R.id.btn_sub || view.getId() == R.id.btn_audio) {
            boolean isSubtitle = view.getId() == R.id.btn_sub;
            // The current index of the chosen kind is passed, subtitleIndex for the subtitle
            // button and audioIndex for the audio button.
            showTrackPicker(isSubtitle, isSubtitle ? subtitleIndex : audioIndex, 3);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The hide is cancelled while the thumb is dragged, so the controls stay visible;
        // onStopTrackingTouch schedules it again.
        hideHandler.removeCallbacks(hideRunnable);
    }

    /**
     * A drag of the seek bar (percent of the duration) seeks there.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        scheduleHideControls();
        if (player != null) {
            // Without a player the drag only restarts the hide timer and moves nothing.
            player.seekTo(DeviceInfo.progressToPosition(seekBar.getProgress(), player.getDuration()));
            progressHandler.removeCallbacks(progressRunnable);
            progressHandler.post(progressRunnable);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back asks before leaving, as the back button does.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the key-down opens the prompt, so one press gives one prompt; the key-up is
            // still consumed below, so the default back handling never runs.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                showExitPrompt();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
