package callbacks;

/**
 * Receives the result of a request, or null when it failed.
 */
public interface ResultCallback extends ra.l_2 {
}
