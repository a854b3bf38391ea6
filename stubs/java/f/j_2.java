package f;

/** Stand-in for the shrunk name of kotlin.Triple: a(), b(), c() are its three components. */
public final class j_2<A, B, C> {
    private final A first;
    private final B second;
    private final C third;

    public j_2(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final A a() {
        return first;
    }

    public final B b() {
        return second;
    }

    public final C c() {
        return third;
    }
}
