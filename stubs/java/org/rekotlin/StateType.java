package org.rekotlin;

/** Stand-in for ReKotlin's StateType (ReKotlin is not served): marker of a store's root state. */
public interface StateType {
}
