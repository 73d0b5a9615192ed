/*
 * Declares an empty interface with no methods, constants or type parameters.
 */
package ytv.fourk.base;

public interface Marker {
}
