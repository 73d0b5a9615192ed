// Stand-in for media3's Util.areEqual under the name ObjectEquality, handed on to the real class.
package base;

import androidx.media3.common.util.Util;

public final class ObjectEquality {
    private ObjectEquality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Util.areEqual(first, second);
    }
}
