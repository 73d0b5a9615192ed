// Stand-in for a library task that completes once every pending part has finished: pending counts the parts
// still running, failure records a miscount, complete marks it done.
package b2;

public class PendingCounter {
    public final Object lock = new Object();
    public long pending;
    public boolean done;
    public Exception failure;

    public void complete() {
        synchronized (lock) {
            done = true;
        }
    }
}
