// Stand-in for media3's DrmSessionEventListener under the scrambled name n_2: a thin name of the real interface.
package x1;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public interface n_2 extends DrmSessionEventListener {
}
