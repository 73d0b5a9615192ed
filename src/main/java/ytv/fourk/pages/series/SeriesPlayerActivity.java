package ytv.fourk.pages.series;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import adapter.EpisodePlayAdapter;
import app.handlers.ActionDispatcher;
import app.handlers.StringPredicate;
import app.keynav.ExitDialogFragment;

import io.realm.internal.TransactionHelper;

import utils.DeviceInfo;

import ytv.fourk.R;
import ytv.fourk.base.BaseActivity;
import ytv.fourk.base.StreamPlayerActivity;
import ytv.fourk.base.ResumeSeriesTransaction;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.EpisodeModel;
import ytv.fourk.models.ResumeModel;
import ytv.fourk.models.ResumeSeriesModel;
import ytv.fourk.pages.catchup.DelayedActionTask;

/**
 * Episode player of TV devices. The intent gives the series "name", the "season", the episode
 * "position" and the season's "episodes". An episode with a saved position asks first whether to
 * resume (SeriesPlayerControlListener 0); the end plays the next episode. A key press shows the
 * controls, which hide after 10 s: play/pause, 10 s back and forward, the subtitle and audio
 * tracks, the stream's decoder, bitrate, DRM scheme and resolution (SeriesTrackListener) and the
 * strip of the season's episodes (EpisodePlayAdapter type 0, ActionDispatcher). Back asks before
 * leaving; playback errors are handled by SeriesPlayerListener.
 */
public class SeriesPlayerActivity extends StreamPlayerActivity implements View.OnClickListener {

    // Read, never used, by ActionDispatcher and StringPredicate
    public static int REQUEST_CODE, currentIndex;

    public AppRepository appSettings;
    public String seriesName = "", streamId = "";
    public List episodes;
    public int seasonPosition, episodePosition, focusedEpisode;
    public int retryCount = 0;
    public int subtitleIndex = 0, audioIndex = 0;

    public View loadingView, loadingOverlay;
    public TextView titleText, positionText, durationText;
    public ProgressBar progressBar;
    public ImageButton playPauseButton;
    public RecyclerView episodeList;
    public EpisodePlayAdapter episodeAdapter;

    public String streamName = "", bitrateInfo = "", drmScheme = "", resolution = "";
    public TextView tvStreamName, tvBitrate, tvDrm, tvResolution;

    public ExitDialogFragment resumeDialog, exitDialog;

