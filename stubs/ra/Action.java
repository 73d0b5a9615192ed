// Stand-in for kotlin.jvm.functions.Function0 as ra.Action; ra.a_2 is the same type under its scrambled name.
package ra;

public interface Action extends ea.a_2 {
    Object invoke();
}
