// Stand-in for a library's serial task executor under the name SerialExecutor: runs its tasks one after another.
package t5;

import java.util.concurrent.Executor;

public interface SerialExecutor extends Executor, u5.TaskRunner {
}
