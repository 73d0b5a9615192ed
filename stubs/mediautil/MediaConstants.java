// Stand-in for media3's Util time helpers under the name MediaConstants: toMicros = msToUs, handed on to the real
// androidx.media3.common.util.Util.
package mediautil;

import androidx.media3.common.util.Util;

public final class MediaConstants {
    private MediaConstants() {
    }

    public static long toMicros(long timeMs) {
        return Util.msToUs(timeMs);
    }
}
