// Stand-in for Crashlytics' UserMetadata, the owner of the keys maps (Firebase is not on the class path): its
// metadata store and session identifier.
package com.google.firebase.crashlytics.internal.metadata;

public class UserMetadata {
    public MetaDataStore metaDataStore;
    public String sessionIdentifier;
}
