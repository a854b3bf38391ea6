/*
 * Builds a flat JSONObject that describes a card, under fixed upper-case keys. It takes the card's
 * id, title, category, content type and integer location id. The single INSTANCE is stateless and
 * a new object is made on each call.
 */
package app.cache.card;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

public final class CardJsonFactory {
    public static final CardJsonFactory INSTANCE;

    public final JSONObject buildCardJson(String cardId, String cardTitle, String category, String contentType, int locationId) {
        Intrinsics.checkParameterIsNotNull(cardId, "cardId");
        Intrinsics.checkParameterIsNotNull(cardTitle, "cardTitle");
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(contentType, "contentType");
        JSONObject jSONObject;
        jSONObject = new JSONObject();
        // A JSONException is logged, and the object is still returned with whatever keys were put
        // before the failure. Callers therefore get a non-null object.
        try {
            jSONObject.put("CARD_ID", cardId);
            jSONObject.put("CARD_TITLE", cardTitle);
            jSONObject.put("CARD_CATEGORY", category);
            jSONObject.put("CARD_CONTENT_TYPE", contentType);
            jSONObject.put("CARD_LOCATION_ID", locationId);
        } catch (JSONException exception) {
            Timber.e(exception);
        }
        return jSONObject;
    }

    static  {
        CardJsonFactory instance;
        instance = new CardJsonFactory();
        INSTANCE = instance;
    }

    private CardJsonFactory() {
    }
}
