package app.forgotpassword.validation;

import android.util.Patterns;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import f.g.b.k_2;
import f.l.f_2;

public final class EmailValidationKt {
    /**
     * Empty input is always rejected. Otherwise either the platform email pattern or the check
     * built from regex is enough to accept it.
     */
    public static final boolean isValidEmail(String userId, String regex) {
        k_2.b(userId, "userId");
        k_2.b(regex, "regex");

        return (userId.length() > 0) && (Patterns.EMAIL_ADDRESS.matcher(userId).matches() || new f_2(regex).a(userId));
    }

    public static final boolean isEmailEmpty(String email) {
        k_2.b(email, "email");

        return email.length() == 0;
    }

    public static final void showEmailError(TextInput emailTextInput, String error) {
        k_2.b(emailTextInput, "emailTextInput");
        k_2.b(error, "error");
        emailTextInput.setError(error);
    }
}
