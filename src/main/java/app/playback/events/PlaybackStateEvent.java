package app.playback.events;

import androidx.media3.common.util.ListenerSet;

public final class PlaybackStateEvent implements ListenerSet.Event<Object> {
    public final PeriodSnapshot eventTime;
    public final int loadTimeMs;
    public final long bytesLoaded;
    public final long bitrate;

    public PlaybackStateEvent(PeriodSnapshot eventTime, int loadTimeMs, long bytesLoaded, long bitrate) {
        this.eventTime = eventTime;
        this.loadTimeMs = loadTimeMs;
        this.bytesLoaded = bytesLoaded;
        this.bitrate = bitrate;
    }

    @Override
    public final void invoke(Object listener) {
        final AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        // A bandwidth sample: the load time, the bytes loaded and the bitrate estimate, in the
        // order onPeriodTransition takes them.
        analyticsListener.onPeriodTransition(eventTime, loadTimeMs, bytesLoaded, bitrate);
    }
}
