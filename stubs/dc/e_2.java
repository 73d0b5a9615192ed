// Stand-in for the companion object of OkHttp's Platform (okhttp3.internal.platform) under its scrambled name:
// a is the companion instance, read only so that the class is initialised.
package dc;

public final class e_2 {
    public static final e_2 a = new e_2();

    private e_2() {
    }
}
