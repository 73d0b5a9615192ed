package app.playback.events;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.source.b0_2;

import tracking.PlayerSession;

/**
 * Implementers must provide onVideoSizeChanged and onPeriodTransition. Every other callback
 * defaults to doing nothing.
 */
public interface AnalyticsListener {
    default void onStreamId(String streamId) {
    }

    void onVideoSizeChanged(VideoSize videoSize);

    default void onPlayerSessionChanged(Player player, PlayerSession session) {

    }

    default void onRenderedFirstFrame() {
    }

    default void onLoadStarted(PeriodSnapshot eventTime, b0_2 loadEventInfo) {
    }

    default void onLoadCanceled(b0_2 loadEventInfo) {
    }

    default void onPlayerError(PlaybackException error) {

    }

    /**
     * A bandwidth sample (PlaybackStateEvent, PlaybackEventsListener.onBandwidthEstimate).
     */
    void onPeriodTransition(PeriodSnapshot eventTime, int loadTimeMs, long bytesLoaded, long bitrate);

    default void onPositionDiscontinuity(int reason) {

    }

    default void onVideoDisabled(DecoderCounters decoderCounters) {
    }
}
