package f.g.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the shrunk name of kotlin.jvm.internal.Intrinsics: {@code a(x, y)} is areEqual,
 * {@code b(x, name)} checkParameterIsNotNull, {@code a()} throwNpe, {@code b(name)}
 * throwUninitializedPropertyAccessException.
 */
public final class k_2 {
    private k_2() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value, String name) {
        Intrinsics.checkParameterIsNotNull(value, name);
    }

    public static void a() {
        Intrinsics.throwNpe();
    }

    public static void b(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
