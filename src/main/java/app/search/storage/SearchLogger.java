package app.search.storage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class SearchLogger extends Lambda implements Function1 {
    /**
     * Shared stateless instance; the Long it receives is ignored and the same fixed message goes
     * to Timber.d every time.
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
        Timber.d("Search data stored", new Object[0]);
    }
}
