package d.a.a;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;
import es.dmoral.toasty.Toasty;

/**
 * Hand-on for the other shrunk name of Toasty: a(...) is error(...); the nested {@link a} is
 * Toasty.Config (b() getInstance, b(int) setTextColor, a(int) the background colour, a(Typeface)
 * setToastTypeface, a() apply).
 */
public final class d {
    private d() {
    }

    public static Toast a(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toasty.error(context, message, duration, withIcon);
    }

    public static final class a {
        private final Toasty.Config config;

        private a(Toasty.Config config) {
            this.config = config;
        }

        public static a b() {
            return new a(Toasty.Config.getInstance());
        }

        public a b(int textColor) {
            config.setTextColor(textColor);
            return this;
        }

        public a a(int backgroundColor) {
            config.setErrorColor(backgroundColor);
            return this;
        }

        public a a(Typeface typeface) {
            config.setToastTypeface(typeface);
            return this;
        }

        public void a() {
            config.apply();
        }
    }
}
