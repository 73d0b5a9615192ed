// In-memory stand-in for Realm's class io.realm.internal.android.AndroidCapabilities (scrambled name a6.c0_2).
package a6;

import android.os.Looper;

public final class c0_2 {
    private final Looper looper = Looper.myLooper();

    // checkCanDeliverNotification: notifications need a looper on the calling thread.
    public void b(String message) {
        if (looper == null) {
            throw new IllegalStateException(message);
        }
    }
}
