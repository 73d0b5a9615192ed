// Stand-in for media3's SphericalGLSurfaceView.VideoSurfaceListener under the name SurfaceListener: a thin name of
// the real interface.
package k2;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

public interface SurfaceListener extends SphericalGLSurfaceView.VideoSurfaceListener {
}
