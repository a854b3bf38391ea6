/*
 * Exposes two constant key strings, "DIALOG_TITLE" and "PROGRESS_DRAWABLE", through static getters
 * over private final fields.
 */
package c.a.a.F.constants;

public final class DialogKeys {

    private static final String dialogTitleKey = "DIALOG_TITLE";
    private static final String progressDrawableKey = "PROGRESS_DRAWABLE";

    public static final String getDialogTitleKey() {
        return dialogTitleKey;
    }

    public static final String getProgressDrawableKey() {
        return progressDrawableKey;
    }
}
