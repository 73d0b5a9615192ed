// Stand-in for kotlin.jvm.functions.Function2 as ra.OptionSelectCallback, whose invoke is e(..) as in ra.p_2 (its thin name).
package ra;

public interface OptionSelectCallback extends ea.a_2 {
    Object e(Object p1, Object p2);
}
