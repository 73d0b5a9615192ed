package ytv.fourk.pages.catchup;

import android.net.Uri;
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
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.handlers.ControlClickListener;
import app.keynav.ErrorDialog;
import app.keynav.ExitDialogFragment;

import io.realm.internal.TransactionHelper;

import utils.DeviceInfo;
import utils.PlayerFactories;

import ytv.fourk.R;
import ytv.fourk.base.StreamPlayerActivity;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.CatchUpEpg;

/**
 * Player of a past programme. The intent gives the channel's "name" and "stream_id", the day's
 * "programs" and the "position" of the one to play, which streams from the server's archive
 * (buildCatchUpUrl). A key press or a tap on the video (ControlClickListener) shows the controls,
 * which hide after 10 s: play/pause and 10 s back and forward; the progress moves every second
 * (DelayedActionTask kind 0). At the end the next programme is named with the question whether to
 * stop (CatchUpCallbacks 0: "no" plays it, "yes" closes); a playback error shows the error dialog,
 * whose OK closes the player (CatchUpCallbacks 1).
 */
public class CatchUpPlayerActivity extends StreamPlayerActivity implements View.OnClickListener, Player.Listener {

    public AppRepository appSettings;
    public String channelName = "", streamId = "";
    public List programs;
    public int programIndex;

    public View controlsPanel;
    public TextView titleText, positionText, durationText;
    public ProgressBar progressBar;
    public ImageButton playPauseButton;

    public ExitDialogFragment nextDialog;
    public ErrorDialog errorDialog;

    public final Handler handler = new Handler();
    public final Handler progressHandler = new Handler();
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            controlsPanel.setVisibility(View.GONE);
        }
    };
    public final DelayedActionTask progressRunnable = new DelayedActionTask(0, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catch_up_player);
        appSettings = new AppRepository(this, 0);

        playerView = findViewById(R.id.player_view);
        controlsLayout = findViewById(R.id.ly_control);
        controlsPanel = controlsLayout;
        titleText = findViewById(R.id.txt_name);
        positionText = findViewById(R.id.txt_start_time);
        durationText = findViewById(R.id.txt_end_time);
        progressBar = findViewById(R.id.seekBar);
        playPauseButton = findViewById(R.id.btn_play);
        int[] buttons = {R.id.btn_play, R.id.btn_rewind, R.id.btn_forward};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        // Any kind past 17 is ControlClickListener's catch-up branch: a tap shows or hides the controls.
        playerView.setOnClickListener(new ControlClickListener(18, this));

        channelName = getIntent().getStringExtra("name");
        streamId = getIntent().getStringExtra("stream_id");
        programs = (List) getIntent().getSerializableExtra("programs");
        programIndex = getIntent().getIntExtra("position", 0);

        playProgram(programIndex);
    }

    /**
     * A programme in the server's archive: <server>/timeshift/<user>/<password>/<minutes>/<start as
     * yyyy-MM-dd:HH-mm>/<stream id>.ts, the start in UTC like the server's listing times.
     */
    public static String buildCatchUpUrl(AppRepository settings, String streamId, CatchUpEpg program) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long minutes = (program.getStop_timestamp() - program.getStart_timestamp()) / 60;
        String host = settings.getServerUrl();
        return (host.endsWith("/") ? host : host + "/") + "timeshift/" + settings.getUsername() + "/" + settings.getPassword()
                + "/" + minutes + "/" + format.format(new Date(program.getStart_timestamp() * 1000L)) + "/" + streamId + ".ts";
    }

    /**
     * Plays the programme at index of programs from its start.
     */
    public void playProgram(int index) {
        CatchUpEpg program = (CatchUpEpg) programs.get(index);
        streamUrl = buildCatchUpUrl(appSettings, streamId, program);
        titleText.setText(channelName + " - " + DeviceInfo.decodeText(program.getTitle()));
        showControls();
        playStream(0L, streamUrl);
    }

    /**
     * Builds a new player for the URL, as the other players do, and starts it at startPosition ms.
     */
    public void playStream(long startPosition, String url) {
        releasePlayer();
        MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.parse(url))
                .setMimeType(Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(url)))).build();
        DefaultDrmSessionManagerProvider drmSessionProvider = new DefaultDrmSessionManagerProvider();
        drmSessionProvider.setDrmHttpDataSourceFactory(PlayerFactories.buildHttpDataSourceFactory(this, appSettings.getPlayerHeaders()));
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this);
        mediaSourceFactory.setDataSourceFactory(PlayerFactories.buildDataSourceFactory(this, appSettings.getPlayerHeaders()));
        mediaSourceFactory.setDrmSessionManagerProvider(drmSessionProvider);
        player = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(mediaSourceFactory)
                .setRenderersFactory(PlayerFactories.buildRenderersFactory(this, true))
                .build();
        player.addListener(this);
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        player.setPlayWhenReady(true);
        playerView.setPlayer(player);
        player.setMediaItem(mediaItem);
        player.prepare();
        if (startPosition > 0) {
            player.seekTo(startPosition);
        }
        playPauseButton.setImageResource(R.drawable.ic_pause);
        progressHandler.removeCallbacks(progressRunnable);
    }

    public void releasePlayer() {
        if (player == null) {
            return;
        }
        progressHandler.removeCallbacks(progressRunnable);
        player.stop();
        player.release();
        player = null;
        playerView.setPlayer(null);
    }

    /**
     * Once the stream is ready (its duration known) the progress moves every second. At the end of
     * a programme the next one of the day is offered; after the last the player closes.
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            progressHandler.removeCallbacks(progressRunnable);
            progressHandler.post(progressRunnable);
            return;
        }
        if (state != Player.STATE_ENDED) {
            return;
        }
        releasePlayer();
        if (programIndex >= programs.size() - 1) {
            finish();
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_next");
        if (prev != null) {
            TransactionHelper.removeAndCommit(transaction, prev, null, false);
            return;
        }
        CatchUpEpg next = (CatchUpEpg) programs.get(programIndex + 1);
        nextDialog = ExitDialogFragment.newInstance(DeviceInfo.decodeText(next.getTitle()), wordModels.getPlayback_description(),
                wordModels.getStr_yes(), wordModels.getNo());
        nextDialog.listener = new CatchUpCallbacks(this, 0);
        nextDialog.show(fm, "fragment_next");
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        releasePlayer();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_error");
        if (prev != null) {
            TransactionHelper.removeAndCommit(transaction, prev, null, false);
            return;
        }
        errorDialog = ErrorDialog.newInstance(wordModels.getPlay_back_error(), wordModels.getPlay_back_error_description(), true);
        errorDialog.listener = new CatchUpCallbacks(this, 1);
        errorDialog.show(fm, "fragment_error");
    }

    public void startHideTimer() {
        handler.postDelayed(hideRunnable, 10000);
    }

    /**
     * Shows the controls (hidden ones with the focus on play/pause) and restarts the hide timer.
     */
    public void showControls() {
        if (controlsPanel.getVisibility() != View.VISIBLE) {
            controlsPanel.setVisibility(View.VISIBLE);
            playPauseButton.requestFocus();
        }
        handler.removeCallbacks(hideRunnable);
        startHideTimer();
    }

    public void seekBy(long offsetMs) {
        if (seekFromCurrent(offsetMs)) {
            progressHandler.removeCallbacks(progressRunnable);
            progressHandler.post(progressRunnable);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                onClick(playPauseButton);
                return true;
            }
            // The first key only shows the controls; later keys move in them and keep them shown.
            if (controlsPanel.getVisibility() != View.VISIBLE) {
                showControls();
                return true;
            }
            showControls();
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
        }
    }
}
