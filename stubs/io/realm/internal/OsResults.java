// In-memory stand-in for Realm's class io.realm.internal.OsResults: the rows of a query and its change listeners.
package io.realm.internal;

import io.realm.i0_2;

import java.util.ArrayList;
import java.util.List;

public final class OsResults {
    // Replaced, never changed in place, so iterators keep the rows they started with.
    public List rows = new ArrayList();
    public final ArrayList<i0_2> listeners = new ArrayList<>();

    // addListener
    public void a(Object observer, i0_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // removeListener
    public void h(Object observer, i0_2 listener) {
        listeners.remove(listener);
    }
}
