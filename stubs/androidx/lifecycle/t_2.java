// Stand-in for androidx.lifecycle.LifecycleRegistry under its scrambled name t_2: d = handleLifecycleEvent.
package androidx.lifecycle;

public class t_2 extends LifecycleRegistry {
    public t_2(LifecycleOwner owner) {
        super(owner);
    }

    public void d(Lifecycle.Event event) {
        handleLifecycleEvent(event);
    }
}
