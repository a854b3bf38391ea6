package f;

/** Stand-in for the shrunk name of kotlin.Unit: {@code n.a} is Unit.INSTANCE. */
public final class n {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private n() {
    }
}
