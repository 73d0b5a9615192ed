// Stand-in for kotlin.jvm.functions.Function0 under its scrambled name a_2, whose invoke is a(); it is also a ra.Action.
package ra;

public interface a_2 extends Action {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
