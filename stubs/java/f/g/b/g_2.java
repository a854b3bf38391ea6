package f.g.b;

/** Stand-in for the shrunk name of kotlin.jvm.internal.DefaultConstructorMarker: never made. */
public final class g_2 {
    private g_2() {
    }
}
