// Stand-in for Crashlytics' MetaDataStore (Firebase is not on the class path): writeKeyData writes a session's keys
// (internal or user keys).
package com.google.firebase.crashlytics.internal.metadata;

import java.util.Map;

public interface MetaDataStore {
    void writeKeyData(String sessionId, Map<String, String> keyData, boolean isInternal);
}
