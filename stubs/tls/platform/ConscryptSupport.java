// Stand-in for the companion of OkHttp's ConscryptPlatform (OkHttp 4): isVersionSupported = atLeastVersion(2, 1, 0),
// read from the real org.conscrypt.Conscrypt.
package tls.platform;

import org.conscrypt.Conscrypt;

public final class ConscryptSupport {
    private ConscryptSupport() {
    }

    public static boolean isVersionSupported() {
        Conscrypt.Version version = Conscrypt.version();
        if (version == null) {
            return false;
        }
        if (version.major() != 2) {
            return version.major() > 2;
        }
        return version.minor() >= 1;
    }
}
