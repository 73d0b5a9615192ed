package tls.platform;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a factory and builds the real adapter lazily, the first time a matching socket is seen.
 */
public final class DelegatingSocketAdapter implements TlsSocketAdapter {
   public final SocketAdapterFactory matcher;
   public TlsSocketAdapter delegate;

   @Override
   public final boolean isSupported(SSLSocket sslSocket) {
      return this.matcher.matchesSocket(sslSocket);
   }

   @Override
   public final boolean isAvailable() {
      // Always reports available. Whether a given socket is handled is decided per socket by the
      // matcher.
      return true;
   }

   @Override
   public final String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
      TlsSocketAdapter found = this.findDelegate(sslSocket);
      // When no delegate exists, no protocol is reported and configuration is skipped.
      if (found != null) {
         TlsSocketAdapter tlsSocketAdapter = found;
         String s = tlsSocketAdapter.getSelectedProtocol(sslSocket);
         return s;
      } else {
         return null;
      }
   }

   @Override
   public final void configureProtocols(SSLSocket sslSocket, String s, List list) throws IOException, NoSuchMethodException {
      Intrinsics.checkNotNullParameter(list, "protocols");
      TlsSocketAdapter found = this.findDelegate(sslSocket);
      if (found != null) {
         TlsSocketAdapter tlsSocketAdapter = found;
         tlsSocketAdapter.configureProtocols(sslSocket, s, list);
      }

   }

   /**
    * Synchronized so that concurrent first calls create at most one delegate. Once set, the same
    * delegate is returned for every later socket without matching again.
    */
   public final synchronized TlsSocketAdapter findDelegate(SSLSocket sslSocket) throws NoSuchMethodException {
      if (this.delegate == null && this.matcher.matchesSocket(sslSocket)) {
         this.delegate = this.matcher.create(sslSocket);
      }

      return this.delegate;
   }

   public DelegatingSocketAdapter(SocketAdapterFactory socketAdapterFactory) {
      this.matcher = socketAdapterFactory;
   }
}
