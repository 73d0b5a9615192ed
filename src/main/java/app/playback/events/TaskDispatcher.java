/*
 * Implements several callback interfaces through one integer taskType that selects the behaviour.
 * Depending on taskType, apply prepares a PlayerEngine and maps its items, reads the transport
 * contexts that have queued events from a SQLite database, or wraps a single value in a list.
 * invoke casts its argument to AnalyticsListener and then only dereferences it.
 */
package app.playback.events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import engine.PlayerEngine;

public final class TaskDispatcher implements ListenerSet.Event<Object>, SQLiteEventStore.Function, functions.ValueFunction, DrmSessionManager.DrmSessionReference {
    /**
     * Shared by apply and invoke; apply treats every value except 20 and 22 as the engine case.
     */
    public final int taskType;

    public TaskDispatcher(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public void release() {
    }

    @Override
    public Object apply(Object input) {
        switch (taskType) {
            default:
                final PlayerEngine engine = (PlayerEngine) input;
                engine.ensureReady();
                // Maps each item with mapping function 9 and returns the results as an ImmutableList.
                return ImmutableList.copyOf(Lists.transform(engine.state.items, new mapping.MappingFunction(9)));
            case 20:
                final android.database.sqlite.SQLiteDatabase database = (android.database.sqlite.SQLiteDatabase) input;
                // The join with events means only contexts with at least one event are returned,
                // and distinct keeps each context once even when it has many events.
                final android.database.Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    java.util.ArrayList list = new java.util.ArrayList();
                    while (cursor.moveToNext()) {
                        TransportContext.Builder builder = TransportContext.builder();
                        // Columns are read by position in select order: 1 is backend_name, 2 is
                        // priority and 3 is extras; column 0, _id, is not read.
                        builder.setBackendName(cursor.getString(1));
                        // The stored integer is turned back into a Priority value through
                        // PriorityMapping.
                        builder.priority = PriorityMapping.valueOf(cursor.getInt(2));
                        String extras = cursor.getString(3);
                        // extras is stored as Base64 text; a null column leaves extras null
                        // instead of an empty array.
                        builder.extras = extras == null ? null : android.util.Base64.decode(extras, android.util.Base64.DEFAULT);
                        list.add(builder.build());
                    }
                    return list;
                } finally {
                    // Closing in finally releases the cursor even when building a context throws.
                    cursor.close();
                }
            case 22:
                // input must be a wrapper.ValueWrapper, and the result is a one-element list
                // holding its value; a null value throws NullPointerException, because
                // ImmutableList rejects nulls.
                return ImmutableList.of(((wrapper.ValueWrapper) input).value);
        }
    }

    @Override
    public void invoke(Object rawListener) {
        final AnalyticsListener listener = (AnalyticsListener) rawListener;
        // Every branch, default included, only calls getClass, so the sole effect is a
        // NullPointerException for a null listener.
        switch (taskType) {
            default:
                listener.getClass();
                break;
            case 0:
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
        }
    }
}
