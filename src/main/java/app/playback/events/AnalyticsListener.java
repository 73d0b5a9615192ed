/*
 * Callback interface for playback analytics: onVideoSizeChanged and onPeriodTransition must be
 * implemented, and every other method defaults to doing nothing. In this package, EventInvoker
 * calls onRenderedFirstFrame, PlaybackStateEvent calls onPeriodTransition and
 * PositionDiscontinuityEvent calls onPositionDiscontinuity.
 */
package app.playback.events;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener.Events;
import androidx.media3.exoplayer.source.LoadEventInfo;

public interface AnalyticsListener {
    default void onStreamId(String streamId) {
    }

    void onVideoSizeChanged(VideoSize videoSize);

    default void onPlayerEvents(Player player, Events events) {

    }

    default void onRenderedFirstFrame() {
    }

    default void onLoadStarted(PeriodSnapshot eventTime, LoadEventInfo loadEventInfo) {
    }

    default void onLoadCanceled(LoadEventInfo loadEventInfo) {
    }

    default void onPlayerError(PlaybackException error) {

    }

    /**
     * A bandwidth sample (PlaybackStateEvent, PlaybackEventsListener.onBandwidthEstimate).
     */
    void onPeriodTransition(PeriodSnapshot eventTime, int loadTimeMs, long bytesLoaded, long bitrate);

    /**
     * reason arrives unchanged from PositionDiscontinuityEvent.
     */
    default void onPositionDiscontinuity(int reason) {

    }

    default void onVideoDisabled(DecoderCounters decoderCounters) {
    }
}
