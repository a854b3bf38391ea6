/*
 * Static helpers for form input. formatDate rewrites an eight-digit yyyyMMdd value, which may be
 * followed by "0000", as dd MMM yyyy text through DateFormatter. The boolean checks report empty,
 * e-mail, digits-only and phone input, and setEmailError only hands a message to the given
 * TextInput. Each method rejects a null argument through Intrinsics before it does anything else.
 */
package app.resources;

import android.util.Patterns;

import app.util.DateFormatter;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import timber.log.Timber;

public final class InputValidatorsKt {

    /**
     * Returns "-" when the input is "-" and when the input cannot be parsed. Errors go to
     * Timber.e instead of being thrown.
     */
    public static final String formatDate(String str) {
        Intrinsics.checkParameterIsNotNull(str, "date");
        String str2 = "-";
        if (Intrinsics.areEqual((Object) str, (Object) str2)) {
            return str;
        }
        // Drop a trailing "0000" before parsing as yyyyMMdd
        if (StringsKt.endsWith(str, "0000", false)) {
            // Example: a 12-character value ending in 0000 gives length 8, which keeps only the
            // yyyyMMdd part.
            int length = str.length() - 4;
            str = str.substring(0, length);
            Intrinsics.checkExpressionValueIsNotNull((Object) str, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }
        // A new SimpleDateFormat is built on each call, so no instance is shared between threads,
        // and Locale.ENGLISH keeps the result independent of the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        try {
            // parse(String) reads from the start and ignores characters left over after a
            // successful parse, so trailing text alone does not raise ParseException.
            Date parse = simpleDateFormat.parse(str);
            Intrinsics.checkExpressionValueIsNotNull((Object) parse, "dateFormat.parse(dateString)");
            str2 = DateFormatter.format(parse, "dd MMM yyyy");
        } catch (ParseException e2) {
            Timber.e(e2);
        }
        return str2;
    }

    public static final boolean isEmpty(String str) {
        Intrinsics.checkParameterIsNotNull(str, "value");
        return str.length() == 0;
    }

    public static final boolean isValidEmail(String str) {
        Intrinsics.checkParameterIsNotNull(str, "userId");
        boolean z = true;
        if (str.length() <= 0) {
            z = false;
        }
        return z && Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

    public static final boolean isValidNumeric(String str) {
        Intrinsics.checkParameterIsNotNull(str, "value");
        boolean z = true;
        if (str.length() <= 0) {
            z = false;
        }
        // matches needs the whole string to match, so "123" passes and "12a" fails. The empty
        // string would match [0-9]* and is rejected only by the length check above.
        return z && new Regex("^[0-9]*").matches(str);
    }

    public static final boolean isValidPhone(String str) {
        Intrinsics.checkParameterIsNotNull(str, "value");
        boolean z = true;
        if (str.length() <= 0) {
            z = false;
        }
        return z && Patterns.PHONE.matcher(str).matches();
    }

    public static final void setEmailError(TextInput textInput, String str) {
        Intrinsics.checkParameterIsNotNull(textInput, "emailTextInput");
        Intrinsics.checkParameterIsNotNull(str, "error");
        textInput.setError(str);
    }
}
