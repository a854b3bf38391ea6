package app.booking.request;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public final class PermissionChecker
{
    public static final PermissionChecker INSTANCE = new PermissionChecker();

    private PermissionChecker()
    {
    }

    /**
     * True only when both write and read calendar access are granted.
     */
    public final boolean hasCalendarPermissions(Context context)
    {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only fine location counts here; coarse access alone returns false.
     */
    public final boolean hasLocationPermission(Context context)
    {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns -1 below Android M, 1 when a rationale should be shown or no attempt was made yet, otherwise 0.
     *
     * @param context      android context
     * @param permission   String permission
     * @param attemptCount of permission request attempts
     */
    public final int permissionState(Activity context,
                                     String permission,
                                     int attemptCount)
    {
        int result = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // The rationale check is false both before the first request and after a permanent
            // denial. A zero attemptCount separates the first case and still returns 1.
            result = context.shouldShowRequestPermissionRationale(permission) || attemptCount == 0 ? 1 : 0;
        }
        return result;
    }
}
