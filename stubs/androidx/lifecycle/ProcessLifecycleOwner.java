// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process, not on the class path): its started and
// resumed counts, whether pause and stop were sent, and its registry.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
