// Stand-in for a library's releasable resource under the name Releasable.
package session;

public interface Releasable {
    void release();
}
