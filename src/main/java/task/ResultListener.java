package task;

/**
 * Receives what a {@link LoadTask} produced.
 */
public interface ResultListener {
    void onResult(Object result);
}
