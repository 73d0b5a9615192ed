// Stand-in for kotlinx.coroutines' SemaphoreImpl under the scrambled name g (coroutines are not on the class path):
// a java.util.concurrent.Semaphore; b = release.
package jb;

import java.util.concurrent.Semaphore;

public class g extends Semaphore {
    public g(int permits) {
        super(permits);
    }

    public void b() {
        release();
    }
}
