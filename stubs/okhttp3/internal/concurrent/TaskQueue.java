// Stand-in for OkHttp's TaskQueue (okhttp3.internal.concurrent; OkHttp 4, not in the served 3.14.9): execute runs
// the block on the queue's executor under the given thread name, through the real okhttp3.internal.NamedRunnable.
package okhttp3.internal.concurrent;

import java.util.concurrent.Executor;

import okhttp3.internal.NamedRunnable;

public final class TaskQueue {
    public final Executor executor;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public void execute(String name, final Runnable block) {
        executor.execute(new NamedRunnable("%s", name) {
            @Override
            protected void execute() {
                block.run();
            }
        });
    }
}
