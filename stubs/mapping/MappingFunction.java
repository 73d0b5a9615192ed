// Stand-in for library lambdas that R8 merged into one guava Function under the name MappingFunction: kind picks
// the body. The library body of kind 9, the only one made, is not known, so applying it fails.
package mapping;

import com.google.common.base.Function;

public final class MappingFunction implements Function<Object, Object> {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        throw new UnsupportedOperationException("library mapping " + kind + " is not available");
    }
}
