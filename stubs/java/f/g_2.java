package f;

/** Stand-in for the shrunk name of kotlin.Pair; {@link #toPair()} hands on to the real one. */
public final class g_2<A, B> {
    private final A first;
    private final B second;

    public g_2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A a() {
        return first;
    }

    public final B b() {
        return second;
    }

    /** component1(). */
    public final A c() {
        return first;
    }

    /** component2(). */
    public final B d() {
        return second;
    }

    public final kotlin.Pair<A, B> toPair() {
        return new kotlin.Pair<>(first, second);
    }
}
