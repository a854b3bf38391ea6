package f.g.b;

/** Stand-in for the shrunk name of kotlin.jvm.internal.Lambda. */
public abstract class l<R> extends kotlin.jvm.internal.Lambda<R> {
    public l(int arity) {
        super(arity);
    }
}
