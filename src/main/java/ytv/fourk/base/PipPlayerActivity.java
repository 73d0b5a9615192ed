package ytv.fourk.base;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.net.Uri;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.s_2;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import activity.BaseActivity;
import pip.PipHelper;
import utils.PlayerFactories;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.base.view.SubtitleView;

public abstract class PipPlayerActivity extends BaseActivity {

    public ExoPlayer player;
    public PlayerView playerView;
    public SubtitleView subtitleView;
    public AspectRatioFrameLayout aspectRatioLayout;
    public ConstraintLayout controlsLayout;

    public static PipPlayerActivity instance;
    public static boolean pipRequested = false;

    // Closes the current player if it was sent to picture-in-picture
    public static void finishPlayer() {
        if (pipRequested && instance != null) {
            if (Build.VERSION.SDK_INT > 26) {
                if (instance.isInPictureInPictureMode()) {
                    instance.moveTaskToBack(false);
                }
            }
            instance.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (instance != null && instance == this) {
            instance = null;
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (isInPictureInPictureMode) {
            controlsLayout.setVisibility(View.GONE);
            playerView.setUseController(false);
        } else {
            controlsLayout.setVisibility(View.VISIBLE);
            playerView.setUseController(true);
            pipRequested = false;
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (!isInPictureInPictureMode()) {
            controlsLayout.setVisibility(View.GONE);
            enterPictureInPicture();
        }
    }

    public final void enterPictureInPicture() {
        if (Build.VERSION.SDK_INT >= 26) {
            Rational aspectRatio = new Rational(playerView.getWidth(), playerView.getHeight());
            PictureInPictureParams.Builder pipBuilder = PipHelper.newBuilder();
            // Fall back to 16:9 when the view's ratio is outside the accepted range
            if (aspectRatio.doubleValue() > 0.418 && aspectRatio.doubleValue() < 2.39) {
                PipHelper.setAspectRatio(pipBuilder, aspectRatio);
            } else {
                PipHelper.setAspectRatio(pipBuilder, new Rational(16, 9));
            }
            PictureInPictureParams params = pipBuilder.build();
            PipHelper.enterPictureInPicture(this, params);
            pipRequested = true;
        }
    }

    /**
     * A new player on playerView for the URL, with the app's request headers and subtitle choice, started at
     * startPosition ms; the screen's listeners get its events.
     */
    public final void startPlayer(AppRepository settings, String url, long startPosition, Player.Listener listener,
                                  AnalyticsListener analyticsListener) {
        MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.parse(url))
                .setMimeType(n1.c0_2.o(n1.c0_2.I(Uri.parse(url)))).build();
        x1.h drmSessionProvider = new x1.h();
        drmSessionProvider.d = PlayerFactories.buildHttpDataSourceFactory(this, settings.getPlayerHeaders());
        s_2 mediaSourceFactory = new s_2(this);
        mediaSourceFactory.f(PlayerFactories.buildDataSourceFactory(this, settings.getPlayerHeaders()));
        mediaSourceFactory.g(drmSessionProvider);
        player = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(mediaSourceFactory)
                .setRenderersFactory(PlayerFactories.buildRenderersFactory(this, true))
                .build();
        TrackSelectionParameters.Builder parameters = new TrackSelectionParameters.Builder(this)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !settings.isSubtitleEnabled());
        if (settings.isSubtitleEnabled()) {
            parameters.setPreferredTextLanguage(settings.getSubtitleLanguage());
        }
        player.setTrackSelectionParameters(parameters.build());
        player.addListener(listener);
        player.addAnalyticsListener(analyticsListener);
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        player.setPlayWhenReady(true);
        playerView.setPlayer(player);
        player.setMediaItem(mediaItem);
        player.prepare();
        if (startPosition > 0) {
            player.seekTo(startPosition);
        }
    }
}
