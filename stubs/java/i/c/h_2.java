package i.c;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.rekotlin.Action;
import org.rekotlin.StateType;
import org.rekotlin.Store;
import org.rekotlin.StoreSubscriber;
import org.rekotlin.Subscription;

/**
 * Stand-in for the shrunk name of ReKotlin's Store: {@code b(action)} is dispatch,
 * {@code a(subscriber)} is unsubscribe, {@code a(subscriber, transform)} is subscribe with a
 * transform over {@link q} subscriptions. {@code post(action)} is the other name under which
 * callers dispatch.
 */
public class h_2<S extends StateType> extends Store<S> {
    public h_2(Function2<? super Action, ? super S, ? extends S> reducer, S state) {
        super(reducer, state);
    }

    @SuppressWarnings("rawtypes")
    public h_2(Function2<? super Action, ? super S, ? extends S> reducer, S state, List<? extends Function2> middleware,
               boolean automaticallySkipRepeats) {
        super(reducer, state, middleware, automaticallySkipRepeats);
    }

    /** The form Kotlin gives the constructor with defaults: mask bit 4 = middleware, 8 = skip repeats. */
    @SuppressWarnings("rawtypes")
    public h_2(Function2<? super Action, ? super S, ? extends S> reducer, S state, List<? extends Function2> middleware,
               boolean automaticallySkipRepeats, int mask, DefaultConstructorMarker marker) {
        super(reducer, state, (mask & 4) != 0 ? null : middleware, (mask & 8) != 0 || automaticallySkipRepeats);
    }

    @Override
    protected Subscription<S> newSubscription() {
        return new q<>();
    }

    public final void b(Action action) {
        dispatch(action);
    }

    public final void post(Action action) {
        dispatch(action);
    }

    public final void a(StoreSubscriber<?> subscriber) {
        unsubscribe(subscriber);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final <T> void a(StoreSubscriber<T> subscriber, Function1<? super q<S>, ? extends Subscription<T>> transform) {
        subscribe(subscriber, (Function1) transform);
    }
}
