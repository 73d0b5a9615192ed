// Stand-in for guava's ImmutableMap.Builder under the scrambled name m0_2: q = put, c = buildOrThrow.
package androidx.media3.exoplayer.source;

import com.google.common.collect.ImmutableMap;

public class m0_2 extends ImmutableMap.Builder<Object, Object> {
    public m0_2(int expectedSize) {
        super();
    }

    public m0_2 q(Object key, Object value) {
        put(key, value);
        return this;
    }

    public ImmutableMap<Object, Object> c() {
        return buildOrThrow();
    }
}
