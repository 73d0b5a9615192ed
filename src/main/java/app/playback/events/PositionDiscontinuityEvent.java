/*
 * Delivers a discontinuity reason to AnalyticsListener.onPositionDiscontinuity as a ListenerSet
 * event; the constructor keeps only the reason and drops the snapshot and both positions.
 */
package app.playback.events;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PositionDiscontinuityEvent implements ListenerSet.Event<Object> {
    public final int reason;

    public PositionDiscontinuityEvent(PeriodSnapshot eventTime, int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        this.reason = reason;
    }

    @Override
    public final void invoke(Object listener) {
        final AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        analyticsListener.onPositionDiscontinuity(reason);
        analyticsListener.getClass();
    }
}
