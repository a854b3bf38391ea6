package kotlinx.coroutines;

/** Hand-on for the shrunk name of kotlinx.coroutines.Dispatchers: b() is Dispatchers.IO. */
public final class T {
    private T() {
    }

    public static CoroutineDispatcher b() {
        return Dispatchers.getIO();
    }
}
