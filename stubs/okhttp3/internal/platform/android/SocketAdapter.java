// Stand-in for OkHttp's SocketAdapter (okhttp3.internal.platform.android; OkHttp 4, not in the served 3.14.9):
// the TLS extension calls one kind of socket takes.
package okhttp3.internal.platform.android;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    boolean matchesSocket(SSLSocket sslSocket);

    boolean isSupported();

    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException;
}
