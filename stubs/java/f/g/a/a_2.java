package f.g.a;

/** Stand-in for the shrunk name of kotlin.jvm.functions.Function0: {@code a()} is invoke(). */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
