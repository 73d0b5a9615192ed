// Stand-in for media3's AnalyticsListener.EventTime under the scrambled name b_2 (the real class is final): holds it.
package app.playback.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class b_2 {
    public final AnalyticsListener.EventTime eventTime;

    public b_2(AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }
}
