package app.availability.params;

import java.util.HashMap;

/**
 * Subclassing with a concrete type argument keeps HashMap<String, String> in the generic
 * supertype, readable by reflection.
 */
public final class MapTypeToken extends c.e.c.c.a_2<HashMap<String, String>> {
    MapTypeToken() {
    }
}
