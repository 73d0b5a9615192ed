// In-memory stand-in for Realm's class io.realm.internal.OsSharedRealm: it holds the thread's capabilities.
package io.realm.internal;

import io.realm.internal.android.AndroidCapabilities;

public final class OsSharedRealm {
    public final AndroidCapabilities capabilities = new AndroidCapabilities();
}
