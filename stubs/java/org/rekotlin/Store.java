package org.rekotlin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Stand-in for ReKotlin's Store (ReKotlin is not served). Holds the state; {@link #dispatch} runs
 * the action through the middleware and the reducer, stores the result and hands (old, new) to
 * every subscription. A subscriber gets the current state at once when it subscribes.
 */
public class Store<State extends StateType> {
    /** Middleware as ReKotlin types it: (dispatch, getState) -> (next) -> dispatch. */
    public interface Middleware<S> extends Function2<Function1<Action, Unit>, Function0<S>,
            Function1<Function1<Action, Unit>, Function1<Action, Unit>>> {
    }

    private final Function2<? super Action, ? super State, ? extends State> reducer;
    private final boolean automaticallySkipRepeats;
    private final List<SubscriptionBox<State, ?>> subscriptions = new CopyOnWriteArrayList<>();
    private final Function1<Action, Unit> dispatchFunction;
    private State state;
    private boolean isDispatching;

    public Store(Function2<? super Action, ? super State, ? extends State> reducer, State state) {
        this(reducer, state, null, true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Store(Function2<? super Action, ? super State, ? extends State> reducer, State state,
                 List<? extends Function2> middleware, boolean automaticallySkipRepeats) {
        this.reducer = reducer;
        this.automaticallySkipRepeats = automaticallySkipRepeats;
        Function1<Action, Unit> chain = action -> {
            defaultDispatch(action);
            return Unit.INSTANCE;
        };
        List<Function2> links = middleware == null ? Collections.emptyList() : new ArrayList<>(middleware);
        Collections.reverse(links);
        Function1<Action, Unit> dispatchOuter = action -> {
            dispatch(action);
            return Unit.INSTANCE;
        };
        Function0<State> getState = () -> this.state;
        for (Function2 link : links) {
            Function1 withNext = (Function1) link.invoke(dispatchOuter, getState);
            chain = (Function1<Action, Unit>) withNext.invoke(chain);
        }
        this.dispatchFunction = chain;
        if (state != null) {
            this.state = state;
        } else {
            // As in ReKotlin, the store starts from the reducer's answer to an init action.
            dispatch(new ReKotlinInit());
        }
    }

    /**
     * The constructor Kotlin makes for ReKotlin's default arguments (the one compiled Java callers
     * reach): mask bit 4 leaves the middleware at its default (none), bit 8 automaticallySkipRepeats
     * at its default (true).
     */
    @SuppressWarnings("rawtypes")
    public Store(Function2<? super Action, ? super State, ? extends State> reducer, State state,
                 List<? extends Function2> middleware, boolean automaticallySkipRepeats, int mask,
                 DefaultConstructorMarker marker) {
        this(reducer, state, (mask & 4) != 0 ? null : middleware, (mask & 8) != 0 || automaticallySkipRepeats);
    }

    public State getState() {
        return state;
    }

    public void dispatch(Action action) {
        dispatchFunction.invoke(action);
    }

    private void defaultDispatch(Action action) {
        if (isDispatching) {
            throw new IllegalStateException("Action has been dispatched while a previous action is being processed. "
                    + "A reducer is dispatching an action, or the store is used from several threads.");
        }
        State newState;
        isDispatching = true;
        try {
            newState = reducer.invoke(action, state);
        } finally {
            isDispatching = false;
        }
        setState(newState);
    }

    private void setState(State newState) {
        State oldState = state;
        state = newState;
        for (SubscriptionBox<State, ?> box : subscriptions) {
            box.original.newValues(oldState, newState);
        }
    }

    /** Makes the first link of a subscriber's chain; subclasses return their own type. */
    protected Subscription<State> newSubscription() {
        return new Subscription<>();
    }

    /** Subscribes to the whole state (skipping repeats when the store does so automatically). */
    public <S extends StoreSubscriber<State>> void subscribe(S subscriber) {
        if (automaticallySkipRepeats) {
            subscribe(subscriber, Subscription::skipRepeats);
        } else {
            subscribe(subscriber, null);
        }
    }

    /**
     * Subscribes to what transform selects from the state. A subscriber already registered is
     * replaced. The current state, if any, is delivered at once.
     */
    public <SelectedState> void subscribe(StoreSubscriber<SelectedState> subscriber,
                                          Function1<? super Subscription<State>, ? extends Subscription<SelectedState>> transform) {
        unsubscribe(subscriber);
        Subscription<State> original = newSubscription();
        Subscription<SelectedState> transformed = transform != null ? transform.invoke(original) : null;
        subscriptions.add(new SubscriptionBox<>(original, transformed, subscriber));
        if (state != null) {
            original.newValues(null, state);
        }
    }

    public void unsubscribe(StoreSubscriber<?> subscriber) {
        for (SubscriptionBox<State, ?> box : subscriptions) {
            if (box.subscriber == subscriber) {
                subscriptions.remove(box);
            }
        }
    }

    /** Ties one subscriber to the end of its chain. */
    private static final class SubscriptionBox<State, SelectedState> {
        final Subscription<State> original;
        final StoreSubscriber<SelectedState> subscriber;

        @SuppressWarnings("unchecked")
        SubscriptionBox(Subscription<State> original, Subscription<SelectedState> transformed,
                        StoreSubscriber<SelectedState> subscriber) {
            this.original = original;
            this.subscriber = subscriber;
            if (transformed != null) {
                transformed.observe((oldState, newState) -> {
                    subscriber.newState(newState);
                    return Unit.INSTANCE;
                });
            } else {
                original.observe((oldState, newState) -> {
                    subscriber.newState((SelectedState) newState);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /** The action a store without an initial state reduces first. */
    public static final class ReKotlinInit implements Action {
    }
}
