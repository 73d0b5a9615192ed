// In-memory stand-in for Realm's class io.realm.OrderedRealmCollectionImpl.RealmCollectionIterator (scrambled name s_2).
package io.realm;

public final class s_2 extends io.realm.internal.u_2 {
    public s_2(t0_2 results) {
        super(results.q);
    }
}
