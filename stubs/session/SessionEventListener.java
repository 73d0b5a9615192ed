// Stand-in for media3's DrmSessionEventListener under the name SessionEventListener: a thin name of the real
// interface.
package session;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public interface SessionEventListener extends DrmSessionEventListener {
}
