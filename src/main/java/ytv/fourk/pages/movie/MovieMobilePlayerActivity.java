/*
 * Plays one movie stream full-screen on a phone with ExoPlayer, with on-screen controls for
 * seeking, volume, brightness, audio and subtitle tracks, external subtitles, favourites and the
 * video resize mode. onCreate reads the intent extras, looks the movie up in AppRepository, builds
 * the stream URL, and then either shows a resume prompt (when a saved position exists) or starts
 * playback at zero. startPlayback builds a fresh player on each call; onStop saves watch progress
 * and releases it through savePlaybackAndRelease, and onResume rebuilds it from resumeTime. Every
 * seek bar and button reports to the shared onProgressChanged and onClick handlers, which tell
 * them apart by view id. Track dialogs list entries from buildTrackList, whose group and format
 * indices selectTrack uses to apply a choice.
 */
package ytv.fourk.pages.movie;

import listeners.ResumeListener;

import app.handlers.ActionRunnable;
import app.handlers.FragmentHelper;
import app.handlers.TrackSelectionCallback;

import app.keynav.InfoDialogFragment;
import app.keynav.ExitDialogFragment;
import app.keynav.SubtitleTrackFragment;

import movies.ExitDialogListener;
import movies.MovieCallback;
import movies.PipButtonListener;
import movies.PlayerAnalyticsListener;
import movies.PlayerEventListener;

import callbacks.SubtitleListCallback;
import callbacks.SubtitleLinkAction;

import network.ApiRequest;

import utils.DeviceInfo;
import utils.PlayerFactories;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.HandlerTask;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.source.PickerSelectionListener;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.CaptionStyleCompat;
import com.google.gson.reflect.TypeToken;

import io.realm.internal.TransactionHelper;

import java.util.ArrayList;

import org.json.JSONObject;

import ytv.fourk.R;
import ytv.fourk.base.PipPlayerActivity;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SubtitleLinkModel;
import ytv.fourk.models.SubtitleModel;
import ytv.fourk.models.TrackInfoObj;
import ytv.fourk.models.WordModels;

/**
 * The activity is the listener for all three seek bars and for most buttons. It is also the
 * callback for the external subtitle list and subtitle link responses.
 */
