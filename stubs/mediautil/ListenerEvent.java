// Stand-in for media3's ListenerSet.Event under the name ListenerEvent: a thin name of n1.n_2.
package mediautil;

public interface ListenerEvent extends n1.n_2 {
}
