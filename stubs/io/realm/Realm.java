// In-memory stand-in for Realm's class io.realm.Realm: one store per process, objects kept per model class; results
// on looper threads are refreshed and their listeners called on that looper after each commit.
package io.realm;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Realm extends BaseRealm {
    // The stored objects per model class; also the lock for every read and write.
    static final HashMap<Class, ArrayList<Object>> TABLES = new HashMap<>();
    // Results on looper threads, refreshed after each commit that touched their class. As in Realm,
    // they are held weakly: results nothing else holds any more are no longer refreshed or notified.
    static final ArrayList<WeakReference<RealmResults>> LIVE = new ArrayList<>();
    // The classes the running transaction read or wrote.
    static final HashSet<Class> TOUCHED = new HashSet<>();
    private static final ThreadLocal<Realm> CURRENT = new ThreadLocal<>();

    private int refs;
    private boolean inTransaction;

    // One counted instance per thread, as Realm keeps it.
    public static Realm getDefaultInstance() {
        Realm realm = CURRENT.get();
        if (realm == null || realm.closed) {
            realm = new Realm();
            CURRENT.set(realm);
        }
        realm.refs++;
        return realm;
    }

    public void close() {
        if (refs > 0 && --refs == 0) {
            closed = true;
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        if (inTransaction) {
            TOUCHED.add(clazz);
        }
        return new RealmQuery<>(this, clazz);
    }

    // One writer at a time; the results of the touched classes refresh after the commit.
    public void executeTransaction(Transaction transaction) {
        checkIfValid();
        synchronized (TABLES) {
            TOUCHED.clear();
            inTransaction = true;
            try {
                transaction.execute(this);
            } finally {
                inTransaction = false;
            }
            for (Iterator<WeakReference<RealmResults>> it = LIVE.iterator(); it.hasNext(); ) {
                RealmResults results = it.next().get();
                if (results == null || results.baseRealm.closed) {
                    it.remove();
                } else if (TOUCHED.contains(results.query.clazz)) {
                    results.post();
                }
            }
        }
    }

    // The objects this thread holds keep their state until the write has run: on a looper thread it runs on a later
    // turn of this realm's looper (the stand-in keeps one copy of each object, so a write from another thread would
    // change them at once), elsewhere on a background thread with that thread's realm; then onSuccess is called on
    // this realm's looper.
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess) {
        checkIfValid();
        if (onSuccess != null) {
            sharedRealm.capabilities.checkCanDeliverNotification("Callback cannot be delivered on current thread.");
        }
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    executeTransaction(transaction);
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realm = getDefaultInstance();
                try {
                    realm.executeTransaction(transaction);
                } finally {
                    realm.close();
                }
                if (onSuccess != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess.onSuccess();
                        }
                    });
                }
            }
        }).start();
    }

    // Stores a copy of each object, as Realm keeps the given objects unmanaged.
    public void copyToRealm(Iterable objects, ImportFlag... flags) {
        synchronized (TABLES) {
            for (Object object : objects) {
                TOUCHED.add(object.getClass());
                table(object.getClass()).add(copy(object));
            }
        }
    }

    public void insert(Collection objects) {
        copyToRealm(objects);
    }

    public void deleteAll() {
        checkIfValid();
        synchronized (TABLES) {
            for (Map.Entry<Class, ArrayList<Object>> entry : TABLES.entrySet()) {
                TOUCHED.add(entry.getKey());
                delete(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    static ArrayList<Object> table(Class clazz) {
        ArrayList<Object> table = TABLES.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            TABLES.put(clazz, table);
        }
        return table;
    }

    static void delete(Class clazz, List rows) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        gone.addAll(rows);
        for (Iterator<Object> it = table(clazz).iterator(); it.hasNext(); ) {
            Object object = it.next();
            if (gone.contains(object)) {
                it.remove();
                if (object instanceof RealmObject) {
                    ((RealmObject) object).removed = true;
                }
            }
        }
        TOUCHED.add(clazz);
    }

    private static Object copy(Object object) {
        try {
            Constructor constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            for (Class k = object.getClass(); k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A model needs a constructor without arguments: " + object.getClass(), e);
        }
    }

    // Runs inside a write transaction of the given realm.
    public interface Transaction {
        void execute(Realm realm);

        // Called on the caller's looper after an async transaction commits.
        interface OnSuccess {
            void onSuccess();
        }
    }
}
