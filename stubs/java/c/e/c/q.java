package c.e.c;

import com.google.gson.GsonBuilder;

/**
 * Hand-on for the shrunk name of com.google.gson.GsonBuilder (final, so it is held): b() sets the
 * builder's one option that the callers turn on before parsing (lenient parsing), a() is create()
 * and gives the shrunk Gson {@link p}.
 */
public final class q {
    private final GsonBuilder builder = new GsonBuilder();

    public q b() {
        builder.setLenient();
        return this;
    }

    public p a() {
        return new p(builder.create());
    }
}
