package app.data;

/** A value that knows until when it is fresh. */
public interface Timestamped<T> {
    boolean isFreshAt(long time);
}
