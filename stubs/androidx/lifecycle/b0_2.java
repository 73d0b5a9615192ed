// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (final, private constructor) under its scrambled name b0_2:
// p started count, q resumed count, r pause sent, s stop sent, u its registry.
package androidx.lifecycle;

public class b0_2 implements LifecycleOwner {
    public int p;
    public int q;
    public boolean r = true;
    public boolean s = true;
    public final t_2 u = new t_2(this);

    @Override
    public Lifecycle getLifecycle() {
        return u;
    }
}
