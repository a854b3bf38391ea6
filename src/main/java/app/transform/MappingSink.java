/*
 * Passes each accepted value through mapper to the downstream listener. On get, it obtains a Maybe
 * from the supplier, flat-maps it with finisher, and returns the result untyped.
 */
package app.transform;

import app.function.Listener;
import app.function.Mapper;
import app.function.Maybe;
import app.function.Supplier;

public final class MappingSink<T, S, D> implements Listener<T>, Supplier {

    private final Supplier<Maybe<D>> supplier;
    private final Listener<S> downstream;
    private final Mapper<T, S> mapper;
    private final Mapper<D, Maybe<T>> finisher;

    public MappingSink(Supplier<Maybe<D>> supplier, Listener<S> downstream, Mapper<T, S> mapper, Mapper<D, Maybe<T>> finisher) {
        this.supplier = supplier;
        this.downstream = downstream;
        this.mapper = mapper;
        this.finisher = finisher;
    }

    @Override
    public final Object get() {
        // The supplier is asked afresh on every get call, and nothing is cached here.
        Maybe flatMap = this.supplier.get().flatMap(this.finisher);
        return flatMap;
    }

    @Override
    public final void accept(T t) {
        this.downstream.accept(this.mapper.apply(t));
    }
}
