/*
 * Gson type token that captures HashMap<String, String> for generic deserialization.
 */
package app.availability.params;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MapTypeToken extends TypeToken<HashMap<String, String>> {
    MapTypeToken() {
    }
}
