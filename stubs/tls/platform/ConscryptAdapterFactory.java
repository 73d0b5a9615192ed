// Stand-in for the factory object of OkHttp's ConscryptSocketAdapter (OkHttp 4): matches sockets that the
// real org.conscrypt.Conscrypt recognises while Conscrypt is available, and makes the adapter for them.
package tls.platform;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import org.conscrypt.Conscrypt;

public final class ConscryptAdapterFactory implements DeferredSocketAdapter.Factory {
    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return ConscryptSocketAdapter.available && Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public SocketAdapter create(SSLSocket sslSocket) {
        return new ConscryptSocketAdapter();
    }
}
