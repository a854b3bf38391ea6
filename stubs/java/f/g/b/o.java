package f.g.b;

/** Stand-in for the shrunk name of kotlin.jvm.internal.Ref.IntRef: {@code a} is its element. */
public final class o {
    public int a;
}
