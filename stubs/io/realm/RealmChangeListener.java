// In-memory stand-in for Realm's interface io.realm.RealmChangeListener.
package io.realm;

public interface RealmChangeListener<T> {
    // Called with the results after they changed.
    void onChange(T results);
}
