package com.dalrotia.mercimdp.services.fcm;

import android.content.SharedPreferences;

import androidx.collection.ArrayMap;

import app.resources.cache.ResourceCache;
import app.preferences.AppPreferences;
import app.common.core.feature.redux.actions.MessageEvent;
import app.cache.bridge.SessionState;
import app.countries.CountryLookup;
import app.common.core.push.PushRegistrar;
import app.store.AppStoreKt;
import logging.core.Logger;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives FCM pushes and token refreshes.
 */
public final class MessagingService extends FirebaseMessagingService {
    private FcmPushHandler helper;

    /**
     * Pushes are handled only while "pref_marketing_promotion" is on (it defaults to true when
     * unset) and the sender is not "pulsate".
     */
    private final boolean shouldShowNotification(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        return AppPreferences.Companion.getSharedPreferences().getBoolean("pref_marketing_promotion", true) && !"pulsate".equals(data.get("sender"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.debug("Remote message received : " + remoteMessage.getData(), new Object[0]);
        // When this gate fails, the message is dropped entirely: no event is dispatched and no
        // tracking happens.
        if (this.shouldShowNotification(remoteMessage)) {
            this.helper.subscribe();
            ArrayMap<String, String> notification = new ArrayMap<>();
            RemoteMessage.Notification titleNotification = remoteMessage.getNotification();
            String title;
            // The company label is used when the push has no notification part or no title.
            if (titleNotification == null || (title = titleNotification.getTitle()) == null) {
                title = ResourceCache.instance.getLabel("tx_merciapps_company");
            }

            notification.put("title", title);
            RemoteMessage.Notification bodyNotification = remoteMessage.getNotification();
            if (bodyNotification != null) {
                String body = bodyNotification.getBody();
                if (body != null) {
                    notification.put("body", body);
                }
            }

            Map<String, String> pushData = remoteMessage.getData();
            if (pushData != null) {
                // Data entries are added after title and body, so data keys named "title" or
                // "body" override them.
                notification.putAll(pushData);
                AppStoreKt.getAppStore().dispatch(new MessageEvent(notification));
            }

            PushRegistrar.INSTANCE.trackMessage(remoteMessage, this);
        }

    }

    @Override
    public void onNewToken(String token) {
        Logger.debug("fcm token received", new Object[0]);
        // The token is stored whether or not registration follows.
        SharedPreferences.Editor editor = AppPreferences.Companion.getSharedPreferences().edit();
        editor.putString("FCM_TOKEN", token);
        editor.apply();
        // When logged in, registration waits for the profile load so the user key can be attached.
        // When logged out, it registers at once with no extras.
        if (SessionState.isLoggedIn()) {
            CountryLookup.instance.loadUserProfiles(new UserKeyUploader(this, token));
        } else {
            PushRegistrar.INSTANCE.registerToken(token, this, new HashMap());
        }

    }

    public MessagingService() {
        this.helper = new FcmPushHandler(this);
    }
}
