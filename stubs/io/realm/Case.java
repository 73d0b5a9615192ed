// In-memory stand-in for Realm's enum io.realm.Case: whether a text condition heeds letter case.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
