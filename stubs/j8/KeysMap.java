// Stand-in for a library's keys map (custom keys kept for a session): entries holds the keys and values.
package j8;

import java.util.HashMap;
import java.util.Map;

public class KeysMap {
    public final Map<String, String> entries = new HashMap<>();
}
