// Stand-in for androidx.lifecycle.Lifecycle.Event under its scrambled name l_2 (an enum, so not extended): the
// events the merged code names, as the real constants.
package androidx.lifecycle;

public final class l_2 {
    public static final Lifecycle.Event ON_PAUSE = Lifecycle.Event.ON_PAUSE;
    public static final Lifecycle.Event ON_STOP = Lifecycle.Event.ON_STOP;

    private l_2() {
    }
}
