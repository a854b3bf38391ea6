package app.function;

/** Hands out a value on request. */
public interface Supplier<T> {
    T get();
}
