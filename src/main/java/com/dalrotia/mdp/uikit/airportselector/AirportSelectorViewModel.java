package com.dalrotia.mdp.uikit.airportselector;

/**
 * What the screens hold of an airport selector: the view that a departure or arrival pick came
 * from, passed to their selection callbacks.
 */
public interface AirportSelectorViewModel {
}
