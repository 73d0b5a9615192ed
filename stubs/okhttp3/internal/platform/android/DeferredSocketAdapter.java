// Stand-in for OkHttp's DeferredSocketAdapter (okhttp3.internal.platform.android; OkHttp 4, not in the served
// 3.14.9) for its Factory interface, which matches a socket and makes the adapter for it; the adapter itself is
// tls.platform.DelegatingSocketAdapter.
package okhttp3.internal.platform.android;

import javax.net.ssl.SSLSocket;

public final class DeferredSocketAdapter {
    private DeferredSocketAdapter() {
    }

    public interface Factory {
        boolean matchesSocket(SSLSocket sslSocket);

        SocketAdapter create(SSLSocket sslSocket) throws NoSuchMethodException;
    }
}
