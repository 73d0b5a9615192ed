// In-memory stand-in for Realm's interface io.realm.RealmModel: the marker of a stored model.
package io.realm;

public interface RealmModel {
}
