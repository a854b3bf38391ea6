/*
 * Gson type token for deserializing JSON objects into HashMap<String, String>.
 */
package app.booking.request;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MapTypeToken extends TypeToken<HashMap<String, String>>
{
    MapTypeToken()
    {
        super();
    }
}
