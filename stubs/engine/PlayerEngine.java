// Stand-in for a media3 player under the name PlayerEngine: ensureReady checks the calling thread and state,
// state.items is its playlist.
package engine;

import java.util.List;

public abstract class PlayerEngine {
    public State state;

    public abstract void ensureReady();

    public static class State {
        public List<Object> items;
    }
}
