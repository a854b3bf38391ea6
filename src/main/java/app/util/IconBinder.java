package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;

/**
 * Icon and message helpers of the screens: arrows and back icons mirrored for right-to-left
 * layouts, a callback once a view is laid out, and snackbar messages whose action opens the app's
 * settings (or the network settings when offline).
 */
public final class IconBinder {
    private IconBinder() {
    }

    /** Mirrors a back icon in right-to-left layouts. */
    public static void bind(ImageView imageView, Context context) {
        mirrorForRtl(imageView, context);
    }

    public static void bindIcon(ImageView imageView, Context context) {
        mirrorForRtl(imageView, context);
    }

    public static void bindArrow(ImageView imageView, Context context) {
        mirrorForRtl(imageView, context);
    }

    private static void mirrorForRtl(ImageView imageView, Context context) {
        if (imageView == null) {
            return;
        }
        imageView.setScaleX(Boolean.TRUE.equals(DrawableLoader.isRtl(context)) ? -1f : 1f);
    }

    /** Runs the callback once the view has a size: now if it has been laid out, else after layout. */
    public static void doOnLaidOut(final View view, final Function0<?> callback) {
        if (view.isLaidOut() && !view.isLayoutRequested()) {
            callback.invoke();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.invoke();
            }
        });
    }

    public static void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /** A message whose action opens the app's settings page. */
    public static void showMessage(View view, Context context, String message, String action) {
        showWithSettings(view, context, message, action, appSettings(context));
    }

    public static void showMessageAction(View view, Context context, String message, String action) {
        showWithSettings(view, context, message, action, appSettings(context));
    }

    /** A message whose action opens the network settings. */
    public static void showAction(View view, Context context, String message, String action) {
        showWithSettings(view, context, message, action, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    private static Intent appSettings(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }

    private static void showWithSettings(View view, final Context context, String message, String action, final Intent settings) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(settings);
                } catch (ActivityNotFoundException e) {
                    // No settings screen for this on the device.
                }
            }
        }).show();
    }
}
