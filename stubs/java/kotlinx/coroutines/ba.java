package kotlinx.coroutines;

/** Hand-on for the shrunk name of kotlinx.coroutines.GlobalScope: {@code ba.a} is GlobalScope.INSTANCE. */
public final class ba {
    public static final GlobalScope a = GlobalScope.INSTANCE;

    private ba() {
    }
}
