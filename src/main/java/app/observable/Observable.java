package app.observable;

import app.concurrent.SerialRunner;
import app.data.Optional;
import app.data.Timestamped;
import app.function.Listener;
import app.function.Maybe;
import app.function.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An observable value that keeps track of the last known value
 * and hands it to subscribers while it is still fresh according
 * to the supplied clock. Subscribers arriving while no fresh value
 * is known are queued and notified once a new value has been
 * fetched from the value supplier.
 *
 * @param <T> the type of the values held
 */
public final class Observable<T> implements Listener<Listener<Timestamped<T>>>, Supplier<Timestamped<T>> {
    /**
     * Holds either the last known value or the listeners waiting for one.
     */
    private final AtomicReference<Optional<Timestamped<T>, List<Listener<Timestamped<T>>>>> state = new AtomicReference<>(Optional.ofRight(
        Collections.<Listener<Timestamped<T>>>emptyList()));
    private final Supplier<Long> clock;
    /**
     * The notification mechanism that fetches a new value and
     * calls all the waiting listeners.
     */
    private final Runnable notifier;

    /**
     * Constructs a new observable.
     *
     * @param latestValue the source of values
     * @param executor the executor used to deliver notifications
     * @param clock the source of the current time
     */
    public Observable(final Supplier<Timestamped<T>> latestValue, final Executor executor, final Supplier<Long> clock) {
        this.clock = clock;
        this.notifier = SerialRunner.create(executor, new ListenerNotifier(latestValue));
    }

    @Override
    public final void accept(final Listener<Timestamped<T>> listener) {
        subscribe(listener);
    }

    /**
     * A notifier that, when no fresh value is known, fetches the
     * latest value, stores it and notifies all the listeners that
     * were waiting for it.
     */
    final class ListenerNotifier implements Runnable {

        private final Supplier<Timestamped<T>> latestValue;

        private ListenerNotifier(final Supplier<Timestamped<T>> latestValue) {
            this.latestValue = latestValue;
        }

        @Override
        public final void run() {
            // A fresh stored value means no listeners are queued, so no fetch is needed.
            final Maybe<Timestamped<T>> current = Observable.this.state.get().left();
            if (!current.isEmpty() && current.get().isFreshAt(Observable.this.clock.get().longValue())) {
                return;
            }
            final Timestamped<T> latest = this.latestValue.get();
            // The atomic swap takes the whole queue. Each listener queued before it is called
            // exactly once, by this run. Later subscribers see the new value instead.
            final Optional<Timestamped<T>, List<Listener<Timestamped<T>>>> beforeChange =
                Observable.this.state.getAndSet(Optional.ofLeft(latest));
            final Maybe<List<Listener<Timestamped<T>>>> listeners = beforeChange.right();
            if (listeners.isPresent()) {
                // Listeners are called in subscription order, after the new value is already
                // stored in state.
                for (final Listener<Timestamped<T>> l : listeners.get()) {
                    l.accept(latest);
                }
            }
        }
    }

    /**
     * This fetches only when no fresh value is stored, then notifies any queued listeners.
     */
    public final Observable<T> flush() {
        notifier.run();
        return this;
    }

    /**
     * Returns the last known value if it is still fresh, otherwise
     * waits for a new one. This is a thread-blocking operation.
     *
     * @return the latest value
     */
    @Override
    public final Timestamped<T> get() {
        // The slot is filled by the listener call. For a fresh value this happens inside
        // subscribe, on this thread.
        final BlockingSlot<Timestamped<T>> slot = new BlockingSlot<>();
        this.subscribe(slot);
        return slot.get();
    }

    /**
     * Adds a new subscriber to this observable's audience. If the
     * last known value is still fresh, the listener receives it right
     * away; otherwise it waits for the next fetched value.
     */
    public final void subscribe(final Listener<Timestamped<T>> listener) {
        while (true) {
            final Optional<Timestamped<T>, List<Listener<Timestamped<T>>>> current = state.get();
            final Optional<Timestamped<T>, List<Listener<Timestamped<T>>>> update;
            final boolean startNotifier;
            // Listeners are already waiting. Append to a copy, because the stored list may be the
            // immutable empty or singleton list, and other threads may be reading it.
            if (!current.isLeft()) {
                final List<Listener<Timestamped<T>>> elements = current.right().get();
                final List<Listener<Timestamped<T>>> newElements = new ArrayList<>(elements.size() + 1);
                newElements.addAll(elements);
                newElements.add(listener);
                update = Optional.withRight(newElements);
                // Appending to a non-empty queue never starts a fetch. The first listener on the
                // initial empty queue starts one, as do the stale-value path below and flush().
                startNotifier = elements.isEmpty();
            } else {
                final Timestamped<T> latest = current.left().get();
                if (latest.isFreshAt(clock.get().longValue())) {
                    // A fresh value is delivered on the caller's thread, and state is left
                    // untouched.
                    listener.accept(latest);
                    return;
                }
                // The stale value is replaced by a queue holding only this listener. The thread
                // whose swap succeeds starts the fetch.
                update = Optional.withRight(Collections.singletonList(listener));
                startNotifier = true;
            }
            // Another thread changed state in between, so retry against the new state.
            if (!this.state.compareAndSet(current, update)) {
                continue;
            }
            // The fetch starts only after the swap, so this listener is already queued when the
            // new value arrives.
            if (startNotifier) {
                notifier.run();
            }
            return;
        }
    }

    /**
     * Returns the last known value if it is still fresh, otherwise
     * waits for a new one. This is a thread-blocking operation.
     *
     * @return the latest value
     */
    public final Timestamped<T> snapshot() {
        final BlockingSlot<Timestamped<T>> slot = new BlockingSlot<>();
        this.subscribe(slot);
        return slot.get();
    }
}
