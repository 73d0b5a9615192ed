// Stand-in for okio's AsyncTimeout under the name the merged code gives it: onTimeout = timedOut,
// hasTimedOut = exit(). Extends the real okio.AsyncTimeout.
package jc;

import okio.AsyncTimeout;

public abstract class Task extends AsyncTimeout {
    @Override
    protected final void timedOut() {
        onTimeout();
    }

    public abstract void onTimeout();

    public final boolean hasTimedOut() {
        return exit();
    }
}
