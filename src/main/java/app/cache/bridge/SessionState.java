/*
 * Process-wide mutable session settings kept in static fields. They cover locale and country
 * values, the device id, login and offline flags, the current screen name, a weakly held bitmap
 * and package names. Every reader and writer shares the same values. Most string setters reject
 * null, but setStorePackage does not check its argument.
 */
package app.cache.bridge;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class SessionState {
    /**
     * These are empty strings until set. Because the fields are public they can also be assigned
     * directly, which skips the null checks in the setters.
     */
    public static String country = "";
    public static String deviceId = "";
    public static String language = "";
    public static String countryCode = "";
    public static String localeCode = "";
    private static String currentScreen = "";
    public static boolean isLoggedIn;
    private static boolean offlineMode;
    /**
     * firstLaunch has a setter but no getter in this class.
     */
    private static boolean firstLaunch;
    /**
     * The weak reference lets the bitmap be garbage collected. Readers must handle both a null
     * reference, which is the initial value, and a cleared one.
     */
    private static WeakReference<Bitmap> cachedBitmap;
    /**
     * Public with no setter here, so it keeps this initial value unless assigned directly.
     */
    public static String packageName = "jp.co.jal.inbound";
    private static String storePackage = "";

    public static final String getDeviceId() {
        return deviceId;
    }

    /** The app language (see AppInitializer.initLocale). */
    public static final String getLanguage() {
        return language;
    }

    /**
     * The screen name starts empty and changes only through setCurrentScreen or inside this class.
     */
    public static final String getCurrentScreen() {
        return currentScreen;
    }

    public static final void setCurrentScreen(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        currentScreen = value;
    }

    public static final boolean isLoggedIn() {
        return isLoggedIn;
    }

    public static final void setLoggedIn(boolean value) {
        isLoggedIn = value;
    }

    /** The country site (see AppInitializer.initLocale). */
    public static final String getCountry() {
        return country;
    }

    public static final String getLocaleCode() {
        return localeCode;
    }

    public static final void setLocaleCode(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        localeCode = value;
    }

    public static final WeakReference<Bitmap> getCachedBitmap() {
        return cachedBitmap;
    }

    public static final void setCachedBitmap(WeakReference<Bitmap> value) {
        cachedBitmap = value;
    }

    public static final String getPackageName() {
        return packageName;
    }

    public static final void setCountry(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        country = value;
    }

    public static final void setDeviceId(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        deviceId = value;
    }

    public static final void setLanguage(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        language = value;
    }

    public static final String getCountryCode() {
        return countryCode;
    }

    public static final void setCountryCode(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        countryCode = value;
    }

    public static final boolean isOfflineMode() {
        return offlineMode;
    }

    public static final void setOfflineMode(boolean value) {
        offlineMode = value;
    }

    /**
     * getAppLanguage and getLocale return the same language field as getLanguage, not localeCode.
     * Use getLocaleCode for that value.
     */
    public static final String getAppLanguage() {
        return language;
    }

    public static final String getLocale() {
        return language;
    }

    /**
     * Returns the same value as getCountry.
     */
    public static final String getAppCountry() {
        return country;
    }

    /** The package of the app store the store link opens in. */
    public static final String getStorePackage() {
        return storePackage;
    }

    public static final void setStorePackage(String value) {
        storePackage = value;
    }

    public static final void setFirstLaunch(boolean value) {
        firstLaunch = value;
    }
}
