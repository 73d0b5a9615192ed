// Stand-in for kotlin.Unit (scrambled name ea.l_2); a is its one instance (Unit.INSTANCE).
package ea;

public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
