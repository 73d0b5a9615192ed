package app.playback.events;

public final class PlaybackStateEvent implements mediautil.ListenerEvent {
    public final PeriodSnapshot eventTime;
    public final int playbackState;
    public final long playbackReadyTimeMs;
    public final long bufferedPositionUs;

    public PlaybackStateEvent(PeriodSnapshot eventTime, int playbackState, long playbackReadyTimeMs, long bufferedPositionUs) {
        this.eventTime = eventTime;
        this.playbackState = playbackState;
        this.playbackReadyTimeMs = playbackReadyTimeMs;
        this.bufferedPositionUs = bufferedPositionUs;
    }

    @Override
    public final void invoke(Object listener) {
        final AnalyticsListener l = (AnalyticsListener) listener;
        final long duration = bufferedPositionUs;
        // Passes playbackState as windowIndex, the ready time in ms as positionUs, and the
        // buffered position as contentPositionUs.
        l.onPeriodTransition(eventTime, playbackState, playbackReadyTimeMs, duration);
    }
}
