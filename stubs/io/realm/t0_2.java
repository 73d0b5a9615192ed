// In-memory stand-in for Realm's class io.realm.RealmResults (scrambled name t0_2): the live list of a query's matches.
package io.realm;

import io.realm.internal.OsResults;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;

public final class t0_2<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    public final d_2 p;
    public final OsResults q = new OsResults();
    final RealmQuery<E> query;

    // An async query starts empty and loads on the realm's looper, then calls its listeners.
    t0_2(RealmQuery<E> query, boolean async) {
        this.query = query;
        p = query.realm;
        if (!async) {
            q.rows = query.rows();
        }
        if (p.handler != null) {
            synchronized (z_2.TABLES) {
                z_2.LIVE.add(new WeakReference<t0_2>(this));
            }
            if (async) {
                post();
            }
        }
    }

    // Reloads the rows on the realm's looper and calls the listeners.
    void post() {
        p.handler.post(new Runnable() {
            @Override
            public void run() {
                if (p.closed) {
                    return;
                }
                // As Realm advances all of a thread's results at once, every live result of this
                // realm shows the commit before any of their listeners runs.
                synchronized (z_2.TABLES) {
                    for (WeakReference<t0_2> live : z_2.LIVE) {
                        t0_2 results = live.get();
                        if (results != null && results.p == p) {
                            results.q.rows = results.query.rows();
                        }
                    }
                }
                for (i0_2 listener : new ArrayList<>(q.listeners)) {
                    if (q.listeners.contains(listener)) {
                        listener.a(t0_2.this);
                    }
                }
            }
        });
    }

    @Override
    public E get(int index) {
        return (E) q.rows.get(index);
    }

    @Override
    public int size() {
        return q.rows.size();
    }

    @Override
    public boolean isValid() {
        return !p.closed;
    }

    // load: an async query's rows, now
    public boolean load() {
        q.rows = query.rows();
        return true;
    }

    // addChangeListener
    public void b(i0_2 listener) {
        c(listener, true);
        q.a(this, listener);
    }

    // checkForAddRemoveListener
    public void c(Object listener, boolean checkListener) {
        if (checkListener && listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        p.b();
        p.t.capabilities.b("Listeners cannot be used on current thread.");
    }

    // deleteAllFromRealm
    public boolean d() {
        p.b();
        if (q.rows.isEmpty()) {
            return false;
        }
        synchronized (z_2.TABLES) {
            z_2.delete(query.clazz, q.rows);
        }
        q.rows = new ArrayList();
        return true;
    }

    // removeAllChangeListeners
    public void e() {
        c(null, false);
        q.listeners.clear();
    }
}
