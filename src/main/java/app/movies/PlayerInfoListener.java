/*
 * Copies playback details from ExoPlayer analytics events into MoviePlayerActivity, storing each
 * value in a field and showing it in a matching text view: decoder name, bitrate, DRM scheme and
 * resolution.
 */
package app.movies;

import android.util.Log;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import app.handlers.FragmentHelper;

import ytv.fourk.pages.movie.MoviePlayerActivity;

public final class PlayerInfoListener implements AnalyticsListener {

    public final MoviePlayerActivity activity;

    public PlayerInfoListener(MoviePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs,
                                          long initializationDurationMs) {
        activity.streamId = decoderName;
        activity.streamIdView.setText(decoderName);
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int loadTimeMs, long bytesLoaded, long bitrate) {
        // Zero or negative estimates are ignored; bitrate is in bits per second, and integer
        // division gives kilobits, so 2500000 becomes "2500 Kb/s" and 999 becomes "0 Kb/s".
        if (bitrate > 0L) {
            activity.bitrateText = FragmentHelper.appendToString(new StringBuilder(),
                    bitrate / 1000L, " Kb/s");
            activity.bitrateView.setText(bitrate / 1000L + " Kb/s");
        }
    }

    @Override
    public void onDrmSessionAcquired(EventTime eventTime, int state) {
        Log.d("ExoPlayer", "DRM Session Acquired");
        // Only track 0 of each group is read; when several groups carry DRM data, the last one
        // sets the shown scheme.
        for (var trackInfo : activity.player.getCurrentTracks().getGroups()) {
            var format = trackInfo.getTrackFormat(0);
            var drmInfo = format.drmInitData;
            if (drmInfo != null) {
                String schemeType = drmInfo.schemeType;
                activity.drmScheme = schemeType;
                activity.drmSchemeView.setText(schemeType);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(EventTime eventTime, VideoSize size) {
        // A 1920 by 1080 frame, for example, is shown as "1920x1080".
        activity.resolution = size.width + "x" + size.height;
        activity.resolutionView.setText(size.width + "x" + size.height);
    }
}
