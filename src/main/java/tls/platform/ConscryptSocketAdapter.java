/*
 * Plugs Conscrypt SSL sockets into OkHttp's platform layer. For sockets that Conscrypt reports as
 * its own, it turns on session tickets, sets the ALPN protocol list, and reads back the negotiated
 * protocol. The static block works out availability once per class load, and isSupported returns
 * that stored value.
 */
package tls.platform;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.SocketAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapter implements SocketAdapter {
   public static final ConscryptAdapterFactory adapter;
   public static final boolean available;

   @Override
   public final boolean matchesSocket(SSLSocket sslSocket) {
      return Conscrypt.isConscrypt(sslSocket);
   }

   @Override
   public final boolean isSupported() {
      return available;
   }

   @Override
   public final String getSelectedProtocol(SSLSocket sslSocket) {
      if (this.matchesSocket(sslSocket)) {
         return Conscrypt.getApplicationProtocol(sslSocket);
      }

      return null;
   }

   @Override
   public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
      Intrinsics.checkNotNullParameter(protocols, "protocols");
      if (this.matchesSocket(sslSocket)) {
         Conscrypt.setUseSessionTickets(sslSocket, true);
         // The protocol list is converted to ALPN names by Platform.alpnProtocolNames before it is
         // set on the socket.
         Conscrypt.setApplicationProtocols(sslSocket, (String[]) Platform.alpnProtocolNames(protocols).toArray(new String[0]));
      }
   }

   static {
      adapter = new ConscryptAdapterFactory();
      boolean supported = false;
      try {
         // Passing false loads Conscrypt's Version class without running its static initializer,
         // only to check that the class is present. Support also requires Conscrypt.isAvailable
         // and a version of at least 2.1.0.
         Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptPlatform.class.getClassLoader());
         if (Conscrypt.isAvailable() && ConscryptPlatform.atLeastVersion(2, 1, 0)) {
            supported = true;
         }
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
         // Conscrypt is not on the classpath
      }

      // Any class-loading failure above leaves this false, so isSupported never throws.
      available = supported;
   }
}
