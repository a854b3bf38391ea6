package i.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Anko's AlertBuilder under its shrunk name (Anko is not served), over
 * android.app.AlertDialog.Builder: b(text, onClick) positiveButton, a(text, onClick) negativeButton,
 * a(boolean) isCancelable, a() show (also under its real name show()).
 */
public class a_2<D extends DialogInterface> {
    private final AlertDialog.Builder builder;

    public a_2(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    void title(CharSequence title) {
        builder.setTitle(title);
    }

    void message(CharSequence message) {
        builder.setMessage(message);
    }

    public void b(String buttonText, final Function1<? super DialogInterface, ?> onClicked) {
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClicked.invoke(dialog);
            }
        });
    }

    public void a(String buttonText, final Function1<? super DialogInterface, ?> onClicked) {
        builder.setNegativeButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClicked.invoke(dialog);
            }
        });
    }

    public void a(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public DialogInterface a() {
        return builder.show();
    }

    public DialogInterface show() {
        return a();
    }
}
