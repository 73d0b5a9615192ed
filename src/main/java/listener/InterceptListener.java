/*
 * One callback taking five int values and returning a boolean.
 */
package listener;

public interface InterceptListener {
    boolean onIntercept(int i, int i1, int i2, int i3, int i4);
}
