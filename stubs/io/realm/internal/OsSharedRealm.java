// In-memory stand-in for Realm's class io.realm.internal.OsSharedRealm: it holds the thread's capabilities.
package io.realm.internal;

public final class OsSharedRealm {
    public final a6.c0_2 capabilities = new a6.c0_2();
}
