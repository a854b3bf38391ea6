package app.push;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the third-party push/marketing SDK (not available here): it takes the app's
 * registrations (push token with its properties, "" at start-up for an anonymous install) and the
 * push messages the app hands it for tracking, and keeps them in memory instead of sending them to
 * the vendor's servers. Called members only.
 */
public final class PushRegistrar {
    public static final PushRegistrar INSTANCE = new PushRegistrar();

    private static final Map<String, Map<String, Object>> registrations = new HashMap<>();
    private static final List<String> trackedMessages = new ArrayList<>();

    private PushRegistrar() {
    }

    /** Registers the token with its properties (e.g. USER_KEY); a later call for the token replaces them. */
    public static synchronized void register(String token, Context context, Map<String, ?> properties) {
        registrations.put(token, properties == null ? new HashMap<>() : new HashMap<String, Object>(properties));
    }

    public void registerToken(String token, Context context, HashMap<String, String> properties) {
        register(token, context, properties);
    }

    /** Records that a push message reached the app (by its message id). */
    public synchronized void trackMessage(RemoteMessage message, Context context) {
        trackedMessages.add(String.valueOf(message.getMessageId()));
    }

    /** The properties registered for the token, or null when it was never registered. */
    public static synchronized Map<String, Object> registration(String token) {
        Map<String, Object> properties = registrations.get(token);
        return properties == null ? null : Collections.unmodifiableMap(properties);
    }

    public static synchronized List<String> trackedMessages() {
        return new ArrayList<>(trackedMessages);
    }

    /** The SDK's tracking client: the same registrations under its names. */
    public static final class TrackingClient {
        private TrackingClient() {
        }

        public static void register(String token, Context context, Map<String, ?> properties) {
            PushRegistrar.register(token, context, properties);
        }

        public static void sendToken(String token, Context context, Map<String, ?> properties) {
            PushRegistrar.register(token, context, properties);
        }
    }
}
