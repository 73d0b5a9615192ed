// Stand-in for androidx.fragment.app.BackStackRecord (a FragmentTransaction) under its scrambled name a_2:
// hands each call on to a real transaction begun on the wrapped FragmentManager.
package androidx.fragment.app;

public final class a_2 {
    public final FragmentTransaction a;

    public a_2(l0_2 manager) {
        a = manager.a.beginTransaction();
    }

    // replace(containerViewId, fragment, tag)
    public final void i(int containerViewId, Fragment fragment, String tag) {
        a.replace(containerViewId, fragment, tag);
    }

    // addToBackStack
    public final void c(String name) {
        a.addToBackStack(name);
    }

    // commitInternal(allowStateLoss)
    public final int e(boolean allowStateLoss) {
        return allowStateLoss ? a.commitAllowingStateLoss() : a.commit();
    }
}
