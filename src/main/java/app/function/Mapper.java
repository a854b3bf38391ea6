package app.function;

/** Turns one value into another. */
public interface Mapper<A, B> {
    B apply(A value);
}
