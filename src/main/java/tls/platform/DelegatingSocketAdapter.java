/*
 * Defers choosing a real socket adapter until a socket arrives. The first socket the factory
 * matches makes it create the delegate, and every later call reuses that delegate. Before that
 * happens, getSelectedProtocol returns null and configureTlsExtensions does nothing. isSupported
 * always returns true, because the real check happens only when a socket is seen.
 */
package tls.platform;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingSocketAdapter implements SocketAdapter {
   public final DeferredSocketAdapter.Factory matcher;
   public SocketAdapter delegate;

   @Override
   public final boolean matchesSocket(SSLSocket sslSocket) {
      return this.matcher.matchesSocket(sslSocket);
   }

   @Override
   public final boolean isSupported() {
      return true;
   }

   @Override
   public final String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
      SocketAdapter found = this.findDelegate(sslSocket);
      if (found != null) {
         return found.getSelectedProtocol(sslSocket);
      } else {
         return null;
      }
   }

   @Override
   public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException {
      Intrinsics.checkNotNullParameter(protocols, "protocols");
      SocketAdapter found = this.findDelegate(sslSocket);
      if (found != null) {
         found.configureTlsExtensions(sslSocket, hostname, protocols);
      }

   }

   public final synchronized SocketAdapter findDelegate(SSLSocket sslSocket) throws NoSuchMethodException {
      // Synchronized so that concurrent handshakes create at most one delegate. Once set, the
      // delegate is returned even for sockets the matcher would not accept.
      if (this.delegate == null && this.matcher.matchesSocket(sslSocket)) {
         this.delegate = this.matcher.create(sslSocket);
      }

      return this.delegate;
   }

   public DelegatingSocketAdapter(DeferredSocketAdapter.Factory socketAdapterFactory) {
      this.matcher = socketAdapterFactory;
   }
}
