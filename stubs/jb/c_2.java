// Stand-in for kotlinx.coroutines' MutexImpl under the scrambled name c_2 (coroutines are not on the class path): a
// one-permit java.util.concurrent.Semaphore; g_2 updates its owner field, f = unlock(owner).
package jb;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class c_2 extends Semaphore {
    public static final AtomicReferenceFieldUpdater<c_2, Object> g_2 =
            AtomicReferenceFieldUpdater.newUpdater(c_2.class, Object.class, "owner");

    public volatile Object owner;

    public c_2() {
        super(1);
    }

    public void f(Object owner) {
        release();
    }
}
