package app.booking.common;

import app.cache.bridge.SessionState;
import app.core.network.ApiRequest;
import app.resources.cache.ResourceCache;

/** The app's name, version name and device id, as the booking requests report them. */
public final class AppInfoProvider {

    private AppInfoProvider() {
    }

    /** The app name from the app data ("appName"); empty when not set. */
    public static String getAppName() {
        return ResourceCache.instance.getString("appName");
    }

    /** The version name sent as MRCVA. */
    public static String getAppVersionName() {
        return ApiRequest.RequestSender.getAppVersionName();
    }

    public static String getDeviceId() {
        return SessionState.getDeviceId();
    }
}
