package app.observable;

import app.function.Listener;
import app.function.Maybe;
import app.function.Supplier;

/**
 * A basic slot implementation capable of storing a single
 * value into. Reading from the slot blocks until a value has
 * been stored; storing another value replaces the previous one.
 *
 * @param <T> the type of the value
 */
final class BlockingSlot<T> implements Listener<T>, Supplier<T> {
    private Maybe<T> value = Maybe.empty();

    @Override
    public final synchronized T get() {
        // The loop re-checks after every wakeup, so a spurious wakeup goes back to waiting.
        while (value.isEmpty()) {
            try {
                wait();
            } catch (InterruptedException e) {
                // interruptions are ignored, keep waiting for a value
            }
        }
        return value.get();
    }

    @Override
    public final synchronized void accept(T value) {
        this.value = Maybe.of(value);
        // Once filled the slot never empties, so later get calls return at once.
        notify();
    }
}
