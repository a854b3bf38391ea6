package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Shared helpers of the screens: drawables by id, the app language applied to a context's
 * resources (initialize at start-up, load for an activity), right-to-left and network checks, and
 * opening a web link in the browser with the app's toolbar colour (custom-tab extras on the view
 * intent, which browsers that support custom tabs read and others ignore).
 */
public final class DrawableLoader {
    private static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
    private static final String EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR";

    private DrawableLoader() {
    }

    /** The drawable with this id, or null when there is no such drawable. */
    public static Drawable load(Context context, int resId) {
        try {
            return ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return load(context, resId);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return load(context, resId);
    }

    /** Applies the language at start-up, to the application's resources. */
    public static void initialize(Context context, String language) {
        load(context.getApplicationContext(), language);
        load(context, language);
    }

    /**
     * Applies the language (a code such as "en" or "ja", optionally with a region as "pt-BR" or
     * "pt_BR") to the context's resources and as the default locale. Nothing happens for an empty
     * code.
     */
    public static void load(Context context, String language) {
        if (context == null || TextUtils.isEmpty(language)) {
            return;
        }
        String[] parts = language.split("[-_]");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** Whether the context lays out right to left; null without a context. */
    public static Boolean isRtl(Context context) {
        if (context == null) {
            return null;
        }
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Whether the device has a network that reaches the internet. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Opens the link in the browser, with the toolbar in the given colour where supported. */
    public static void openLink(Context context, String url, int toolbarColor) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Bundle extras = new Bundle();
        extras.putBinder(EXTRA_SESSION, null);
        intent.putExtras(extras);
        intent.putExtra(EXTRA_TOOLBAR_COLOR, toolbarColor);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device opens web links; nothing to show.
        }
    }

    public static void openUrl(Context context, String url, int toolbarColor) {
        openLink(context, url, toolbarColor);
    }

    public static void loadImage(Context context, String url, int toolbarColor) {
        openLink(context, url, toolbarColor);
    }
}
