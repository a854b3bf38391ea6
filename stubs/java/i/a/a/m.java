package i.a.a;

import java.util.concurrent.Future;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

/** Hand-on for the shrunk name of Anko's AsyncKt (stand-in under stubs): a(receiver, handler, task) is doAsync. */
public final class m {
    private m() {
    }

    public static <T> Future<Unit> a(T receiver, Function1<? super Throwable, Unit> exceptionHandler,
            Function1<? super AnkoAsyncContext<T>, Unit> task) {
        return AsyncKt.doAsync(receiver, exceptionHandler, task);
    }
}
