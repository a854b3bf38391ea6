package app.password.confirm;

import kotlin.jvm.internal.Intrinsics;

import app.model.password.confirm.ConfirmPasswordState;

/**
 * The null safe equality checker.
 *
 */
final class NullSafeEquality extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * The instance of the equality checker
     */
    public static final NullSafeEquality INSTANCE = new NullSafeEquality();

    @Override
    public Object invoke(Object o, Object o1)
    {
        // Both arguments are cast, so any non-null argument that is not a ConfirmPasswordState
        // throws ClassCastException.
        return areEqual((ConfirmPasswordState) o, (ConfirmPasswordState) o1);
    }

    /**
     * Checks if two given ConfirmPasswordState instances are equal.
     *
     * @param a the first object.
     * @param b the second object.
     * @return true if both are equal, false otherwise.
     */
    public final boolean areEqual(ConfirmPasswordState a, ConfirmPasswordState b)
    {
        // Two nulls count as equal, a null never equals a non-null value, and non-null comparisons
        // go to Intrinsics.areEqual.
        return a != null?Intrinsics.areEqual(a, b):b == null;
    }

    /**
     * Creates new equality checker.
     */
    NullSafeEquality()
    {
        super(2);
    }
}
