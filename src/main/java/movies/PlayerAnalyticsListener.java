package movies;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import app.movies.PlayerInfoListener;

import ytv.fourk.pages.movie.MovieMobilePlayerActivity;
import ytv.fourk.pages.movie.MoviePlayerActivity;

/**
 * The player's analytics events for a movie player. On MovieMobilePlayerActivity the video size
 * becomes the resolution of the info dialog; on MoviePlayerActivity the events go on to its
 * PlayerInfoListener (decoder name, bitrate, DRM scheme, resolution).
 */
public final class PlayerAnalyticsListener implements AnalyticsListener {
    public final MovieMobilePlayerActivity mobileActivity;
    public final PlayerInfoListener infoListener;

    public PlayerAnalyticsListener(MovieMobilePlayerActivity activity) {
        mobileActivity = activity;
        infoListener = null;
    }

    public PlayerAnalyticsListener(MoviePlayerActivity activity) {
        mobileActivity = null;
        infoListener = new PlayerInfoListener(activity);
    }

    @Override
    public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
        if (infoListener != null) {
            infoListener.onVideoSizeChanged(videoSize);
        } else {
            mobileActivity.videoResolution = videoSize.width + "x" + videoSize.height;
        }
    }

    @Override
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        if (infoListener != null) {
            infoListener.a(decoderName);
        }
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        if (infoListener != null) {
            infoListener.b(null, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
        }
    }

    @Override
    public void onDrmSessionAcquired(EventTime eventTime, int state) {
        if (infoListener != null) {
            infoListener.d();
        }
    }
}
