// Stand-in for guava's ImmutableMap under the name FixedMap (its constructor is not public): a map that hands on
// to a real ImmutableMap; EMPTY is the empty map.
package collect;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class FixedMap extends ForwardingMap<Object, Object> {
    public static final FixedMap EMPTY = new FixedMap(ImmutableMap.of());

    private final ImmutableMap<Object, Object> map;

    public FixedMap(ImmutableMap<Object, Object> map) {
        this.map = map;
    }

    @Override
    protected Map<Object, Object> delegate() {
        return map;
    }
}
