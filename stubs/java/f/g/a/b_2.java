package f.g.a;

/** Stand-in for the shrunk name of kotlin.jvm.functions.Function1: {@code a(p)} is invoke(p). */
public interface b_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    R a(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return a(p1);
    }
}
