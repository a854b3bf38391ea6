/*
 * A single shared PushListener whose two handlers only reject null arguments and then return, so
 * every message and token passed to it is dropped.
 */
package app.push;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class DefaultPushListener implements PushListener {
    private static final String notificationProvider = "";
    public static final DefaultPushListener INSTANCE;

    public void handleMessage(RemoteMessage message, Context context) {
        // checkNotNullParameter throws before the empty body for a null argument, so callers must
        // still pass non-null values.
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Props may be empty but not null.
     */
    public void handleToken(String token, Context context, Map<String, ? extends Object> props) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(props, "props");
    }

    private DefaultPushListener() {
    }

    static {
        // The private constructor plus this static initializer make INSTANCE the only instance,
        // created when the class first loads.
        DefaultPushListener instance = new DefaultPushListener();
        INSTANCE = instance;
    }
}
