package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** Converts dp to pixels with the device's display metrics, and looks up drawables by id. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dpToPixels(int dp) {
        return dpToPx(dp);
    }

    public static float toPixels(int dp) {
        return dpToPx(dp);
    }

    /** The drawable with this id, or null when there is no context or no such drawable. */
    public static Drawable getDrawable(int resId, Context context) {
        if (context == null) {
            return null;
        }
        try {
            return ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
