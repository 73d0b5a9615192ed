// Stand-in for Play services' Api (Play services is not on the class path), for its Client interface: only
// disconnect(reason), the member the merged code calls.
package com.google.android.gms.common.api;

public final class Api {
    private Api() {
    }

    public interface Client {
        void disconnect(String reason);
    }
}
