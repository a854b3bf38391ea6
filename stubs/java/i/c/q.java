package i.c;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the shrunk name of ReKotlin's Subscription: {@code a(selector)} is select,
 * {@code b(isRepeat)} is skipRepeats, {@code a()} is skipRepeats by equality.
 */
public class q<S> extends org.rekotlin.Subscription<S> {
    @Override
    protected <T> org.rekotlin.Subscription<T> newLink() {
        return new q<>();
    }

    public <T> q<T> a(Function1<? super S, ? extends T> selector) {
        return (q<T>) select(selector);
    }

    public q<S> a() {
        return (q<S>) skipRepeats();
    }

    @SuppressWarnings("unchecked")
    public q<S> b(Function2 isRepeat) {
        return (q<S>) skipRepeats((Function2<? super S, ? super S, Boolean>) isRepeat);
    }
}
