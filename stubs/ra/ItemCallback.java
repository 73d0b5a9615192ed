// Stand-in for kotlin.jvm.functions.Function3 as ra.ItemCallback, whose invoke is c(..) as in ra.q_2 (its thin name);
// onItem is the typed call some callers make.
package ra;

public interface ItemCallback extends ea.a_2 {
    Object c(Object p1, Object p2, Object p3);

    default Object onItem(Object item, int position, Boolean selected) {
        return c(item, position, selected);
    }
}
