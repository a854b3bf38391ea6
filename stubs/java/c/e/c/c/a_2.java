package c.e.c.c;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;

/**
 * Hand-on for the shrunk name of com.google.gson.reflect.TypeToken: subclasses name the type in
 * their generic superclass, which TypeToken reads; b() is getType().
 */
public class a_2<T> extends TypeToken<T> {
    protected a_2() {
        super();
    }

    public final Type b() {
        return getType();
    }
}