public class MovieMobilePlayerActivity extends PipPlayerActivity implements
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        SubtitleListCallback,
        SubtitleLinkAction {

    /**
     * Index 0 is the "Default" entry that heads every track list built here, so it means no
     * specific track was picked.
     */
    public static final int DEFAULT_INDEX = 0;

    public AppRepository appSettings;


    public TextView startTimeText, endTimeText;
    public TextView nameText;
    public SeekBar seekBar;
    public ImageButton playButton, rewindButton, forwardButton, infoButton, subtitleButton, audioButton, resolutionButton, backButton, favButton;
    public View clickView;
    public AudioManager audioManager;
    public SeekBar brightnessBar;

    /**
     * controlsTimeout is set to 10 by resetControlsTimer. seekSeconds goes from 0 to 10 and back
     * to 0 inside each rewind or forward click, so every press jumps exactly 10 seconds.
     */
    public int controlsTimeout, seekSeconds = 0;
    public ActionRunnable hideControlsTask;
    public MovieModel movie;
    /**
     * streamUrl stays empty until onCreate builds it, and onResume does not start playback while
     * it is empty or null.
     */
    public String streamUrl = "", description, movieName = "", categoryName = "", tmdbId = "", streamId = "";
    /**
     * resumeTime is in milliseconds. It starts as the movie's saved time and is overwritten with
     * the player position each time the player is released.
     */
    public long resumeTime = 0;
    public int retryCount = 0;
    /**
     * The Handler is created along with the activity and binds to that thread's Looper. Both the
     * progress updater and the control-hide task are posted to it and removed from it.
     */
    public final Handler handler = new Handler();
    public ExitDialogFragment resumeDialog, exitDialog;
    public InfoDialogFragment infoFragment;

    /**
     * This value is passed to the info dialog as the resolution to display.
     */
    public String videoResolution = "1920x1080";
    /**
     * Set the first time the brightness bar is moved without write-settings permission, so the
     * system settings screen opens at most once per activity instance.
     */
    public boolean writeSettingsRequested = false;
    public boolean isFavorite = false;

    public WordModels words = new WordModels();

    /**
     * These are the positions preselected when a track dialog opens, counted with "Default" at 0.
     */
    public int subtitleIndex = DEFAULT_INDEX, audioIndex = DEFAULT_INDEX;

    public String infoEpisode = "", infoDuration = "", infoKind = "";
    /**
     * This is the music-stream volume captured at creation, used only to place the volume bar at
     * startup.
     */
    public int initialVolume;
    public SeekBar volumeBar;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_mobile_player);

        DeviceInfo.initialize(this);

        appSettings = new AppRepository(this, 0);
        words = AppHelper.getWordModels(this);

        aspectRatioLayout = findViewById(R.id.video_surface_frame);
        playerView = findViewById(R.id.player_view);
        // Turning off embedded styles lets the CaptionStyleCompat below, built from the saved
        // settings, decide colours for in-stream captions.
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        subtitleView = findViewById(R.id.subtitle_view);
        subtitleView.setVisibility(View.GONE);


        // Color.parseColor throws IllegalArgumentException when a stored colour string cannot be
        // parsed. The window colour 0 is fully transparent.
        CaptionStyleCompat style = new CaptionStyleCompat(
                Color.parseColor(appSettings.getSubtitleTextColor()),
                Color.parseColor(appSettings.getSubtitleBackgroundColor()),
                0,
                CaptionStyleCompat.EDGE_TYPE_NONE,
                0,
                null
        );
        // The player's caption view is sized in SP, while the separate subtitleView used for
        // external subtitles is sized in PT, both from the same stored number.
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, appSettings.getSubtitleTextSize());
        playerView.getSubtitleView().setStyle(style);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, appSettings.getSubtitleTextSize());
        subtitleView.setBackgroundColor(Color.parseColor(appSettings.getSubtitleBackgroundColor()));
        subtitleView.setTextColor(Color.parseColor(appSettings.getSubtitleTextColor()));


        clickView = findViewById(R.id.view_click);

        controlsLayout = findViewById(R.id.ly_control);
        backButton = findViewById(R.id.btn_back);
        rewindButton = findViewById(R.id.btn_rewind);
        playButton = findViewById(R.id.btn_play);
        forwardButton = findViewById(R.id.btn_forward);
        infoButton = findViewById(R.id.btn_info);
        subtitleButton = findViewById(R.id.btn_sub);
        audioButton = findViewById(R.id.btn_audio);
        resolutionButton = findViewById(R.id.btn_resolution);
        favButton = findViewById(R.id.btn_fav);


        startTimeText = findViewById(R.id.txt_start_time);
        endTimeText = findViewById(R.id.txt_end_time);
        nameText = findViewById(R.id.txt_name);
        seekBar = findViewById(R.id.seekBar);
        // With a range of 0 to 100, the bar's progress is read as a percentage of the media
        // duration.
        seekBar.setMax(100);
        ImageView pipButton = findViewById(R.id.btn_pip);
        pipButton.setOnClickListener(new PipButtonListener(this, 0));
        // Set listeners



        seekBar.setOnSeekBarChangeListener(this);
        rewindButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        subtitleButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        resolutionButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        clickView.setOnClickListener(this);
        // Taps on the video surface go to PipButtonListener rather than to onClick.
        playerView.getVideoSurfaceView().setOnClickListener(new PipButtonListener(this, 1));

        volumeBar = findViewById(R.id.volume_seekbar);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volumeBar.setMax(100);
        initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The float cast avoids integer division, which would give 0. For example, a volume of 7
        // out of a maximum of 15 gives 7/15 × 100 = 46.67, truncated to 46.
        int volumePercent = (int) (((float) initialVolume / maxVolume) * 100);
        volumeBar.setProgress(volumePercent);
        volumeBar.setOnSeekBarChangeListener(this);

        brightnessBar = findViewById(R.id.bright_seekbar);
        // A range of 0 to 255 matches the system SCREEN_BRIGHTNESS scale. If the setting is
        // missing, the bar starts at 0.
        brightnessBar.setMax(255);
        int currentBrightness = Settings.System.getInt(
                getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
        brightnessBar.setProgress(currentBrightness);
        brightnessBar.setOnSeekBarChangeListener(this);
        // Initialize data
        description = getIntent().getStringExtra("description");
        // Each of these extras may be null if the caller did not supply it. streamId is
        // dereferenced below whenever M3U mode is off, so callers must pass stream_id in that
        // mode.
        movieName = getIntent().getStringExtra("name");
        tmdbId = getIntent().getStringExtra("tmdb_id");
        categoryName = getIntent().getStringExtra("category_name");
        streamId = getIntent().getStringExtra("stream_id");


        // In M3U mode, or when no stream id was passed, the movie is found by name. Otherwise it
        // is found by its stream id.
        if (appSettings.isM3uMode()) {
            movie = AppRepository.getInstance(this).getMovieByName(movieName);
        } else if (streamId.isEmpty()) {
            movie = AppRepository.getInstance(this).getMovieByName(movieName);
        } else {
            movie = AppRepository.getInstance(this).getMovieById(streamId);
        }

        // The looked-up movie is used without a null check from here on, so it must exist in the
        // repository.
        isFavorite = movie.isIs_favorite();

        nameText.setText(movieName);

        // Set favorite button state
        if (isFavorite) {
            favButton.setColorFilter(getResources().getColor(R.color.yellow));
        } else {
            favButton.setColorFilter(getResources().getColor(R.color.gray));
        }

        // Build stream URL
        if (appSettings.isM3uMode()) {
            // M3U entries carry a complete URL. In other modes the URL is assembled from the
            // server address, credentials, stream id and file extension.
            streamUrl = movie.getUrl();
        } else {
            streamUrl = AppHelper.buildMovieUrl(
                    appSettings.getServerUrl(),
                    appSettings.getUsername(),
                    appSettings.getPassword(),
                    movie.getStream_id(),
                    movie.getExtension());
        }

        resumeTime = movie.getTime();

        // A non-zero saved time makes the dialog, not this method, responsible for starting
        // playback.
        if (resumeTime != 0) {
            // Ask whether to continue from the saved position
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // If a dialog with this tag already exists, it goes to
            // TransactionHelper.removeAndCommit and onCreate returns without showing a second one
            // or starting playback.
            Fragment prev = fm.findFragmentByTag("fragment_resume");
            if (prev != null) {
                TransactionHelper.removeAndCommit(transaction, prev, null, false);
                return;
            }
            resumeDialog = ExitDialogFragment.newInstance(words.getResume(), words.getResume_plyaback_from_ast_position(), words.getStr_yes(), words.getNo());
            resumeDialog.listener = new ResumeListener(this, streamUrl, 14, false);
            resumeDialog.show(fm, "fragment_resume");
        } else {
            // With no saved position, the controls are shown, playback starts from 0, and the hide
            // countdown begins.
            controlsLayout.setVisibility(View.VISIBLE);
            startPlayback(0, streamUrl);
            resetControlsTimer();
        }
    }

    /**
     * Saves or clears watch progress according to the current position, then tears the player
     * down. Because the method returns early when player is null, calling it again after a release
     * does nothing.
     */
    public final void savePlaybackAndRelease() {
        if (player == null) return;

        // onResume plays on from where the player stopped, whether or not it is kept.
        resumeTime = player.getCurrentPosition();
        // Save playback progress
        if (player.getCurrentPosition() > 120000 && player.getCurrentPosition() + 60000 < player.getDuration()) {
            // Progress is kept only when more than 2 minutes have been watched and over 1 minute
            // remains. For a 6,000,000 ms film at 3,000,000 ms this gives 3,000,000 × 100 /
            // 6,000,000 = 50 percent. At 90,000 ms, or at 5,950,000 ms (because 5,950,000 + 60,000
            // is not below the duration), the saved time is cleared instead. The branch condition
            // guarantees a positive duration, so the division cannot be by zero.
            int percentage = (int) (player.getCurrentPosition() * 100 / player.getDuration());
            AppRepository.getInstance(this).saveWatchProgress(
                    movie.getStream_id(),
                    tmdbId,
                    true,
                    player.getCurrentPosition(),
                    percentage,
                    new MovieCallback(this, 0));
        } else {
            // Otherwise clear the saved position
            AppRepository.getInstance(this).saveWatchProgress(
                    movie.getStream_id(),
                    tmdbId,
                    false,
                    0,
                    0,
                    new MovieCallback(this, 1));
        }

        // Clean up player
        player.stop();
        // The field is nulled and the view detached so that onResume sees no player and builds a
        // new one.
        player.release();
        player = null;
        playerView.setPlayer(null);
    }

    /**
     * The updater is always removed from the handler before it is posted again, so at most one
     * copy is pending.
     */
    public final HandlerTask progressUpdater = new HandlerTask(8, this);

    public final void startPlayback(long startPosition, String streamUrl) {
        // Each call replaces the player, so the old one is released first to free its decoders.
        if (player != null) { player.release(); }

        // The MIME type is inferred from the URL. For non-adaptive content Media3 returns null
        // here, which leaves the type unset so the extractor detects the format.
        String mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(streamUrl)));
        MediaItem mediaItem = new MediaItem
                .Builder()
                .setUri(Uri.parse(streamUrl))
                        .setMediaMetadata(
                                new MediaMetadata.Builder().setTitle("title").build()
                        ).setMimeType(mimeType)
                .build(
                )
        ;

        // When subtitles are off in settings, text tracks start disabled. selectTrack re-enables
        // them when the user picks one.
        TrackSelectionParameters trackSelectionParameters = appSettings.isSubtitleEnabled()
                ? new TrackSelectionParameters.Builder(this)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                .setPreferredTextLanguage(appSettings.getSubtitleLanguage())
                .build()
                : new TrackSelectionParameters.Builder(this)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .build();

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
        DefaultDrmSessionManagerProvider drmSessionProvider = new DefaultDrmSessionManagerProvider();
        // The same header set is used for DRM licence requests and for media requests.
        drmSessionProvider.setDrmHttpDataSourceFactory(PlayerFactories.buildHttpDataSourceFactory(this, appSettings.getPlayerHeaders()));
        DataSource.Factory dataSourceFactory = PlayerFactories.buildDataSourceFactory(this, appSettings.getPlayerHeaders());
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this);
        mediaSourceFactory.setDataSourceFactory(dataSourceFactory);
        mediaSourceFactory.setDrmSessionManagerProvider(drmSessionProvider);

        player = playerBuilder
                .setMediaSourceFactory(mediaSourceFactory)
                .setRenderersFactory(PlayerFactories.buildRenderersFactory(this, true))
                .build()

        ;
        player.setTrackSelectionParameters(trackSelectionParameters);
        player.addListener(new PlayerEventListener(this));
        player.addAnalyticsListener(new PlayerAnalyticsListener(this));
        // Passing true makes the player manage audio focus itself.
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        player.setPlayWhenReady(true);
        playerView.setPlayer(player);
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();
        // The seek happens after prepare, and any position of zero or less plays from the start.
        if (startPosition > 0) {
            player.seekTo(startPosition);
        }
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * Creates a new ActionRunnable on each call and runs it immediately on the calling thread.
     * Callers remove the previous hideControlsTask from the handler first, because this method
     * overwrites the field and the old reference would otherwise be lost.
     */
    public final void resetControlsTimer() {
        controlsTimeout = 10;
        hideControlsTask = new ActionRunnable(8, this);
        hideControlsTask.run();
    }



    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Not needed
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Only the main seek bar seeks here, and only while a player exists. The volume and
        // brightness bars act in onProgressChanged.
        if (player != null && seekBar.getId() == R.id.seekBar) {
            handler.removeCallbacks(progressUpdater);
            long duration = player.getDuration();
            int progress = seekBar.getProgress();
            // DeviceInfo.progressToPosition turns the 0–100 progress into milliseconds of the
            // current duration.
            long newPosition = DeviceInfo.progressToPosition(progress, duration);
            player.seekTo(newPosition);
            startTimeText.setText(DeviceInfo.formatTime(newPosition, false, false));
            // The updater was removed before the seek and is posted again 100 ms later, so it is
            // never pending while the position changes.
            handler.postDelayed(progressUpdater, 100);
        }
    }

    // Other Override Methods
    @Override
    public final void onResume() {
        super.onResume();
        // onResume restarts from resumeTime when there is no player or it is not playing. This is
        // what rebuilds the player after onStop released it. While the resume prompt is up, its
        // answer starts playback instead.
        if ((player == null || !player.isPlaying()) && getSupportFragmentManager().findFragmentByTag("fragment_resume") == null) {
            // The guard keeps startPlayback from parsing an empty or null URL.
            if (streamUrl != null && !streamUrl.isEmpty()) {
                startPlayback(resumeTime, streamUrl);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (playerView != null) {
            // The player view is paused before the player is released below, while both still
            // exist.
            playerView.onPause();
        }
        savePlaybackAndRelease();
    }


    public final void showSubtitleDialog(ArrayList<SubtitleModel.DataModel> subtitles) {
        // "Default" is position 0, so subtitle i appears at position i + 1. subtitleIndex counts
        // in these positions.
        ArrayList<String> languages = new ArrayList<>();
        languages.add("Default");
        for (SubtitleModel.DataModel subtitle : subtitles) {
            languages.add(DeviceInfo.getLanguageName(subtitle.getAttributesModel().getLanguage(), true));
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The tag "fragment_subtitle" is shared with showTrackDialog. An open dialog of either
        // kind is handed to removeAndCommit, and the method returns without opening a new one.
        Fragment prev = fm.findFragmentByTag("fragment_subtitle");
        if (prev != null) {
            TransactionHelper.removeAndCommit(transaction, prev, null, false);
            return;
        }
        SubtitleTrackFragment subtitleTrackFragment =
                SubtitleTrackFragment.newInstance(
                        this,
                        languages,
                        subtitleIndex,
                        true,
                        new PickerSelectionListener(this, 3, subtitles));
        subtitleTrackFragment.show(fm, "fragment_subtitle");
    }

    /**
     * The tracks list comes from buildTrackList, which puts "Default" at 0. The preselected
     * subtitleIndex or audioIndex therefore uses the same numbering as the dialog rows.
     */
    public final void showTrackDialog(ArrayList<TrackInfoObj> tracks, boolean isSubtitle) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_subtitle");
        if (prev != null) {
            TransactionHelper.removeAndCommit(transaction, prev, null, false);
            return;
        }
        SubtitleTrackFragment subtitleTrackFragment =
                SubtitleTrackFragment.newInstance(
                        this,
                        DeviceInfo.getTrackNames(tracks),
                        isSubtitle ? subtitleIndex : audioIndex,
                        isSubtitle,
                        new TrackSelectionCallback(this, isSubtitle, tracks, 1
                        )
                );
        subtitleTrackFragment.show(fm, "fragment_subtitle");
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser check means programmatic progress updates never trigger a seek. Only drags
        // and taps do.
        if (seekBar.getId() == R.id.seekBar) {
            if (player != null && fromUser) {
                handler.removeCallbacks(progressUpdater
                );
                seekBar.setProgress(progress);
                // For example, a 7,200,000 ms duration at progress 25 gives a target of 1,800,000
                // ms. The long product is computed before the division, then cast to int.
                int target = (int) (player.getDuration() * progress / 100);
                player.seekTo(target);
                startTimeText.setText(DeviceInfo.formatTime(target, false, false));
            }
        } else if (seekBar.getId() == R.id.volume_seekbar) {
            // Percentage to stream steps: progress 50 with a maximum of 15 gives 750 / 100 = 7.
            // Flag 0 changes the volume without showing the system volume UI.
            int volume = progress * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        } else if (seekBar.getId() == R.id.bright_seekbar) {
            // Changing system brightness needs WRITE_SETTINGS. Until it is granted, every change
            // is ignored, and only the first attempt opens the settings page.
            if (!Settings.System.canWrite(this)) {
                if (!writeSettingsRequested) {
                    writeSettingsRequested = true;
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
                return;
            }
            // Brightness is switched to manual mode before the level is written, so the stored
            // level applies instead of adaptive brightness.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);

            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window override takes effect on this screen at once. For example, progress 128
            // gives 128 / 255 ≈ 0.50.
            layoutParams.screenBrightness = progress / 255.0f;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_fav) {
            // Lower-casing makes the category check below case-insensitive.
            String category = categoryName.toLowerCase();

            // Adult categories cannot be added to favourites
            if (category.contains("xxx")
                    || category.contains("porn")
                    || category.contains("adult")) {
                Toast.makeText(this, words.getCant_add_this_movie(), Toast.LENGTH_SHORT).show();
            } else if (isFavorite) {
                // The button colour and isFavorite flip at once, before the repository call
                // reports back.
                isFavorite = false;
                favButton.setColorFilter(getResources().getColor(R.color.gray));
                AppRepository.getInstance(this).setFavorite(movie.getName(), false, new MovieCallback(this, 2));
            } else {
                isFavorite = true;
                favButton.setColorFilter(getResources().getColor(R.color.yellow));
                AppRepository.getInstance(this).setFavorite(movie.getName(), true, new MovieCallback(this, 3));
            }
        } else if (view.getId() == R.id.btn_rewind) {
            handler.removeCallbacks(hideControlsTask);
            resetControlsTimer();
            if (player != null) {
                long pos = player.getCurrentPosition();
                seekSeconds = seekSeconds + 10;
                // With seekSeconds at 10, a position of 25,000 ms seeks to 15,000. A position of
                // 4,000 ms is below the 10,000 ms jump, so it seeks to 1 instead of going
                // negative.
                if (pos < (seekSeconds * 1000)) {
                    player.seekTo(1);
                } else {
                    player.seekTo(pos - (seekSeconds * 1000));
                }
                seekSeconds = 0;
                handler.removeCallbacks(progressUpdater);
                // The updater is posted again 100 ms after each jump, with any pending copy
                // removed first.
                handler.postDelayed(progressUpdater, 100);
            }
        } else if (view.getId() == R.id.btn_forward) {
            handler.removeCallbacks(hideControlsTask);
            resetControlsTimer();
            if (player != null) {
                long pos = player.getCurrentPosition();
                long duration = player.getDuration();
                seekSeconds = seekSeconds + 10;
                // The comparison uses the total duration. Media shorter than 10 seconds goes to 10
                // ms before the end, and anything longer jumps 10,000 ms ahead, so 100,000 ms
                // becomes 110,000.
                if (duration < (seekSeconds * 1000)) {
                    player.seekTo(duration - 10);
                } else {
                    player.seekTo((seekSeconds * 1000) + pos);
                }
                seekSeconds = 0;
                handler.removeCallbacks(progressUpdater);
                handler.postDelayed(progressUpdater, 100);
            }
        } else if (view.getId() == R.id.btn_play) {
            if (player != null) {
                // The icon shows the action a tap will take next: play while paused, pause while
                // playing.
                if (player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                    playButton.setImageResource(R.drawable.ic_play);
                } else {
                    player.setPlayWhenReady(true);
                    playButton.setImageResource(R.drawable.ic_pause);
                }
            }
        } else if (view.getId() == R.id.btn_audio) {
            ArrayList<TrackInfoObj> audios = buildTrackList(C.TRACK_TYPE_AUDIO);
            // The list always begins with the "Default" entry, so a size of 1 means the stream has
            // no audio tracks to choose from.
            if (audios.size() > 1) {
                showTrackDialog(audios, false);
            } else {
                Toast.makeText(getApplicationContext(), words.getNo_audio(), Toast.LENGTH_LONG).show();
            }
        } else if (view.getId() == R.id.btn_sub) {
            ArrayList<TrackInfoObj> subtitles = buildTrackList(C.TRACK_TYPE_TEXT);
            if (subtitles.size() > 1) {
                showTrackDialog(subtitles, true);
            } else if (tmdbId != null && !tmdbId.isEmpty()) {
                // No embedded subtitles: request external ones by TMDB id
                ApiRequest subtitleRequest = new ApiRequest(11, false);
                subtitleRequest.load(CategoryHelper.subtitleUrl + tmdbId, CategoryHelper.subtitleCategory);
                subtitleRequest.callback = this;
            } else {
                FragmentHelper.showErrorToast(words, getApplicationContext(), 1);
            }
        } else if (view.getId() == R.id.btn_resolution) {
            // The resize mode toggles between fill and fit only while playback is requested.
            if (player != null && player.getPlayWhenReady()) {
                if (playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                } else {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                }
            }
        } else if (view.getId() == R.id.btn_info) {
            // A second tap on info closes a visible info dialog instead of opening another one.
            if (infoFragment != null && infoFragment.isVisible()) {
                infoFragment.dismiss();
            } else {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                Fragment prev = fm.findFragmentByTag("fragment_info");
                if (prev != null) {
                    TransactionHelper.removeAndCommit(transaction, prev, null, false);
                    return;
                }
                infoFragment = InfoDialogFragment.newInstance(movieName, description, movie.getStreamIcon(), videoResolution, infoKind, infoEpisode, infoDuration);
                infoFragment.show(fm, "fragment_info");
            }

        } else if (view.getId() == R.id.btn_back) {
            // This confirm dialog is the in-player way out, because dispatchKeyEvent consumes the
            // hardware back key-down.
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("fragment_exit");
            if (prev != null) {
                TransactionHelper.removeAndCommit(transaction, prev, null, false);
                return;
            }
            exitDialog = ExitDialogFragment.newInstance(words.getStop_playback(), words.getPlayback_description(), words.getStr_yes(), words.getNo());
            exitDialog.listener = new ExitDialogListener(this, 0);
            exitDialog.show(fm, "fragment_exit");
        } else if (view.getId() == R.id.view_click && controlsLayout.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideControlsTask);
            controlsLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Expects a live player. A null track means "Default": for text it disables text tracks, and
     * for audio it clears overrides so automatic selection takes over again.
     */
    public final void selectTrack(TrackInfoObj track, int trackType) {
        if (track == null) {
            if (trackType == C.TRACK_TYPE_TEXT) {
                player.setTrackSelectionParameters(
                        player.getTrackSelectionParameters()
                                .buildUpon()
                                .setTrackTypeDisabled(trackType, true)
                                .build()
                );
            } else {
                player.setTrackSelectionParameters(
                        player.getTrackSelectionParameters()
                                .buildUpon()
                                .clearOverridesOfType(trackType)
                                .build()
                );
            }
            return;
        }
        Tracks tracks = player.getCurrentTracks();
        TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();

        if (trackType == C.TRACK_TYPE_TEXT) {
            // Text tracks may have been disabled in startPlayback, so they are re-enabled before
            // the override is applied.
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false);
        }

        // getTrackIndex is the group index recorded by buildTrackList. The type check skips the
        // override when the group at that index is not of the requested type, for example after
        // the available tracks changed.
        Tracks.Group trackGroup = tracks.getGroups().get(track.getTrackIndex());
        if (trackGroup.getType() == trackType) {
            builder.setOverrideForType(new TrackSelectionOverride(
                    trackGroup.getMediaTrackGroup(), track.getFormatIndex()));
        }
        player.setTrackSelectionParameters(builder.build());
    }
    public final ArrayList<TrackInfoObj> buildTrackList(int trackType) {
        // Expects a live player, since it reads the player's current tracks.
        Tracks currentTracks = player.getCurrentTracks();
        ArrayList<TrackInfoObj> trackList = new ArrayList<>();

        String defaultName = trackType == C.TRACK_TYPE_AUDIO
                ? words.getStringDefaultAlt()
                : words.getStringDefault();
        // The Default entry uses -1 for both indices and always sits at position 0.
        trackList.add(new TrackInfoObj("default", defaultName, "Default", -1, -1));

        for (int groupIndex = 0; groupIndex < currentTracks.getGroups().size(); groupIndex++) {
            Tracks.Group group = currentTracks.getGroups().get(groupIndex);
            if (group.getType() == trackType) {
                // Every format in each matching group is listed, with its group and format
                // indices. For example, if the audio groups are at indices 1 and 2, with one and
                // two formats, the list is Default, (1,0), (2,0), (2,1).
                for (int formatIndex = 0; formatIndex < group.length; formatIndex++) {
                    Format format = group.getTrackFormat(formatIndex);
                    String language = format.language;
                    String displayLanguage = DeviceInfo.getLanguageName(
                            language, trackType == C.TRACK_TYPE_TEXT);
                    String label = format.label;

                    trackList.add(new TrackInfoObj(
                            language, displayLanguage, label, groupIndex, formatIndex));
                }
            }
        }
        return trackList;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the back key-down is consumed here. All other keys and actions go to the
            // default dispatch.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onSubtitleLinkLoaded(JSONObject response) {
        if (response != null) {
            SubtitleLinkModel subtitleEntry = new com.google.gson.Gson().fromJson(response.toString(), TypeToken.get(SubtitleLinkModel.class).getType());
            // The external subtitle is shown only while a player exists. subtitleView is linked to
            // that player and loads the parsed link.
            if (player != null) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setPlayer(player);
                subtitleView.setSubSource(subtitleEntry.getLink());
            }
        } else {
            FragmentHelper.showErrorToast(words, getApplicationContext(), 1);
        }
    }

    @Override
    public final void onSubtitlesLoaded(JSONObject response) {
        if (response != null) {
            // A Gson parse failure shows the same error toast as a null response. An empty list
            // shows the no-subtitle message instead.
            try {
                SubtitleModel subtitles = new com.google.gson.Gson().fromJson(response.toString(), TypeToken.get(SubtitleModel.class).getType());
                if (!subtitles.getDataModels().isEmpty()) {
                    showSubtitleDialog(AppHelper.toSubtitleList(subtitles.getDataModels()));
                } else {
                    Toast.makeText(getApplicationContext(), words.getNo_subtitle(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                FragmentHelper.showErrorToast(words, getApplicationContext(), 1);
            }
        } else {
            FragmentHelper.showErrorToast(words, getApplicationContext(), 1);
        }
    }
}
