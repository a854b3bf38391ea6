package app.password.validation;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordFieldUtils {
    /**
     * Check if the password is empty.
     *
     * @param password The password.
     * @return Returns true if the password is empty, false otherwise.
     */
    public static final boolean isEmpty(String password) {
        Intrinsics.checkParameterIsNotNull(password, "password");
        // Only a zero-length string counts as empty. A password of spaces, such as "  ", returns
        // false.
        return password.length() == 0;
    }

    /**
     * Show the error in the password input UI element.
     *
     * @param passwordInput The password input UI element
     * @param error The error message.
     */
    public static final void showError(TextInput passwordInput, String error) {
        Intrinsics.checkParameterIsNotNull(passwordInput, "passwordInput");
        Intrinsics.checkParameterIsNotNull(error, "error");
        // The message goes to the input's own error display through setError.
        passwordInput.setError(error);
    }
}
