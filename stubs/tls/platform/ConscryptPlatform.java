// Stand-in for the companion of OkHttp's ConscryptPlatform (OkHttp 4; the served 3.14.9 has a ConscryptPlatform
// without it): atLeastVersion compares the version of the real org.conscrypt.Conscrypt.
package tls.platform;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform {
    private ConscryptPlatform() {
    }

    public static boolean atLeastVersion(int major, int minor, int patch) {
        Conscrypt.Version version = Conscrypt.version();
        if (version == null) {
            return false;
        }
        if (version.major() != major) {
            return version.major() > major;
        }
        if (version.minor() != minor) {
            return version.minor() > minor;
        }
        return version.patch() >= patch;
    }
}
