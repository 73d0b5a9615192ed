// Stand-in for a library value wrapper under the name ValueWrapper.
package wrapper;

public class ValueWrapper {
    public Object value;
}
