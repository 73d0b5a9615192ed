// Stand-in for kotlinx.coroutines' SemaphoreImpl (coroutines are not on the class path): a
// java.util.concurrent.Semaphore, whose release is the real member's name too.
package kotlinx.coroutines.sync;

import java.util.concurrent.Semaphore;

public class SemaphoreImpl extends Semaphore {
    public SemaphoreImpl(int permits) {
        super(permits);
    }
}
