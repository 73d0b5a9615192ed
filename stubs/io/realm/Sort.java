// In-memory stand-in for Realm's enum io.realm.Sort: the order of a sorted query.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
