// Stand-in for a library's serialisable keys map under the scrambled name r_2 (R8 placed it in this package):
// a isInternal, b the keys marked as changed, c the queued write, d the owner holding the store and session.
package com.bumptech.glide.manager;

import com.google.firebase.crashlytics.internal.metadata.KeysMap;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public class r_2 {
    public boolean a;
    public final AtomicMarkableReference<KeysMap> b = new AtomicMarkableReference<>(new KeysMap(), false);
    public final AtomicReference<Runnable> c = new AtomicReference<>();
    public UserMetadata d;
}
