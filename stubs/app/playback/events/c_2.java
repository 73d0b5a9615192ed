// Stand-in for media3's AnalyticsListener under the scrambled name c_2, with the callbacks the movie player's
// listener implements: a the video decoder name, b the bandwidth estimate, d an acquired DRM session and the video
// size. It is also the real androidx.media3.exoplayer.analytics.AnalyticsListener, so an implementation can be
// handed to ExoPlayer.addAnalyticsListener and the player's events reach these callbacks.
package app.playback.events;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public interface c_2 extends AnalyticsListener {
    void a(String decoderName);

    void b(b_2 eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate);

    void d();

    void onVideoSizeChanged(VideoSize videoSize);

    @Override
    default void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        a(decoderName);
    }

    @Override
    default void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        b(new b_2(eventTime), totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
    }

    @Override
    default void onDrmSessionAcquired(EventTime eventTime, int state) {
        d();
    }

    @Override
    default void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
        onVideoSizeChanged(videoSize);
    }
}
