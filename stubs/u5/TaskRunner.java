// Stand-in for a library's task executor interface under the name TaskRunner.
package u5;

public interface TaskRunner {
}
