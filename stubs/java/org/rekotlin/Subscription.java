package org.rekotlin;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for ReKotlin's Subscription (ReKotlin is not served): a link in the chain that carries
 * (old, new) state pairs from the store to a subscriber. {@link #select} narrows the state,
 * {@link #skipRepeats} drops a new state that counts as a repeat of the old one.
 */
public class Subscription<State> {
    private Function2<? super State, ? super State, ?> observer;

    /** Makes the next link of a chain; subclasses return their own type. */
    protected <T> Subscription<T> newLink() {
        return new Subscription<>();
    }

    /** Passes a pair on to whoever observes this link. The old state is null on the first pair. */
    public void newValues(State oldState, State newState) {
        Function2<? super State, ? super State, ?> current = observer;
        if (current != null) {
            current.invoke(oldState, newState);
        }
    }

    public void observe(Function2<? super State, ? super State, ?> observer) {
        this.observer = observer;
    }

    public <Substate> Subscription<Substate> select(final Function1<? super State, ? extends Substate> selector) {
        final Subscription<Substate> next = newLink();
        observe((oldState, newState) -> {
            next.newValues(oldState == null ? null : selector.invoke(oldState), selector.invoke(newState));
            return kotlin.Unit.INSTANCE;
        });
        return next;
    }

    public Subscription<State> skipRepeats(final Function2<? super State, ? super State, Boolean> isRepeat) {
        final Subscription<State> next = newLink();
        observe((oldState, newState) -> {
            if (oldState == null || !isRepeat.invoke(oldState, newState)) {
                next.newValues(oldState, newState);
            }
            return kotlin.Unit.INSTANCE;
        });
        return next;
    }

    /** Skips a new state equal to the old one. */
    public Subscription<State> skipRepeats() {
        return skipRepeats((oldState, newState) -> oldState == null ? newState == null : oldState.equals(newState));
    }
}
