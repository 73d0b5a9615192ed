// Stand-in for media3's DefaultAnalyticsCollector (its listener set and event-time and send methods are not public):
// listeners are the analytics listeners, generateCurrentPlayerMediaPeriodEventTime gives the event time of the
// playing period, sendEvent sends one event to every listener.
package app.playback.events;

import androidx.media3.common.util.ListenerSet;

public abstract class DefaultAnalyticsCollector {
    public ListenerSet<Object> listeners;

    public abstract PeriodSnapshot generateCurrentPlayerMediaPeriodEventTime();

    public void sendEvent(PeriodSnapshot eventTime, int eventFlag, ListenerSet.Event<Object> event) {
        listeners.sendEvent(eventFlag, event);
    }
}
