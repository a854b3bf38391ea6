package ui.support.helpers;

import android.content.Context;
import android.content.DialogInterface;

import i.a.a.a_2;
import i.a.a.e_2;
import kotlin.jvm.functions.Function1;

/**
 * Anko's alert (not served) under the name these callers use: alert(context, title, message, init)
 * gives the Anko AlertBuilder stand-in {@link a_2} with the title and message, after init has added
 * its buttons; the caller shows it.
 */
public final class AlertBuilders {
    private AlertBuilders() {
    }

    public static a_2<DialogInterface> alert(Context context, CharSequence title, CharSequence message,
            Function1<? super a_2<? extends DialogInterface>, ?> init) {
        return e_2.a(context, message, title, init);
    }
}
