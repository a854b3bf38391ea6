/*
 * Plays FCM by calling MessagingService directly, with messages built as RemoteMessage objects and
 * with new tokens, and then checks what reached the system: posted notifications through
 * Robolectric's NotificationManager shadow, tracked message ids and token registrations through
 * PushRegistrar, and the token in shared preferences. The tap tests first reach the running main
 * screen with AppStart. They then replay a notification's saved content intent into that activity
 * as a new intent and read the URL handed to the web view. The settings and token tests begin with
 * start() and never show the main screen.
 */
package com.dalrotia.mercimdp.services.fcm;

import static com.dalrotia.mercimdp.BackgroundJobsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.cache.bridge.SessionState;
import app.preferences.AppPreferences;
import app.push.PushRegistrar;
import app.run.AppStart;
import com.dalrotia.mdp.webview.WebViewActivity;
import com.dalrotia.mercimdp.activities.MainActivity;
import core.app.base.common.storage.DataStore;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 1 and 2: FCM's delivery of a push message and of a new token, played by calling the service as FCM does; the tap opens the running app at the message's target. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagingTest {

    /**
     * A data-only message: title and body become the notification text, and cta-type internal-url
     * with cta-action and page-title describe the tap's target. The id m-1 is the one
     * PushRegistrar is expected to track.
     */
    private static RemoteMessage promo() {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m-1")
                .addData("title", "Spring sale").addData("body", "Fares to Tokyo from 499")
                .addData("notification-identifier", "promo").addData("cta-type", "internal-url").addData("cta-action", "http://localhost:8765/offers").addData("page-title", "Offers")
                .build();
    }

    /**
     * Returns every notification the shadow has seen in this test, so later calls also include the
     * earlier ones.
     */
    private static List<Notification> shown(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushMessageIsShownAndItsTapOpensTheAppAtItsTarget() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        Context context = main.getApplicationContext();
        // Building and creating the service through Robolectric gives it a context, and
        // onMessageReceived then runs on the test thread, as FCM's callback would.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onMessageReceived(promo());

        // The notification can be posted after the call returns, so the lambda yields null while
        // none is shown and await keeps waiting; it then hands back the list.
        List<Notification> notifications = await(() -> shown(context).isEmpty() ? null : shown(context));
        Notification notification = notifications.get(0);
        assertEquals("Spring sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fares to Tokyo from 499", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Exactly one tracked id, so the single delivery is reported once.
        assertEquals(List.of("m-1"), PushRegistrar.trackedMessages());
        // The app is open: the tap brings its main screen, which opens the message's page in the web view.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The main screen is already running, so the tap arrives through onNewIntent on that
        // activity, and it must start the web view at the message's cta-action.
        new Instrumentation().callActivityOnNewIntent(main, tap);
        assertEquals("http://localhost:8765/offers", AppStart.started(WebViewActivity.class).getStringExtra("WV_REQ_URL"));
    }

    /** Job 1, two messages: each is shown, and the tap on the later one opens its own page. */
    @Test
    public void twoPushMessagesEachOpenTheirOwnPage() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        Context context = main.getApplicationContext();
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onMessageReceived(promo());
        await(() -> shown(context).isEmpty() ? null : true);
        // Advances the main looper's clock by one second, so work the first delivery queued with a
        // delay runs before the second message arrives.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m-2")
                .addData("title", "News").addData("body", "New routes this summer")
                .addData("notification-identifier", "promo").addData("cta-type", "internal-url").addData("cta-action", "http://localhost:8765/news").addData("page-title", "News")
                .build());

        // Waits for both notifications, then picks the later one by its title rather than by its
        // position in the list.
        List<Notification> notifications = await(() -> shown(context).size() < 2 ? null : shown(context));
        Notification news = notifications.stream().filter(n -> "News".equals(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())).findFirst().get();
        // The tap on the News notification must carry its own URL, not the one from the promo
        // delivered first.
        new Instrumentation().callActivityOnNewIntent(main, shadowOf(news.contentIntent).getSavedIntent());
        assertEquals("http://localhost:8765/news", AppStart.started(WebViewActivity.class).getStringExtra("WV_REQ_URL"));
    }

    /**
     * The rule starts the stub server around every test in the class, wherever the field is
     * declared.
     */
    @Rule
    public final TestRule server = AppStart.server();

    @Test
    public void marketingOffInSettingsDropsTheMessage() throws Exception {
        Context context = start();
        // commit writes synchronously, so the service reads the switched-off preference on the
        // very next call.
        AppPreferences.Companion.getSharedPreferences().edit().putBoolean("pref_marketing_promotion", false).commit();
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(promo());
        // Checked at once, without waiting: the message is dropped within onMessageReceived
        // itself.
        assertEquals(0, shown(context).size());
    }

    @Test
    public void newTokenIsStoredAndRegisteredWithTheMemberNumber() throws Exception {
        start();
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        // Before login the token is stored under FCM_TOKEN and registered with an empty map, which
        // means no user fields are attached.
        service.onNewToken("token-1");
        assertEquals("token-1", AppPreferences.Companion.getSharedPreferences().getString("FCM_TOKEN", null));
        assertEquals(Map.of(), PushRegistrar.registration("token-1"));

        // A logged-in session with a stored profile whose freqNumber is 7001234 gives the next
        // registration a member key.
        SessionState.setLoggedIn(true);
        DataStore.set("DB_USERPROFILES", "[{\"firstName\":\"HANAKO\",\"lastName\":\"SATO\",\"freqAirline\":\"XY\",\"freqNumber\":\"7001234\"}]");
        service.onNewToken("token-2");
        // The registration can still be null while it is being sent, so await waits for it and
        // then reads USER_KEY, which must equal the profile's freqNumber.
        assertEquals("7001234", await(() -> PushRegistrar.registration("token-2") == null ? null : PushRegistrar.registration("token-2").get("USER_KEY")));
    }
}
