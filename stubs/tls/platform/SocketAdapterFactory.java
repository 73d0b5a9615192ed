// Stand-in for OkHttp's DeferredSocketAdapter.Factory (okhttp3.internal.platform.android, OkHttp 4).
package tls.platform;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean matchesSocket(SSLSocket sslSocket);

    TlsSocketAdapter create(SSLSocket sslSocket) throws NoSuchMethodException;
}
