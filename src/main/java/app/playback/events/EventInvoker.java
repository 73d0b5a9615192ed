/*
 * Turns an integer event type into a ListenerSet event for AnalyticsListener instances. Each
 * listener is cast to AnalyticsListener, so a listener of another type causes a
 * ClassCastException, and the switch in invoke(Object) then picks a branch by eventType. The
 * one-argument constructor keeps any type it is given, while the snapshot constructor fixes it.
 */
package app.playback.events;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;

public final class EventInvoker implements ListenerSet.Event<Object>, ListenerSet.IterationFinishedEvent<Object> {
    /**
     * Chooses the invoke branch; values without a case label take the default branch, which acts
     * like the listed cases other than 21.
     */
    public final int eventType;

    public EventInvoker(int eventType) {
        this.eventType = eventType;
    }

    // Always creates the first-frame event (type 21); the arguments are not used.
    public EventInvoker(PeriodSnapshot eventTime, int eventType) {
        this.eventType = 21;
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        // This overload only casts, so no listener method is reached from it.
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
    }

    // Only type 21 calls the listener; every other type just requires a non-null listener.
    @Override
    public void invoke(Object rawListener) {
        final AnalyticsListener listener = (AnalyticsListener) rawListener;
        // Case order does not matter: each label is distinct and each branch ends in break, so no
        // case falls into the next.
        switch (eventType) {
            case 0:
                // getClass on a null listener throws NullPointerException, which is the only
                // effect of this branch and of the similar ones.
                listener.getClass();
                break;
            case 1:
                listener.getClass();
                break;
            case 2:
                listener.getClass();
                break;
            case 3:
                listener.getClass();
                break;
            case 16:
                listener.getClass();
                break;
            case 17:
                listener.getClass();
                break;
            case 18:
                listener.getClass();
                break;
            case 12:
                listener.getClass();
                break;
            case 13:
                listener.getClass();
                break;
            case 14:
                listener.getClass();
                break;
            case 4:
                listener.getClass();
                break;
            case 5:
                listener.getClass();
                break;
            case 6:
                listener.getClass();
                break;
            case 7:
                listener.getClass();
                break;
            case 19:
                listener.getClass();
                break;
            case 24:
                listener.getClass();
                break;
            case 20:
                listener.getClass();
                break;
            case 27:
                listener.getClass();
                break;
            case 25:
                listener.getClass();
                break;
            case 26:
                listener.getClass();
                break;
            case 8:
                listener.getClass();
                break;
            case 9:
                listener.getClass();
                break;
            case 10:
                listener.getClass();
                break;
            case 11:
                listener.getClass();
                break;
            case 15:
                listener.getClass();
                break;
            case 21:
                listener.getClass();
                // The null check runs first, so a null listener fails before the callback.
                listener.onRenderedFirstFrame();
                break;
            case 22:
                listener.getClass();
                break;
            case 28:
                listener.getClass();
                break;
            case 23:
                listener.getClass();
                break;
            default:
                listener.getClass();
                break;
        }
    }
}
