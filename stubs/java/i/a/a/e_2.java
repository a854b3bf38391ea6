package i.a.a;

import android.content.Context;
import android.content.DialogInterface;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Anko's DialogsKt under its shrunk name (Anko is not served):
 * a(context, message, title, init) is alert(...): a builder with the message and title, given to
 * init to add its buttons; the caller shows it with a().
 */
public final class e_2 {
    private e_2() {
    }

    public static a_2<DialogInterface> a(Context context, CharSequence message, CharSequence title,
            Function1<? super a_2<? extends DialogInterface>, ?> init) {
        a_2<DialogInterface> builder = new a_2<>(context);
        if (title != null) {
            builder.title(title);
        }
        builder.message(message);
        if (init != null) {
            init.invoke(builder);
        }
        return builder;
    }
}
