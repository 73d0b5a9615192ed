// Stand-in for media3's DrmSession under the name ReleaseListener: onReleased = release(eventDispatcher).
package x1;

public interface ReleaseListener {
    void onReleased(Object eventDispatcher);
}
