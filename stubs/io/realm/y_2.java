// In-memory stand-in for Realm's interface io.realm.Realm.Transaction (scrambled name y_2).
package io.realm;

public interface y_2 {
    // execute: runs inside a write transaction of the given realm.
    void c(z_2 realm);

    // Realm.Transaction.OnSuccess: called on the caller's looper after an async transaction commits.
    interface OnSuccess {
        void onSuccess();
    }
}
