/*
 * Builds an error toast as a tinted, rounded TextView, using appearance that Config stores in
 * static fields.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library (es.dmoral:toasty, not served): an error toast shown as a
 * rounded, tinted box with the configured text colour and typeface and an optional icon. Config
 * keeps the appearance that later toasts use.
 */
public final class Toasty {
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#FFFFFF");
    private static final int DEFAULT_ERROR_COLOR = Color.parseColor("#D50000");
    private static final Typeface DEFAULT_TYPEFACE = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

    private static int textColor = DEFAULT_TEXT_COLOR;
    private static int errorColor = DEFAULT_ERROR_COLOR;
    private static Typeface currentTypeface = DEFAULT_TYPEFACE;
    private static boolean tintIcon = true;

    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message) {
        return error(context, message, Toast.LENGTH_SHORT, true);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        // Uses the platform's ic_dialog_alert as the error icon, not Toasty's own icon.
        return custom(context, message, withIcon ? context.getDrawable(android.R.drawable.ic_dialog_alert) : null,
                errorColor, duration);
    }

    private static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor, int duration) {
        Toast toast = new Toast(context);
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // The background is a rounded GradientDrawable rather than Toasty's own tinted frame
        // drawable.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(padding * 2);
        background.setColor(tintColor);
        view.setBackground(background);
        if (icon != null) {
            Drawable mutable = icon.mutate();
            if (tintIcon) {
                mutable.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            }
            view.setCompoundDrawablesWithIntrinsicBounds(mutable, null, null, null);
            view.setCompoundDrawablePadding(padding);
        }
        view.setText(message);
        view.setTextColor(textColor);
        view.setTypeface(currentTypeface);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }

    /** The appearance that toasts use: getInstance() starts from the current one, apply() keeps it. */
    public static final class Config {
        private int textColor = Toasty.textColor;
        private int errorColor = Toasty.errorColor;
        private Typeface typeface = Toasty.currentTypeface;
        private boolean tintIcon = Toasty.tintIcon;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public static void reset() {
            Toasty.textColor = DEFAULT_TEXT_COLOR;
            Toasty.errorColor = DEFAULT_ERROR_COLOR;
            Toasty.currentTypeface = DEFAULT_TYPEFACE;
            Toasty.tintIcon = true;
        }

        public Config setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Config setErrorColor(int errorColor) {
            this.errorColor = errorColor;
            return this;
        }

        public Config setToastTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Config tintIcon(boolean tintIcon) {
            this.tintIcon = tintIcon;
            return this;
        }

        public void apply() {
            Toasty.textColor = textColor;
            Toasty.errorColor = errorColor;
            Toasty.currentTypeface = typeface;
            Toasty.tintIcon = tintIcon;
        }
    }
}
