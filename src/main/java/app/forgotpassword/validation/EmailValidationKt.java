/*
 * Holds static helpers for the email field: checking an entered id against the platform email
 * pattern or a caller-given regex, checking for emptiness, and showing an error on a TextInput.
 */
package app.forgotpassword.validation;

import android.util.Patterns;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class EmailValidationKt {
    public static final boolean isValidEmail(String userId, String regex) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(regex, "regex");

        // An empty id is rejected before any pattern runs. Otherwise the id passes if it matches
        // either the platform email pattern or the whole given regex, which is compiled anew on
        // each call.
        return (userId.length() > 0) && (Patterns.EMAIL_ADDRESS.matcher(userId).matches() || new Regex(regex).matches(userId));
    }

    public static final boolean isEmailEmpty(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");

        return email.length() == 0;
    }

    public static final void showEmailError(TextInput emailTextInput, String error) {
        Intrinsics.checkParameterIsNotNull(emailTextInput, "emailTextInput");
        Intrinsics.checkParameterIsNotNull(error, "error");
        // The message is shown on the field itself, not in a separate error view.
        emailTextInput.setError(error);
    }
}
