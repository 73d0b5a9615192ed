// In-memory stand-in for Realm's class io.realm.RealmObject: the base of the stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {
    // Set when the object is deleted from the store; transient, so Gson and the store's copy leave it out.
    transient boolean removed;

    // isValid: false once the object has been deleted from the store.
    public final boolean isValid() {
        return !removed;
    }
}
