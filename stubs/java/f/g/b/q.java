package f.g.b;

/** Stand-in for the shrunk name of kotlin.jvm.internal.Ref.ObjectRef: {@code a} is its element. */
public final class q<T> {
    public T a;
}
