// Stand-in for androidx.fragment.app.FragmentManager under its scrambled name l0_2: hands each call on to
// the real FragmentManager it wraps.
package androidx.fragment.app;

import androidx.lifecycle.LifecycleOwner;

public final class l0_2 {
    // The request key that the build folded into Z(..) and into p0_2.b(Bundle).
    public static final String REQUEST_KEY = "refresh";

    public final FragmentManager a;

    public l0_2(FragmentManager manager) {
        a = manager;
    }

    // findFragmentByTag
    public final u_2 B(String tag) {
        return (u_2) a.findFragmentByTag(tag);
    }

    // popBackStack
    public final void O() {
        a.popBackStack();
    }

    // setFragmentResultListener(REQUEST_KEY, owner, listener)
    public final void Z(LifecycleOwner owner, p0_2 listener) {
        a.setFragmentResultListener(REQUEST_KEY, owner, listener);
    }
}
