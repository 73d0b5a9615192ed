// Stand-in for a library's metadata store: writes a session's keys (internal or user keys).
package j8;

import java.util.Map;

public interface MetadataStore {
    void writeKeys(String sessionId, Map<String, String> keys, boolean isInternal);
}
