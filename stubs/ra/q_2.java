// Stand-in for kotlin.jvm.functions.Function3 under its scrambled name q_2 (invoke = c): a thin name of ra.ItemCallback.
package ra;

public interface q_2 extends ItemCallback {
}
