// Stand-in for media3's MediaSource.MediaPeriodId under the scrambled name f0 (the real class is final): a periodUid,
// b adGroupIndex, c adIndexInAdGroup, d windowSequenceNumber, e nextAdGroupIndex; equal when all five are.
package androidx.media3.exoplayer.source;

import androidx.media3.common.util.Util;

public final class f0 {
    public final Object a;
    public final int b;
    public final int c;
    public final long d;
    public final int e;

    public f0(MediaSource.MediaPeriodId id) {
        a = id.periodUid;
        b = id.adGroupIndex;
        c = id.adIndexInAdGroup;
        d = id.windowSequenceNumber;
        e = id.nextAdGroupIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof f0)) {
            return false;
        }
        f0 id = (f0) other;
        return Util.areEqual(a, id.a) && b == id.b && c == id.c && d == id.d && e == id.e;
    }

    @Override
    public int hashCode() {
        int result = 527 + a.hashCode();
        result = 31 * result + b;
        result = 31 * result + c;
        result = 31 * result + (int) d;
        return 31 * result + e;
    }
}
