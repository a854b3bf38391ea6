/*
 * Static helpers for filtering trips, opening the store page, rewriting legacy boarding-pass JSON
 * and routing the view-profile action. The methods share no state. openStore and openViewProfile
 * read AppPreferences and ResourceCache each time they are called, so those stores must be filled
 * first. openViewProfile casts its context to AppCompatActivity on every path except DP, so
 * callers pass an activity there.
 */
package com.dalrotia.mercimdp.dispatch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import app.resources.cache.ResourceCache;
import app.preferences.AppPreferences;
import trip.model.TripObject;
import app.cache.bridge.SessionState;
import app.booking.request.DxUrlBuilder;
import app.navigation.Navigator;
import app.navigation.WebViewRequest;
import app.startup.AppInitializer;
import c.a.a.F.constants.LoadingDialog;
import logging.core.Logger;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {
    /**
     * Keeps trips that are neither past nor on hold and returns them in a new list sorted with
     * TripStartOrderComparator. The input list is left as it is. An empty input and an input with
     * no matching trips both give a new empty list. Example: three trips, one past and one on
     * hold, give a one-element list, and the sort is skipped.
     */
    public static ArrayList<TripObject> filterActiveTrips(ArrayList<TripObject> tripObjects) {
        if (!tripObjects.isEmpty()) {
            ArrayList<TripObject> activeTrips = new ArrayList<>();
            Iterator<TripObject> iterator = tripObjects.iterator();
            while (iterator.hasNext()) {
                TripObject trip = iterator.next();
                if (!trip.isPastTrip() && !trip.isOnHold()) {
                    activeTrips.add(trip);
                }
            }

            if (!activeTrips.isEmpty()) {
                if (activeTrips.size() > 1) {
                    Collections.sort(activeTrips, new TripStartOrderComparator<>());
                }
                return activeTrips;
            }
        }

        return new ArrayList<>();
    }

    /**
     * Opens the link stored under SITE_ANDROID_STORE_LINK. It falls back to the Play Store details
     * page for this app when the link is empty, which is logged as an error, or when no installed
     * app can handle the link.
     */
    public static void openStore(Context applicationContext) {
        String storeLink = AppPreferences.Companion.getSharedPreferences().getString("SITE_ANDROID_STORE_LINK", "");
        if (storeLink == null) {
            throw new NullPointerException();
        }

        String packageName = applicationContext.getPackageName();
        if (storeLink.length() > 0) {
            try {
                Intent intent = (new Intent("android.intent.action.VIEW", Uri.parse(storeLink))).addFlags(268435456);
                applicationContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // The fallback URL ends in id= followed by the running package name, so it needs
                // no stored setting.
                applicationContext.startActivity((new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))).addFlags(268435456));
            }
        } else {
            Logger.error("Site Android Store Link Not Defined");
            applicationContext.startActivity((new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))).addFlags(268435456));
        }

    }

    /**
     * Turns a boarding pass stored as a JSON array of legs with single-letter keys into named
     * keys. The input string comes back unchanged when it is not in that format or when migration
     * fails partway.
     */
    public static String migrateBoardingPass(String value) {
        try {
            // Only the legacy format with single-letter keys is migrated
            (new JSONArray(value)).getJSONObject(0).get("a");

            // Maps 13 legacy letters to their named keys. The loop below walks every letter from a
            // to o against this map.
            Map oldNewMapping = MapsKt.mapOf(new Pair[]{TuplesKt.to("a", "paxIDs"), TuplesKt.to("b", "departureLocation"), TuplesKt.to("c", "departureLocationIATA"), TuplesKt.to("d", "arrivalLocation"), TuplesKt.to("e", "arrivalLocationIATA"), TuplesKt.to("f", "paxIDLength"), TuplesKt.to("g", "date"), TuplesKt.to("h", "arrivalCityIATA"), TuplesKt.to("k", "departureInMillis"), TuplesKt.to("l", "flightID"), TuplesKt.to("m", "pastTrip"), TuplesKt.to("n", "time"), TuplesKt.to("o", "pnr")});

            try {
                JSONArray modifiedBoardingPass = new JSONArray();
                JSONArray boardingPassArray = new JSONArray(value);
                int i = 0;

                // Every mapped letter must be present in each leg, because leg.get throws
                // JSONException on a missing key. That aborts the whole migration rather than
                // returning a partly migrated array.
                for (int legCount = boardingPassArray.length(); i < legCount; ++i) {
                    JSONObject leg = boardingPassArray.getJSONObject(i);
                    JSONObject modifiedLeg = new JSONObject();

                    char x;
                    // legacy keys 'a' to 'o'
                    for (int code = 97; code < 112; ++code) {
                        x = (char) code;
                        Object mappedKey = oldNewMapping.get(String.valueOf(x));
                        // Letters i and j have no entry, so they become empty keys and are dropped
                        // from the migrated leg.
                        if (mappedKey == null) {
                            mappedKey = "";
                        }

                        String key = (String) mappedKey;
                        if (key.length() > 0) {
                            modifiedLeg.put(key, leg.get(String.valueOf(x)));
                        }
                    }

                    // In each passenger object under paxIDs, key b is renamed eTicket. A passenger
                    // without b throws JSONException, and the original string is returned.
                    JSONArray paxIDsArray = modifiedLeg.getJSONArray("paxIDs");
                    int j = 0;

                    for (int paxCount = paxIDsArray.length(); j < paxCount; ++j) {
                        JSONObject paxObj = paxIDsArray.getJSONObject(j);
                        paxObj.put("eTicket", paxObj.get("b"));
                        paxObj.remove("b");
                    }

                    modifiedBoardingPass.put(modifiedLeg);
                }

                String result = modifiedBoardingPass.toString();
                return result;
            } catch (JSONException e) {
                // The legacy marker matched but the content did not, so the stored string is kept.
                Logger.error("Boarding Pass Migration Failed: " + e.getLocalizedMessage());
                return value;
            }
        } catch (Exception e) {
            // not in the legacy format; keep as is
        }

        // Reached when the string is not a JSON array, the array is empty, or the first leg has no
        // key a.
        return value;
    }

    /**
     * Routes the view-profile action by the profileType parameter. DP loads a profile token first,
     * ALMS opens the native profile screen, and ACCESS_TOKEN opens a web view with the stored
     * token placed in the URL. OAUTH_WEB opens the native screen when logged in and an OAuth web
     * view otherwise. Any other value does nothing.
     */
    public static void openViewProfile(Context context, String title) {
        // Created on every path but shown only on the DP path, where it is handed to
        // ViewProfileCallback.
        final LoadingDialog alertDialog = new LoadingDialog(context);
        String profileType = ResourceCache.instance.getParameter("profileType");
        byte branch = -1;
        // Each case pairs a string hash with an equals check to map the four known types to
        // branches 0 to 3. A different string with the same hash fails equals and leaves branch at
        // -1.
        switch (profileType.hashCode()) {
            case 2011921:
                if (profileType.equals("ALMS")) {
                    branch = 1;
                }
                break;
            case 2188:
                if (profileType.equals("DP")) {
                    branch = 0;
                }
                break;
            case 1161199980:
                if (profileType.equals("OAUTH_WEB")) {
                    branch = 3;
                }
                break;
            case 1294480190:
                if (profileType.equals("ACCESS_TOKEN")) {
                    branch = 2;
                }
        }

        if (branch != 0) {
            if (branch != 1) {
                if (branch != 2) {
                    if (branch == 3) {
                        if (SessionState.isLoggedIn()) {
                            Navigator.navigate(Navigator.route("ViewProfileActivity"), (AppCompatActivity) context);
                        } else {
                            CharSequence oauthUrl = DxUrlBuilder.INSTANCE.readConfigValue(context, "OAUTH_WEB");
                            // An empty OAUTH_WEB config only logs an error, and no screen opens.
                            if (oauthUrl.length() > 0) {
                                WebViewRequest request = new WebViewRequest(new WeakReference((AppCompatActivity) context));
                                request.getParams().put("bundle", BundleKt.bundleOf(new Pair[]{TuplesKt.to("WV_TITLE", title), TuplesKt.to("WV_REQ_URL", oauthUrl), TuplesKt.to("WV_SOURCE", "OAUTH"), TuplesKt.to("WV_TYPE", "OAUTH")}));
                                Navigator.navigate(Navigator.route("webView"), request);
                            } else {
                                Logger.error("Config property not set for oauth web");
                            }
                        }
                    }
                } else {
                    String token = AppPreferences.Companion.getSharedPreferences().getString("AccessToken", "");
                    if (token == null) {
                        token = "";
                    }

                    String profileUrl = ResourceCache.instance.getParameter("viewProfileUrl");

                    // Every occurrence of the literal text AccessToken is replaced. For example, a
                    // URL ending in token=AccessToken with stored token abc123 ends in
                    // token=abc123. With no stored token the placeholder becomes empty.
                    String requestUrl = profileUrl.replace("AccessToken", token);
                    WebViewRequest req = new WebViewRequest(new WeakReference((AppCompatActivity) context));
                    req.getParams().put("bundle", BundleKt.bundleOf(new Pair[]{TuplesKt.to("WV_TITLE", title), TuplesKt.to("WV_REQ_URL", requestUrl), TuplesKt.to("WV_SOURCE", "VIEWPROFILE"), TuplesKt.to("WV_TYPE", "VIEW_PROFILE")}));
                    Navigator.navigate(Navigator.route("webView"), req);
                }
            } else {
                Navigator.navigate(Navigator.route("ViewProfileActivity"), (AppCompatActivity) context);
            }
        } else {
            alertDialog.show(ResourceCache.instance.getLabel("tx_merciapps_loading_profile"));
            // ViewProfileCallback gets the dialog, context and title and receives the result of
            // loadProfileToken.
            AppInitializer.Companion.getInstance().getLoginService().loadProfileToken(new ViewProfileCallback(alertDialog, context, title));
        }

    }
}
