// Stand-in for com.google.gson.reflect.TypeToken under its scrambled name a_2: from a Class, or captured from the
// type argument of a subclass (types.TypeCapture is a thin name of it). getType() hands the type to the real Gson.
package q9;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
    private final Type type;

    protected a_2() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public a_2(Class<T> rawType) {
        type = rawType;
    }

    public final Type getType() {
        return type;
    }
}
