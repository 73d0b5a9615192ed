// In-memory stand-in for Realm's class io.realm.internal.OsResults: the rows of a query and its change listeners.
package io.realm.internal;

import io.realm.RealmChangeListener;

import java.util.ArrayList;
import java.util.List;

public final class OsResults {
    // Replaced, never changed in place, so iterators keep the rows they started with.
    public List rows = new ArrayList();
    public final ArrayList<RealmChangeListener> listeners = new ArrayList<>();

    public void addListener(Object observer, RealmChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object observer, RealmChangeListener listener) {
        listeners.remove(listener);
    }

    // Iterates a snapshot of the rows.
    public abstract static class Iterator implements java.util.Iterator {
        final List rows;
        int pos = -1;

        protected Iterator(OsResults results) {
            rows = results.rows;
        }

        @Override
        public boolean hasNext() {
            return pos + 1 < rows.size();
        }

        @Override
        public Object next() {
            pos++;
            return rows.get(pos);
        }
    }
}
