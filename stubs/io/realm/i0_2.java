// In-memory stand-in for Realm's interface io.realm.RealmChangeListener (scrambled name i0_2).
package io.realm;

public interface i0_2 {
    // onChange: called with the results after they changed.
    void a(Object results);
}
