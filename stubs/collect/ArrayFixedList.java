// Stand-in for guava's RegularImmutableList under the name ArrayFixedList: EMPTY is the empty list.
package collect;

import com.google.common.collect.ImmutableList;

public class ArrayFixedList extends FixedList {
    public static final ArrayFixedList EMPTY = new ArrayFixedList(ImmutableList.of());

    public ArrayFixedList(ImmutableList<Object> list) {
        super(list);
    }
}
