// Stand-in for media3's DefaultAnalyticsCollector under the name EventSender: listeners are the analytics
// listeners, eventTime = generateCurrentPlayerMediaPeriodEventTime, sendEvent sends one event to every listener.
package app.playback.events;

import androidx.media3.common.util.ListenerSet;

import mediautil.ListenerEvent;

public abstract class EventSender {
    public ListenerSet<Object> listeners;

    public abstract PeriodSnapshot eventTime();

    public void sendEvent(PeriodSnapshot eventTime, int eventFlag, ListenerEvent event) {
        listeners.sendEvent(eventFlag, event);
    }
}
