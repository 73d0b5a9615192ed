// Stand-in for kotlin.jvm.internal.Intrinsics (scrambled name sa.h); e = checkNotNullParameter.
package sa;

public final class h {
    private h() {
    }

    public static void e(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
