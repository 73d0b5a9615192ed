// Stand-in for OkHttp's TaskQueue.execute(name) helper (OkHttp 4, outlined by R8): runs the block on the queue
// under the given thread name, through the real okhttp3.internal.NamedRunnable.
package wb;

import java.util.concurrent.Executor;

import okhttp3.internal.NamedRunnable;

public final class Tasks {
    private Tasks() {
    }

    public static void execute(Executor queue, String name, final Runnable block) {
        queue.execute(new NamedRunnable("%s", name) {
            @Override
            protected void execute() {
                block.run();
            }
        });
    }
}
