// Stand-in for media3's DefaultDrmSessionManager.PreacquiredSessionReference (private there) under the name
// ReleaseTask: listener the session, value its event dispatcher, owner the manager holding the pending references,
// done once released.
package x1;

import java.util.HashSet;
import java.util.Set;

public class ReleaseTask {
    public ReleaseListener listener;
    public Object value;
    public Owner owner;
    public boolean done;

    public static class Owner {
        public final Set<ReleaseTask> pending = new HashSet<>();
    }
}
