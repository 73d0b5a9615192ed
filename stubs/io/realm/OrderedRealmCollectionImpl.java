// In-memory stand-in for Realm's class io.realm.OrderedRealmCollectionImpl: the base of RealmResults.
package io.realm;

import io.realm.internal.OsResults;

import java.util.AbstractList;

public abstract class OrderedRealmCollectionImpl<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    // Iterates the rows the results hold when it is made.
    public static final class RealmCollectionIterator extends OsResults.Iterator {
        public RealmCollectionIterator(RealmResults results) {
            super(results.osResults);
        }
    }
}
