// In-memory stand-in for Realm's class io.realm.RealmResults: the live list of a query's matches.
package io.realm;

import io.realm.internal.OsResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class RealmResults<E> extends OrderedRealmCollectionImpl<E> {
    public final BaseRealm baseRealm;
    public final OsResults osResults = new OsResults();
    final RealmQuery<E> query;

    // An async query starts empty and loads on the realm's looper, then calls its listeners.
    RealmResults(RealmQuery<E> query, boolean async) {
        this.query = query;
        baseRealm = query.realm;
        if (!async) {
            osResults.rows = query.rows();
        }
        if (baseRealm.handler != null) {
            synchronized (Realm.TABLES) {
                Realm.LIVE.add(new WeakReference<RealmResults>(this));
            }
            if (async) {
                post();
            }
        }
    }

    // Reloads the rows on the realm's looper and calls the listeners.
    void post() {
        baseRealm.handler.post(new Runnable() {
            @Override
            public void run() {
                if (baseRealm.closed) {
                    return;
                }
                // As Realm advances all of a thread's results at once, every live result of this
                // realm shows the commit before any of their listeners runs.
                synchronized (Realm.TABLES) {
                    for (WeakReference<RealmResults> live : Realm.LIVE) {
                        RealmResults results = live.get();
                        if (results != null && results.baseRealm == baseRealm) {
                            results.osResults.rows = results.query.rows();
                        }
                    }
                }
                for (RealmChangeListener listener : new ArrayList<>(osResults.listeners)) {
                    if (osResults.listeners.contains(listener)) {
                        listener.onChange(RealmResults.this);
                    }
                }
            }
        });
    }

    @Override
    public E get(int index) {
        return (E) osResults.rows.get(index);
    }

    @Override
    public int size() {
        return osResults.rows.size();
    }

    @Override
    public boolean isValid() {
        return !baseRealm.closed;
    }

    // load: an async query's rows, now
    public boolean load() {
        osResults.rows = query.rows();
        return true;
    }

    public void addChangeListener(RealmChangeListener listener) {
        checkForAddRemoveListener(listener, true);
        osResults.addListener(this, listener);
    }

    public void checkForAddRemoveListener(Object listener, boolean checkListener) {
        if (checkListener && listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        baseRealm.checkIfValid();
        baseRealm.sharedRealm.capabilities.checkCanDeliverNotification("Listeners cannot be used on current thread.");
    }

    public boolean deleteAllFromRealm() {
        baseRealm.checkIfValid();
        if (osResults.rows.isEmpty()) {
            return false;
        }
        synchronized (Realm.TABLES) {
            Realm.delete(query.clazz, osResults.rows);
        }
        osResults.rows = new ArrayList();
        return true;
    }

    public void removeAllChangeListeners() {
        checkForAddRemoveListener(null, false);
        osResults.listeners.clear();
    }
}
