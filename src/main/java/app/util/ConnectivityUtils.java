package app.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Whether the device has a network connection, asked from a fragment. */
public final class ConnectivityUtils {
    private ConnectivityUtils() {
    }

    /** False when the fragment has no context or the device is offline. */
    public static boolean isOnline(Fragment fragment) {
        Context context = fragment.getContext();
        return context != null && DrawableLoader.isNetworkAvailable(context);
    }
}
