// Stand-in for media3's DrmSessionEventListener.EventDispatcher under the scrambled name m_2: extends the real
// class; a windowIndex, b mediaPeriodId.
package x1;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

public class m_2 extends DrmSessionEventListener.EventDispatcher {
    public final int a = windowIndex;
    public final MediaSource.MediaPeriodId b = mediaPeriodId;
}
