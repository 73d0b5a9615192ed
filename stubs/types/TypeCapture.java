// Stand-in for com.google.gson.reflect.TypeToken as types.TypeCapture: a thin name of q9.a_2.
package types;

public class TypeCapture<T> extends q9.a_2<T> {
    protected TypeCapture() {
    }
}
