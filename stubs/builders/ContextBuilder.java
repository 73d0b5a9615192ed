// Stand-in for a library transport's TransportContext.Builder under the name ContextBuilder.
package builders;

import dispatch.DispatchContext;

import priorities.PriorityCodes;

public final class ContextBuilder {
    public String backendName;
    public PriorityCodes priority;
    public byte[] extras;

    public ContextBuilder setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public DispatchContext build() {
        if (backendName == null || priority == null) {
            throw new IllegalStateException("Missing required properties: backendName, priority");
        }
        return new DispatchContext(backendName, extras, priority);
    }
}
