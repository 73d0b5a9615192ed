// Stand-in for kotlinx.coroutines' MutexImpl (coroutines are not on the class path): a one-permit SemaphoreImpl;
// OWNER updates its owner field, unlock(owner) releases the permit. CancellableContinuationWithOwner, its waiter,
// is only named as a parameter type.
package kotlinx.coroutines.sync;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class MutexImpl extends SemaphoreImpl {
    public static final AtomicReferenceFieldUpdater<MutexImpl, Object> OWNER =
            AtomicReferenceFieldUpdater.newUpdater(MutexImpl.class, Object.class, "owner");

    public volatile Object owner;

    public MutexImpl() {
        super(1);
    }

    public void unlock(Object owner) {
        release();
    }

    public final class CancellableContinuationWithOwner {
    }
}
