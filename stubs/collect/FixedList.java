// Stand-in for guava's ImmutableList under the name FixedList (its constructor is not public): a list that hands
// on to a real ImmutableList.
package collect;

import com.google.common.collect.ForwardingList;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

public class FixedList extends ForwardingList<Object> {
    private final ImmutableList<Object> list;

    public FixedList(ImmutableList<Object> list) {
        this.list = list;
    }

    public static FixedList copyOf(Collection<?> elements) {
        return new FixedList(ImmutableList.copyOf(elements));
    }

    public static FixedList of(Object element) {
        return new FixedList(ImmutableList.of(element));
    }

    @Override
    protected List<Object> delegate() {
        return list;
    }
}
