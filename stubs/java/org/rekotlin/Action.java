package org.rekotlin;

/**
 * Stand-in for ReKotlin's Action (ReKotlin is not served): marker of everything that can be
 * dispatched to a {@link Store}.
 */
public interface Action {
}
