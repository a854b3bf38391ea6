package com.dalrotia.mdp.uikit.autocomplete.model;

import app.destination.DestinationItem;

/**
 * This interface defines the contract for autocomplete view listener methods.
 */
public interface AutocompleteListener {

    /**
     * Callback method when an autocomplete item is selected by the user.
     *
     * @param item     Selected autocomplete result
     * @param position Selected autocomplete position
     */
    void onItemSelected(DestinationItem item, int position);

    /**
     * Callback method when a nearest airport is selected.
     *
     * @param selectedAirport Selected airport result
     */
    void onAirportSelected(AirportItem selectedAirport);

}
