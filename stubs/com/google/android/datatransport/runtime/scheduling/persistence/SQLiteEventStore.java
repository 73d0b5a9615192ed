// Stand-in for SQLiteEventStore of Google's transport runtime (datatransport is not on the class path), for its
// Function interface.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class SQLiteEventStore {
    private SQLiteEventStore() {
    }

    public interface Function {
        Object apply(Object input);
    }
}
