// Stand-in for Crashlytics' KeysMap (custom keys kept for a session; Firebase is not on the class path): keys
// holds the keys and values.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.HashMap;
import java.util.Map;

public class KeysMap {
    public final Map<String, String> keys = new HashMap<>();
}
