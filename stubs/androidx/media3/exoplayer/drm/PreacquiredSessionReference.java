// Stand-in for media3's DefaultDrmSessionManager.PreacquiredSessionReference (private there): session the acquired
// DRM session, eventDispatcher the dispatcher it is released with, sessionManager the owner of the references not yet
// released, isReleased set once released.
package androidx.media3.exoplayer.drm;

import java.util.HashSet;
import java.util.Set;

public class PreacquiredSessionReference {
    public DrmSession session;
    public DrmSessionEventListener.EventDispatcher eventDispatcher;
    public SessionManager sessionManager;
    public boolean isReleased;

    /** The owning DefaultDrmSessionManager's part: its preacquired session references. */
    public static class SessionManager {
        public final Set<PreacquiredSessionReference> preacquiredSessionReferences = new HashSet<>();
    }
}
