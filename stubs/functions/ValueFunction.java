// Stand-in for a library's value function interface under the name ValueFunction.
package functions;

public interface ValueFunction {
    Object apply(Object input);
}
