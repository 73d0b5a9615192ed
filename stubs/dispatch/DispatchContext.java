// Stand-in for a library transport's TransportContext under the name DispatchContext: the backend name, its
// priority and extras.
package dispatch;

import builders.ContextBuilder;

import priorities.PriorityCodes;

public final class DispatchContext {
    public final String backendName;
    public final byte[] extras;
    public final PriorityCodes priority;

    public DispatchContext(String backendName, byte[] extras, PriorityCodes priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static ContextBuilder builder() {
        return new ContextBuilder();
    }
}
