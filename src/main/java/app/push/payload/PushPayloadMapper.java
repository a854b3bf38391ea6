/*
 * Copies string fields from a raw push payload map onto the PushNotification held by a PushMessage
 * and returns it. Each missing key becomes an empty string, except page-title, which falls back to
 * a text from ResourceCache.
 */
package app.push.payload;

import app.push.PushNotification;
import app.push.message.PushMessage;
import app.resources.cache.ResourceCache;

import androidx.collection.ArrayMap;

/**
 * Maps the raw push payload data to the PushNotification data structure
 */
public final class PushPayloadMapper
{
    public static final PushNotification parsePayload(PushMessage push, ArrayMap<String, String> payload)
    {
        // The fields are written onto the object returned by getNotification, changing the
        // PushMessage's notification in place instead of building a new one.
        PushNotification notification = push.getNotification();
        String temp = payload.get("title");
        if (temp == null)
        {
            temp = "";
        }
        notification.setTitle(temp);
        String temp2 = payload.get("body");
        if (temp2 == null)
        {
            temp2 = "";
        }
        notification.setBody(temp2);
        String temp3 = payload.get("page-title");
        if (temp3 == null)
        {
            // A missing page-title uses the tx_merciapps_company text from ResourceCache rather
            // than an empty string.
            temp3 = temp3 == null ? ResourceCache.instance.getText("tx_merciapps_company") : temp3;
        }
        notification.setPageTitle(temp3);
        String temp4 = payload.get("notification-identifier");
        if (temp4 == null)
        {
            temp4 = "";
        }
        notification.setNotificationIdentifier(temp4);
        String temp5 = payload.get("cta-type");
        if (temp5 == null)
        {
            temp5 = "";
        }
        notification.setCtaType(temp5);
        String temp6 = payload.get("cta-action");
        if (temp6 == null)
        {
            temp6 = "";
        }
        notification.setCtaAction(temp6);
        // Returns what getNotification returns after the updates, not the local variable.
        return push.getNotification();
    }
}
