// Stand-in for kotlin.jvm.functions.Function1 (scrambled name ra.l_2).
package ra;

public interface l_2 extends ea.a_2 {
    Object invoke(Object p1);
}
