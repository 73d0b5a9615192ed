// In-memory stand-in for Realm's interface io.realm.RealmModel (scrambled name n0_2): the marker of a stored model.
package io.realm;

public interface n0_2 {
}
