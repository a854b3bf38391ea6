package app.analytics;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Analytics sink that records nothing. Every method only checks its
 * arguments and is otherwise a no-op.
 */
public final class NoOpAnalytics implements AnalyticsSink {

    /**
     * Sole instance. The private constructor stops callers from creating others, so all callers
     * share this one.
     */
    public static final NoOpAnalytics INSTANCE = new NoOpAnalytics();
    private NoOpAnalytics() {}

    public void onActivityStart(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // No-op: records no analytics events.
    }

    public void onActivityResume(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // No-op: records no analytics events.
    }

    public void onActivityStop(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // No-op: records no analytics events.
    }

    public void trackScreen(String data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // No-op: records no analytics events.
    }

    /**
     * The checks still run, so a null context, key or properties map throws even though nothing is
     * recorded. An empty map is accepted.
     */
    public void trackEvent(Context context, String key, HashMap<String, Object> properties) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(properties, "properties");
        // No-op: records no analytics events.
    }

    /** Records a user property (key, value); like the rest, nothing is recorded. */
    public void track(String key, String value) {
        // No-op: records no analytics events.
    }

    /**
     * A null array throws, and an empty array is accepted.
     */
    public void trackTripData(JSONArray tripData) {
        Intrinsics.checkParameterIsNotNull(tripData, "tripData");
        // No-op: records no analytics events.
    }
}
