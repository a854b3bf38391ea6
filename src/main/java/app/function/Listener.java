package app.function;

/** Receives values one at a time. */
public interface Listener<T> {
    void accept(T value);
}
