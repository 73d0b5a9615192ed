// Stand-in for kotlin.jvm.functions.Function2 under its scrambled name p_2 (invoke = e): a thin name of ra.OptionSelectCallback.
package ra;

public interface p_2 extends OptionSelectCallback {
}
