// Stand-in for TransportContext of Google's transport runtime (datatransport is not on the class path): the
// backend name, its priority and extras; Builder builds one.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

/**
 * Unlike the library's builder, which starts at Priority.DEFAULT, this stub's builder starts with
 * a null priority and has no setter for it, so build throws unless the priority field is set
 * directly.
 */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public String backendName;
        public Priority priority;
        public byte[] extras;

        public Builder setBackendName(String backendName) {
            if (backendName == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backendName = backendName;
            return this;
        }

        public TransportContext build() {
            if (backendName == null || priority == null) {
                throw new IllegalStateException("Missing required properties: backendName, priority");
            }
            return new TransportContext(backendName, extras, priority);
        }
    }
}
