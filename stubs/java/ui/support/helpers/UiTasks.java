package ui.support.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;

/**
 * Anko's runOnUiThread (not served) under the name these callers use: runs the function with the
 * context on the main thread, now when already on it.
 */
public final class UiTasks {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiTasks() {
    }

    public static void runOnUiThread(final Context context, final Function1<? super Context, ?> f) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            f.invoke(context);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    f.invoke(context);
                }
            });
        }
    }
}
