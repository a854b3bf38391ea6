package app.search.storage;

import k.a.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SearchLogger extends Lambda implements Function1 {
    /**
     * Shared stateless instance; the Long it receives is ignored and the same fixed message goes
     * to b_2.a every time.
     */
    public static final SearchLogger INSTANCE = new SearchLogger();

    SearchLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Long) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Long l) {
        b_2.a("Search data stored", new Object[0]);
    }
}
