// Stand-in for androidx.core.os.TraceCompat's static state under the name TraceUtil: marker is read only so that
// the class is initialised before a trace section.
package g0;

public final class TraceUtil {
    public static int marker;

    private TraceUtil() {
    }
}
