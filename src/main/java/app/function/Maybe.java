/*
 * Wraps a reference where null means absent: of turns null into the one shared EMPTY, so a present
 * Maybe never holds null and get throws only when empty.
 */
package app.function;

import java.util.NoSuchElementException;

/** A value that may be absent. */
public final class Maybe<T> {
    private static final Maybe<?> EMPTY = new Maybe<>(null);
    private final T value;

    private Maybe(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Maybe<T> empty() {
        return (Maybe<T>) EMPTY;
    }

    public static <T> Maybe<T> of(T value) {
        return value == null ? Maybe.<T>empty() : new Maybe<>(value);
    }

    public boolean isEmpty() {
        return value == null;
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null) throw new NoSuchElementException();
        return value;
    }

    public <R> Maybe<R> flatMap(Mapper<? super T, Maybe<R>> mapper) {
        // On empty the mapper is never called; otherwise its own result, which may itself be
        // empty, is returned as is.
        return value == null ? Maybe.<R>empty() : mapper.apply(value);
    }
}
