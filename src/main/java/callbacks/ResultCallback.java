package callbacks;

import kotlin.jvm.functions.Function1;

/**
 * Receives the result of a request, or null when it failed.
 */
public interface ResultCallback extends Function1 {
}
