package f.g.b;

import f.j.e_2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Stand-in for the shrunk name of kotlin.jvm.internal.Reflection: {@code a(cls)} is
 * getOrCreateKotlinClass, {@code a(cls, module)} getOrCreateKotlinPackage.
 */
public final class r {
    private r() {
    }

    public static e_2 a(Class<?> jClass) {
        return wrap(Reflection.getOrCreateKotlinClass(jClass));
    }

    public static e_2 a(Class<?> jClass, String moduleName) {
        return wrap(Reflection.getOrCreateKotlinPackage(jClass, moduleName));
    }

    private static e_2 wrap(KDeclarationContainer container) {
        return container::getMembers;
    }
}
