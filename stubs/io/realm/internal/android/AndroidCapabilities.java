// In-memory stand-in for Realm's class io.realm.internal.android.AndroidCapabilities.
package io.realm.internal.android;

import android.os.Looper;

public final class AndroidCapabilities {
    private final Looper looper = Looper.myLooper();

    // Notifications need a looper on the calling thread.
    public void checkCanDeliverNotification(String message) {
        if (looper == null) {
            throw new IllegalStateException(message);
        }
    }
}
