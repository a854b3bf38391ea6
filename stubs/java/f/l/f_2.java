package f.l;

/** Stand-in for the shrunk name of kotlin.text.Regex: {@code a(input)} is matches. */
public final class f_2 {
    private final kotlin.text.Regex regex;

    public f_2(String pattern) {
        this.regex = new kotlin.text.Regex(pattern);
    }

    public final boolean a(CharSequence input) {
        return regex.matches(input);
    }
}
