// Stand-in for Firebase Crashlytics' UserMetadata.SerializeableKeysMap (not on the class path): isInternal says
// whether it holds the internal keys, map the keys (marked when changed), queuedSerializer the queued write, and
// userMetadata the owner holding the metadata store and the session name.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public class SerializeableKeysMap {
    public boolean isInternal;
    public final AtomicMarkableReference<KeysMap> map = new AtomicMarkableReference<>(new KeysMap(), false);
    public final AtomicReference<Runnable> queuedSerializer = new AtomicReference<>();
    public UserMetadata userMetadata;
}
