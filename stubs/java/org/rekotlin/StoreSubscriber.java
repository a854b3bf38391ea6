package org.rekotlin;

/**
 * Stand-in for ReKotlin's StoreSubscriber (ReKotlin is not served): receives the (selected)
 * state after each dispatch it subscribed to.
 */
public interface StoreSubscriber<S> {
    void newState(S state);
}
