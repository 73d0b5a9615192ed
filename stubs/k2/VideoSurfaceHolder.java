// Stand-in for media3's SphericalGLSurfaceView (its surface fields are private) under the name VideoSurfaceHolder:
// the video surface, its texture and the surface listeners.
package k2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSurfaceHolder {
    public final CopyOnWriteArrayList<SurfaceListener> listeners = new CopyOnWriteArrayList<>();
    public Surface surface;
    public SurfaceTexture surfaceTexture;
}
