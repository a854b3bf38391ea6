package c.e.c;

import com.google.gson.Gson;
import java.lang.reflect.Type;

/**
 * Hand-on for the shrunk name of com.google.gson.Gson (final, so it is held, not extended):
 * a(Object) is toJson, a(String, Class) and a(String, Type) are fromJson.
 */
public final class p {
    private final Gson gson;

    public p() {
        this(new Gson());
    }

    p(Gson gson) {
        this.gson = gson;
    }

    public String a(Object src) {
        return gson.toJson(src);
    }

    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T a(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
