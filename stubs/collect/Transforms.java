// Stand-in for guava's Lists.transform under the name Transforms, handed on to the real class.
package collect;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;

public final class Transforms {
    private Transforms() {
    }

    public static List<Object> transform(List<Object> list, Function<Object, Object> function) {
        return Lists.transform(list, function);
    }
}
