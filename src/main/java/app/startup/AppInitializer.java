/*
 * Runs the one-time application startup. initialize() starts core services, creates the shared
 * ProfileManager, sets language and country, applies theme assets, registers analytics, loads the
 * encryption settings, and then prepares drawables, ids and fonts. The order matters: shared
 * preferences must exist before locale and encryption settings are read, and the language must be
 * set before drawables load. One process-wide instance holds the ProfileManager that logout() and
 * getLoginService() use.
 */
package app.startup;

import android.content.Context;

import app.analytics.NoOpAnalytics;
import app.auth2.ProfileManager;
import app.core.api.RequestQueue;
import app.cache.CacheManager;
import app.core.cache.DatabaseRegistry;
import app.preferences.AppPreferences;
import app.util.DrawableLoader;
import ui.style.StyleKit;
import app.font.util.FontCache;
import app.font.util.TextViewStyler;
import app.push.PushRegistrar;
import app.cache.bridge.SessionState;
import app.startup.config.EncryptionConfigLoader;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.io.IOException;
import java.util.HashMap;

public final class AppInitializer {
    public static final Companion Companion = new Companion(null);
    /**
     * Created eagerly, so getInstance() and Companion.getInstance() always return this same
     * object.
     */
    private static final AppInitializer instance = new AppInitializer();

    public static final AppInitializer getInstance() {
        return instance;
    }

    /**
     * Null until initialize() or setLoginService() runs, and getLoginService() and logout() both
     * throw UninitializedPropertyAccessException while it is unset.
     */
    public ProfileManager loginService;

    public final ProfileManager getLoginService() {
        ProfileManager profileManager = loginService;
        if (profileManager != null) {
            return profileManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginService");
        throw null;
    }

    public final void setLoginService(ProfileManager profileManager) {
        Intrinsics.checkParameterIsNotNull(profileManager, "<set-?>");
        loginService = profileManager;
    }

    public final void logout() {
        ProfileManager profileManager = loginService;
        if (profileManager != null) {
            profileManager.logout(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loginService");
            throw null;
        }
    }

    private final void initThemes(Context context) {
        // Both assets must be present, because a null result for either throws
        // NullPointerException before any styling is applied.
        String colorsJSON = CoreUtilsKt.readAsset(context, "colors.json");
        String fontsJSON = CoreUtilsKt.readAsset(context, "fonts.json");
        StyleKit.StyleHelper styleHelper = StyleKit.helper;
        if (colorsJSON != null) {
            if (fontsJSON != null) {
                styleHelper.initialize(colorsJSON, fontsJSON);
                // The text scale is updated only after the style helper has received both JSON
                // strings.
                TextViewStyler.updateScale(context);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    private final void initCoreServices(Context context) {
        Timber.plant(new Timber.DebugTree());
        // Preferences are initialized here, before initLocale and EncryptionConfigLoader read
        // them.
        AppPreferences.Companion.initialize(context);
        RequestQueue.INSTANCE.initialize(context);
        DatabaseRegistry.register(AppDatabase.Companion.getInstance(context));
        DatabaseRegistry.register(GlobalListDatabase.Companion.getInstance(context));
        CacheManager.INSTANCE.initialize(context);
    }

    private final String detectDefaultLocale(Context context) {
        try {
            // Only the presence of the asset matters, so the stream is closed at once. The result
            // is "GB" if it opens and "US" if opening throws IOException.
            context.getAssets().open("www/custom/json/GB_appdata.json").close();
            return "GB";
        } catch (IOException e) {
            Timber.e(e, "Default languages not found");
            return "US";
        }
    }

    private final void initLocale(Context context) {
        // The default is worked out on every call, even when a stored language exists, because the
        // argument is evaluated first. For example, on a first run with the GB asset bundled, the
        // language becomes "GB" and the country becomes "IN".
        String detectedLocale = AppPreferences.Companion.getSharedPreferences().getString("LANGUAGE",
                detectDefaultLocale(context));
        if (detectedLocale != null) {
            SessionState.setLanguage(detectedLocale);
            String siteCode = AppPreferences.Companion.getSharedPreferences().getString("COUNTRY_SITE",
                    "IN");
            if (siteCode != null) {
                SessionState.setCountry(siteCode);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    private final void initAnalytics(Context context) {
        HashMap<String, Object> eventProperties = new HashMap<>();
        // The event has an empty name and no properties.
        NoOpAnalytics.INSTANCE.trackEvent(context, "", eventProperties);
        PushRegistrar.TrackingClient.register("", context, MapsKt.emptyMap());
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Gives Companion callers the same eager singleton.
         */
        public final AppInitializer getInstance() {
            return AppInitializer.getInstance();
        }
    }

    public final void initialize(Context applicationContext) {
        Intrinsics.checkParameterIsNotNull(applicationContext, "applicationContext");
        try {
            // The first-launch flag is cleared before any other step, so it stays cleared even if
            // a later step fails.
            SessionState.setFirstLaunch(false);
            initCoreServices(applicationContext);
            // The app-wide profile manager: profile refresh on launch and by sync time, logout, token.
            setLoginService(new ProfileManager(applicationContext, ""));
            initLocale(applicationContext);
            initThemes(applicationContext);
            initAnalytics(applicationContext);
            // This must run after initCoreServices, because it reads the shared preferences.
            EncryptionConfigLoader.INSTANCE.loadEncryptionConfig(applicationContext);
            // This needs the language that initLocale has just stored.
            DrawableLoader.initialize(applicationContext, SessionState.getLanguage());
            CoreUtilsKt.ensureInstallId();
            CoreUtilsKt.refreshInstanceId();
            FontCache.INSTANCE.preloadFonts(applicationContext);
        } catch (Exception e) {
            // Any exception ends the remaining steps but is only printed. For example, a missing
            // colors.json throws in initThemes, so analytics, encryption config, drawables, ids
            // and fonts are all skipped.
            System.out.println(e);
        }
    }
}
