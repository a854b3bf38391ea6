package d.a.a;

import android.content.Context;
import android.widget.Toast;
import es.dmoral.toasty.Toasty;

/** Hand-on for a shrunk name of Toasty (stand-in under stubs/java/es/dmoral/toasty): a(...) is error(...). */
public final class d_2 {
    private d_2() {
    }

    public static Toast a(Context context, CharSequence message) {
        return Toasty.error(context, message);
    }

    public static Toast a(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toasty.error(context, message, duration, withIcon);
    }
}
