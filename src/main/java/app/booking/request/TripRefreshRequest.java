/*
 * Builds the trip refresh request for a record locator and last name, returned through
 * SiteUrlBuilder.buildRequestMap. The branch depends on whether this app's package name equals the
 * one held in SessionState: when it does, the URL and parameters target the DDS refresh action;
 * otherwise the site URL is kept and direct-retrieve parameters are sent.
 */
package app.booking.request;

import android.content.Context;
import android.text.TextUtils;

import app.cache.bridge.SessionState;
import app.country.CountryCodeMapper;
import app.preferences.AppPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the request with the required parameters for the trip refresh action.
 */
public final class TripRefreshRequest
{
        public final static Map<String, Object> buildTripRefreshRequest(Context context,
                                                                     String recLoc,
                                                                     String lastName,
                                                                     String appVersionName)
    {
        // This site URL is built in both cases but replaced by the DDS URI when the package names
        // match.
        String urlForTripRefresh = SiteUrlBuilder.INSTANCE.buildSiteUri(context, SessionState.getLanguage(), appVersionName)
                                                          .buildUpon()
                                                          .appendQueryParameter("UI_EMBEDDED_TRANSACTION",
                                                                                "MTripRefresh")
                                                          .toString();
        Map<String, String> postParamMap = new HashMap<String, String>();

        // TextUtils.equals treats two nulls as equal, so a null package name on both sides also
        // takes the DDS branch.
        if (TextUtils.equals(context.getPackageName(), SessionState.getPackageName()))
        {
            urlForTripRefresh = SiteUrlBuilder.INSTANCE.buildDdsUri(context, "REFRESH").toString();
            postParamMap.put("LASTNAME", lastName);
            postParamMap.put("REC_LOC", recLoc);
            postParamMap.put("COUNTRY_SITE", CountryCodeMapper.getSiteCode(SessionState.getCountry()));
            postParamMap.put("DEVICE_TYPE", "MOBILE");
            postParamMap.put("LANGUAGE", SessionState.getLanguage());
            postParamMap.put("SITE", DxUrlBuilder.INSTANCE.readConfigValue(context, "DDS_SITE_CODE"));
            // readConfigValue returns an empty string for a missing key, so without
            // MC_DDS_ENC_TYPE set to exactly "2" no ENC or ENCT is sent.
            if (TextUtils.equals(DxUrlBuilder.INSTANCE.readConfigValue(context, "MC_DDS_ENC_TYPE"), "2"))
            {
                String encryption = AppPreferences.INSTANCE.getPreferences().getString("ENCRYPTION", "");
                // The stored preference defaults to an empty string, and a null is also turned
                // into "" so the map never receives null for ENC.
                postParamMap.put("ENC", encryption == null ? "" : encryption);
                postParamMap.put("ENCT", "2");
            }
        } else
        {
            // This branch adds no country, language or site keys; only the four retrieve keys are
            // placed in the map.
            postParamMap.put("DIRECT_RETRIEVE", "TRUE");
            postParamMap.put("REC_LOC", recLoc);
            postParamMap.put("DIRECT_RETRIEVE_LASTNAME", lastName);
            postParamMap.put("CHECK_ON_HOLD", "TRUE");
        }

        return SiteUrlBuilder.INSTANCE.buildRequestMap(urlForTripRefresh, postParamMap);
    }
}
