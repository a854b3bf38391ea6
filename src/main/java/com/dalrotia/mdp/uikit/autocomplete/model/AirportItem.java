package com.dalrotia.mdp.uikit.autocomplete.model;

import lombok.Getter;
import lombok.Setter;

/**
 * This class is a POJO class that holds details about an airport.
 */
public final class AirportItem {

    /**
     * The airport code
     */
    @Getter
    @Setter
    private String code;

    /**
     * The airport name
     */
    @Getter
    @Setter
    private String name;

    /**
     * The airport's city, as the list shows it
     */
    @Getter
    @Setter
    private String city;

    /**
     * The distance to the airport, in the given units
     */
    @Getter
    @Setter
    private String distance;

    /**
     * The distance units
     */
    @Setter
    private String units;

}
