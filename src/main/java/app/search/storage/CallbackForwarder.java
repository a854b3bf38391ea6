/*
 * Adapts a callback to a String-typed one-argument function: the untyped invoke casts its argument
 * to String, passes it on and returns Unit.
 */
package app.search.storage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CallbackForwarder extends Lambda implements Function1 {
    final Function1 callback;

    CallbackForwarder(Function1 function1) {
        super(1);
        this.callback = function1;
    }

    @Override
    public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        this.callback.invoke(str);
    }
}
