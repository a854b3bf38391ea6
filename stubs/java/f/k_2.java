package f;

/** Stand-in for the shrunk name of kotlin.TuplesKt: {@code a(x, y)} is {@code x to y}. */
public final class k_2 {
    private k_2() {
    }

    public static <A, B> g_2<A, B> a(A first, B second) {
        return new g_2<>(first, second);
    }
}
