// Stand-in for OkHttp's SocketAdapter (okhttp3.internal.platform.android; OkHttp 4, not in the served 3.14.9)
// under the names the merged code gives it: isSupported = matchesSocket, isAvailable = isSupported,
// configureProtocols = configureTlsExtensions.
package tls.platform;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsSocketAdapter {
    boolean isSupported(SSLSocket sslSocket);

    boolean isAvailable();

    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    void configureProtocols(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException;
}
