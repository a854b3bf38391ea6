package f.g.a;

/** Stand-in for the shrunk name of kotlin.jvm.functions.Function2: {@code a(p1, p2)} is invoke. */
public interface c_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R a(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return a(p1, p2);
    }
}
