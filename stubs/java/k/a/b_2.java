package k.a;

import timber.log.Timber;

/**
 * Stand-in for the shrunk name of timber.log.Timber: {@code a(message, args)} is d,
 * {@code b(message, args)} and {@code b(throwable)} e, {@code a(throwable, message, args)} e with
 * the throwable, {@code a(tree)} plant, and {@code a_2} is DebugTree.
 */
public class b_2 {
    protected b_2() {
    }

    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void b(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void b(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void a(Throwable throwable, String message, Object... args) {
        Timber.e(throwable, message, args);
    }

    public static void a(Timber.Tree tree) {
        Timber.plant(tree);
    }

    /** The shrunk name of Timber.DebugTree. */
    public static class a_2 extends Timber.DebugTree {
    }
}
