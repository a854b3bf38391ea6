package app.booking.request;

import c.e.c.c.a_2;

import java.util.HashMap;

/**
 * Carries HashMap<String, String> as its generic type, for use by mergeJsonParams.
 */
public final class MapTypeToken extends a_2<HashMap<String, String>>
{
    MapTypeToken()
    {
        super();
    }
}