    public final Handler handler = new Handler();
    public final Handler progressHandler = new Handler();
    public final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            controlsLayout.setVisibility(View.GONE);
        }
    };
    public final DelayedActionTask progressRunnable = new DelayedActionTask(3, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_player);
        DeviceInfo.initialize(this);
        appSettings = new AppRepository(this, 0);

        playerView = findViewById(R.id.player_view);
        applySubtitleStyle(appSettings);
        controlsLayout = findViewById(R.id.ly_control);
        loadingView = findViewById(R.id.progress_loading);
        loadingOverlay = findViewById(R.id.txt_loading);
        titleText = findViewById(R.id.txt_name);
        positionText = findViewById(R.id.txt_start_time);
        durationText = findViewById(R.id.txt_end_time);
        progressBar = findViewById(R.id.seekBar);
        tvStreamName = findViewById(R.id.txt_stream_id);
        tvBitrate = findViewById(R.id.txt_bitrate);
        tvDrm = findViewById(R.id.txt_drm);
        tvResolution = findViewById(R.id.txt_resolution);
        playPauseButton = findViewById(R.id.btn_play);
        int[] buttons = {R.id.btn_play, R.id.btn_rewind, R.id.btn_forward, R.id.btn_sub, R.id.btn_audio};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }

        seriesName = getIntent().getStringExtra("name");
        seasonPosition = getIntent().getIntExtra("season", 0);
        episodePosition = getIntent().getIntExtra("position", 0);
        episodes = (List) getIntent().getSerializableExtra("episodes");

        episodeAdapter = new EpisodePlayAdapter(0);
        episodeAdapter.context = this;
        episodeAdapter.episodes = episodes;
        episodeAdapter.season = seasonPosition;
        episodeAdapter.focusedPosition = episodePosition;
        episodeAdapter.listener = new ActionDispatcher(11, this);
        episodeList = findViewById(R.id.recycler_episodes);
        episodeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        episodeList.setAdapter(episodeAdapter);

        playEpisode(episodePosition);
    }

    /**
     * Makes the episode the current one and keeps it as the series' resume point; with a saved
     * position it asks whether to resume, otherwise it plays from the start.
     */
    public void playEpisode(int index) {
        EpisodeModel episode = (EpisodeModel) episodes.get(index);
        streamId = episode.getId();
        streamUrl = buildEpisodeUrl(appSettings, episode);
        titleText.setText(episode.getTitle());
        saveSeriesResume(this, seriesName, seasonPosition, index);
        resumePosition = getSavedPosition(streamId);
        if (resumePosition != 0) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("fragment_resume");
            if (prev != null) {
                TransactionHelper.removeAndCommit(transaction, prev, null, false);
                return;
            }
            resumeDialog = ExitDialogFragment.newInstance(wordModels.getResume(), wordModels.getResume_plyaback_from_ast_position(),
                    wordModels.getStr_yes(), wordModels.getNo());
            resumeDialog.listener = new SeriesPlayerControlListener(this, 0);
            resumeDialog.show(fm, "fragment_resume");
        } else {
            showControls();
            playStream(0L, streamUrl);
        }
    }

    /**
     * Builds a new player for the URL, as the movie players do, and starts it at startPosition ms.
     */
    public void playStream(long startPosition, String url) {
        if (player != null) {
            player.release();
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingOverlay.setVisibility(View.VISIBLE);
        startPlayer(appSettings, url, startPosition, new SeriesPlayerListener(this), new SeriesTrackListener(this));
        playPauseButton.setImageResource(R.drawable.ic_pause);
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.post(progressRunnable);
    }

    /**
     * Keeps the episode's position (saveEpisodeProgress), then releases the player.
     */
    public void releasePlayer() {
        if (player == null) {
            return;
        }
        saveEpisodeProgress(appSettings, streamId, player.getCurrentPosition(), player.getDuration());
        progressHandler.removeCallbacks(progressRunnable);
        player.stop();
        player.release();
        player = null;
        playerView.setPlayer(null);
    }

    /**
     * At the end of an episode: the next one of the season, or closing after the last.
     */
    public void playNextOrFinish() {
        if (episodePosition < episodes.size() - 1) {
            playEpisode(++episodePosition);
            refreshEpisodeList();
        } else {
            finish();
        }
    }

    /**
     * The strip marks the episode playing.
     */
    public void refreshEpisodeList() {
        episodeAdapter.focusedPosition = episodePosition;
        episodeAdapter.notifyDataSetChanged();
    }

    public void scheduleHideControls() {
        handler.postDelayed(hideControlsRunnable, 10000);
    }

    /**
     * Shows the controls (hidden ones with the focus on play/pause) and restarts the hide timer.
     */
    public void showControls() {
        if (controlsLayout.getVisibility() != View.VISIBLE) {
            controlsLayout.setVisibility(View.VISIBLE);
            playPauseButton.requestFocus();
        }
        handler.removeCallbacks(hideControlsRunnable);
        scheduleHideControls();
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
        exitDialog.listener = new SeriesPlayerControlListener(this, 1);
        exitDialog.show(fm, "fragment_exit");
    }

    public void seekBy(long offsetMs) {
        if (seekFromCurrent(offsetMs)) {
            progressHandler.removeCallbacks(progressRunnable);
            progressHandler.post(progressRunnable);
        }
    }

    /**
     * The saved position of an episode in ms, 0 when none is kept.
     */
    public long getSavedPosition(String streamId) {
        return findSavedPosition(appSettings, streamId);
    }

    public static long findSavedPosition(AppRepository settings, String streamId) {
        for (Object item : loadEpisodeProgress(settings)) {
            if (new StringPredicate(streamId, 4).test(item)) {
                return ((ResumeModel) item).getLast_position();
            }
        }
        return 0L;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    showExitPrompt();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    onClick(playPauseButton);
                    return true;
            }
            // The first key only shows the controls; later keys move in them and keep them shown.
            if (controlsLayout.getVisibility() != View.VISIBLE) {
                showControls();
                return true;
            }
            showControls();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_play) {
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
                playPauseButton.setImageResource(player.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play);
            }
        } else if (view.getId() == R.id.btn_rewind) {
            seekBy(-10000);
        } else if (view.getId() == R.id.btn_forward) {
            seekBy(10000);
        } else if (view.getId() == R.id.btn_sub || view.getId() == R.id.btn_audio) {
            boolean isSubtitle = view.getId() == R.id.btn_sub;
            showTrackPicker(isSubtitle, isSubtitle ? subtitleIndex : audioIndex, 4);
        }
    }

    /**
     * An episode's stream on the server: <server>/series/<user>/<password>/<id>.<extension>.
     */
    public static String buildEpisodeUrl(AppRepository settings, EpisodeModel episode) {
        String host = settings.getServerUrl();
        return (host.endsWith("/") ? host : host + "/") + "series/" + settings.getUsername() + "/" + settings.getPassword()
                + "/" + episode.getId() + "." + episode.getContainer_extension();
    }

    /**
     * The saved episode positions, kept in the preferences as resume entries named by the episode
     * id ("resume_episodes").
     */
    public static List<ResumeModel> loadEpisodeProgress(AppRepository settings) {
        List<ResumeModel> saved = new Gson().fromJson(settings.preferences.getString("resume_episodes", "[]"),
                new TypeToken<List<ResumeModel>>() {}.getType());
        return saved == null ? new ArrayList<ResumeModel>() : saved;
    }

    /**
     * Keeps an episode's position by the movie players' rule: past 2 minutes and more than 60 s
     * before the end, with its percent; elsewhere it is cleared. An unknown duration (nothing played)
     * changes nothing.
     */
    public static void saveEpisodeProgress(AppRepository settings, String streamId, long position, long duration) {
        if (duration <= 0) {
            return;
        }
        List<ResumeModel> saved = loadEpisodeProgress(settings);
        for (int i = saved.size() - 1; i >= 0; i--) {
            if (new StringPredicate(streamId, 4).test(saved.get(i))) {
                saved.remove(i);
            }
        }
        if (position > 120000 && position + 60000 < duration) {
            saved.add(new ResumeModel(streamId, null, (int) (position * 100 / duration), position));
        }
        settings.preferences.edit().putString("resume_episodes", new Gson().toJson(saved)).apply();
    }

    /**
     * The episode becomes the series' resume point: marked in the store (ResumeSeriesTransaction) and
     * kept in the preferences' list, which a catalogue refresh replays.
     */
    public static void saveSeriesResume(BaseActivity activity, String seriesName, int season, int episode) {
        ResumeSeriesModel resume = new ResumeSeriesModel(seriesName, season, episode);
        activity.realm.executeTransaction(new ResumeSeriesTransaction(resume, 0));
        List<ResumeSeriesModel> list = activity.prefs.getSeriesResumeList();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getName().equals(seriesName)) {
                list.remove(i);
            }
        }
        list.add(resume);
        activity.prefs.preferences.edit().putString("resume_series", new Gson().toJson(list)).apply();
    }
}
