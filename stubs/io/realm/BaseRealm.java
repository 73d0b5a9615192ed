// In-memory stand-in for Realm's class io.realm.BaseRealm.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.internal.OsSharedRealm;

public abstract class BaseRealm {
    public final OsSharedRealm sharedRealm = new OsSharedRealm();
    // Delivers change notifications on the looper of the thread that opened the realm (null without a looper).
    final Handler handler;
    boolean closed;

    BaseRealm() {
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    public final void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
