// Stand-in for the factory object of OkHttp's ConscryptSocketAdapter (OkHttp 4): matches sockets that the
// real org.conscrypt.Conscrypt recognises while Conscrypt is available, and makes the adapter for them.
package tls.platform;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptAdapterFactory implements SocketAdapterFactory {
    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return ConscryptSocketAdapter.available && Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public TlsSocketAdapter create(SSLSocket sslSocket) {
        return new ConscryptSocketAdapter();
    }
}
