package mobile.common.core.upgrade;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.remoteconfig.AppLaunchParams;
import app.remoteconfig.SiteParam;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Decides from the launch parameters whether the running app must or may be upgraded, and tells
 * the callback (upgrade, optionalUpgrade):
 * <ul>
 * <li>upgrade: the server asks for a forced upgrade (enableForceUpgradeAndroid) and its
 * androidAppVersion is above the running version code, or, when expiry is checked, the app's
 * androidAppExpiryDate has passed;</li>
 * <li>optionalUpgrade: a newer androidAppVersion exists without a forced upgrade, reported at most
 * once per interval after the last check.</li>
 * </ul>
 */
public final class UpgradeChecker {

    /** How the parameters are read. */
    public static final class Options {
        /** Pattern of androidAppExpiryDate. */
        public final String expiryDatePattern;

        public Options(String expiryDatePattern) {
            this.expiryDatePattern = expiryDatePattern;
        }
    }

    private UpgradeChecker() {
    }

    public static Options defaultOptions() {
        return new Options("yyyyMMdd");
    }

    /**
     * @param versionCode       the running app's version code
     * @param lastCheckMillis   when an optional upgrade was last offered (0: never)
     * @param intervalMillis    how long an offered optional upgrade stays quiet
     * @param checkExpiry       whether a passed androidAppExpiryDate forces the upgrade
     */
    public static void checkForUpgrade(AppLaunchParams params, int versionCode, long lastCheckMillis, long intervalMillis,
                                       Options options, boolean checkExpiry,
                                       Function2<? super Boolean, ? super Boolean, Unit> callback) {
        SiteParam siteParam = params != null ? params.getSiteParam() : null;
        boolean upgrade = false;
        boolean optionalUpgrade = false;
        if (siteParam != null) {
            boolean newerVersion = parseVersion(siteParam.getAndroidAppVersion()) > versionCode;
            boolean forced = Boolean.parseBoolean(trim(siteParam.getEnableForceUpgradeAndroid()));
            boolean expired = checkExpiry && hasPassed(siteParam.getAndroidAppExpiryDate(), options);
            upgrade = (forced && newerVersion) || expired;
            optionalUpgrade = !upgrade && newerVersion
                    && System.currentTimeMillis() - lastCheckMillis >= intervalMillis;
        }
        callback.invoke(upgrade, optionalUpgrade);
    }

    private static int parseVersion(String version) {
        try {
            return Integer.parseInt(trim(version));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the date is set and today is after it; an unreadable date counts as not passed. */
    private static boolean hasPassed(String date, Options options) {
        String value = trim(date);
        if (value.isEmpty()) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(options.expiryDatePattern, Locale.US);
            format.setLenient(false);
            Date expiry = format.parse(value);
            String today = format.format(new Date());
            return format.parse(today).after(expiry);
        } catch (ParseException e) {
            return false;
        }
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }
}
