// In-memory stand-in for Realm's class io.realm.BaseRealm (scrambled name d_2).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.internal.OsSharedRealm;

public abstract class d_2 {
    public final OsSharedRealm t = new OsSharedRealm();
    // Delivers change notifications on the looper of the thread that opened the realm (null without a looper).
    final Handler handler;
    boolean closed;

    d_2() {
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    // checkIfValid
    public final void b() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
