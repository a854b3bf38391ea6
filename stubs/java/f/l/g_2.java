package f.l;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Stand-in for the shrunk name of kotlin.text.StringsKt, with the $default forms as they are
 * called: {@code a(text, delimiters, ignoreCase, limit, mask, marker)} split,
 * {@code a(text, delimiter, missing, mask, marker)} substringAfter,
 * {@code a(text, suffix, ignoreCase, mask, marker)} endsWith, {@code b(a, b, ignoreCase)} equals,
 * {@code a(charSequence)} isBlank, {@code a(string)} trim, {@code f(text)} trim.
 */
public final class g_2 {
    private g_2() {
    }

    public static List<String> a(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    public static String a(String text, String delimiter, String missing, int mask, Object marker) {
        return StringsKt.substringAfter(text, delimiter, (mask & 2) != 0 ? text : missing);
    }

    public static boolean a(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean b(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean a(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String a(String text) {
        return StringsKt.trim(text).toString();
    }

    public static CharSequence f(CharSequence text) {
        return StringsKt.trim(text);
    }
}
