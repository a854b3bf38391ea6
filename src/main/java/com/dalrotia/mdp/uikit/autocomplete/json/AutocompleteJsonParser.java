package com.dalrotia.mdp.uikit.autocomplete.json;

import app.destination.DestinationItem;

import java.util.LinkedHashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is responsible for parsing JSON structures received from autocomplete services.
 */
public final class AutocompleteJsonParser {


    /**
     * Fetch the JSON response and add each item in it to a list of {@link DestinationItem}
     *
     * @param listObjects List of {@link DestinationItem} objects
     * @param jsonObject  JSONObject for the Parse autocomplete response
     * @param isFavorite {@code true} to mark the items as favorites else {@code false}
     */
    public static final void appendToList(List<DestinationItem> listObjects, JSONObject jsonObject, boolean isFavorite) {
        // Items are appended in array order. A failure partway through leaves the earlier items
        // already added to listObjects.
        try {
            Intrinsics.checkParameterIsNotNull(listObjects, "listObjects");
            Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
            // Convert JSON to objects

            JSONArray jsonArray = jsonObject.getJSONArray("array");
            int jsonArrayLength = jsonArray.length();
            for (int i = 0; i < jsonArrayLength; i++) {
                DestinationItem destinationItem = new DestinationItem();
                destinationItem.setPrimaryName(jsonArray.getJSONObject(i).getString("name"));
                // Position is the index within this response, not within listObjects, so appending
                // several responses repeats positions 0, 1, 2 and so on.
                destinationItem.setPosition(i);

                // "name" is required and throws if absent. "code" and "secondaryName" are
                // optional.
                if (jsonArray.getJSONObject(i).has("code")) {
                    destinationItem.setCodeName(jsonArray.getJSONObject(i).getString("code"));
                }

                if (jsonArray.getJSONObject(i).has("secondaryName")) {
                    destinationItem.setSecondaryName(jsonArray.getJSONObject(i).getString("secondaryName"));
                }

                // Items are only ever marked as favorites here, never unmarked.
                if (isFavorite) {
                    destinationItem.setFavorite(true);
                }

                listObjects.add(destinationItem);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Fetch the JSON response and add each item in it to a map of {@link DestinationItem}
     *
     * @param jsonObject The JSONObject for the parse autocomplete response
     * @param isFavorite {@code true} to mark the items as favorites else {@code false}
     * @return linkedHashMap of DestinationItems
     */
    public static final LinkedHashMap<String, DestinationItem> parseToMap(JSONObject jsonObject, boolean isFavorite) {
        try {
            Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
            int i = 0;
            // The LinkedHashMap keeps array order. For a repeated code, the entry stays at its
            // first position but holds the last item.
            LinkedHashMap<String, DestinationItem> listObjects = new LinkedHashMap<String, DestinationItem>();
            // Convert JSON to objects

            JSONArray jsonArray = jsonObject.getJSONArray("array");
            int jsonArrayLength = jsonArray.length();
            for (; i < jsonArrayLength; ) {
                DestinationItem destinationItem = new DestinationItem();
                JSONObject item = jsonArray.getJSONObject(i);
                destinationItem.setPrimaryName(item.getString("name"));
                destinationItem.setPosition(i);
                if (item.has("code")) {
                    destinationItem.setCodeName(item.getString("code"));
                }
                if (item.has("secondaryName")) {
                    destinationItem.setSecondaryName(item.getString("secondaryName"));
                }

                if (isFavorite) {
                    destinationItem.setFavorite(true);
                }

                String code = destinationItem.getCodeName();
                // An item without "code" aborts the whole parse with an exception, so none of the
                // map is returned.
                if (code != null) {
                    listObjects.put(code, destinationItem);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                i++;
            }
            return listObjects;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
