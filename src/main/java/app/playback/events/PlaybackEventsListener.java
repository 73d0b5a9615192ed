package app.playback.events;

import androidx.media3.common.VideoSize;

/**
 * Another name of AnalyticsListener, for the series players' stream statistics. It is also the
 * media3 analytics listener they hand to ExoPlayer.addAnalyticsListener, so the player's events
 * reach the callbacks under the names the listeners implement: the video decoder name goes to
 * onStreamId, the bandwidth estimate to onPeriodTransition (no period snapshot), an acquired DRM
 * session to onRenderedFirstFrame and the video size to onVideoSizeChanged.
 */
public interface PlaybackEventsListener extends AnalyticsListener, androidx.media3.exoplayer.analytics.AnalyticsListener {

    @Override
    default void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        onStreamId(decoderName);
    }

    @Override
    default void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        onPeriodTransition(null, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
    }

    @Override
    default void onDrmSessionAcquired(EventTime eventTime, int state) {
        onRenderedFirstFrame();
    }

    @Override
    default void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
        onVideoSizeChanged(videoSize);
    }
}
