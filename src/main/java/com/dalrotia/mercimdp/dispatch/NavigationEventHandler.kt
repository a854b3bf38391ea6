/*
 * Turns navigation events from the app store into app actions according to each event's type
 * string. Depending on the type, it switches tabs, opens screens, restarts MainActivity, syncs
 * data to the watch, resets caches or records analytics. Construction subscribes the handler to
 * appStore and then sets the session store package and the log callback. Each event carries an
 * optional activity reference and an optional bundle. Branches that need the activity do nothing
 * when it can't be obtained, and unknown types restart MainActivity with the type as its
 * destination.
 */
package com.dalrotia.mercimdp.dispatch

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LogCallbackHolder
import com.dalrotia.mercimdp.activities.MainActivity
import com.dalrotia.mercimdp.wear.sync.WatchDataSender
import app.analytics.NoOpAnalytics.INSTANCE as AnalyticsTracker
import core.app.base.common.storage.DataStore as AppEventBus
import app.cache.MemoryCache
import app.preferences.AppPreferences
import app.resources.cache.LocalizedStrings
import app.font.util.TextViewStyler
import app.util.toBoolean
import app.util.DrawableLoader
import app.startup.AppInitializer
import app.common.core.navigation.event.action.ActivityNavigationEvent as AppEvent
import app.cache.bridge.SessionState
import app.flow.button.CustomButton
import app.navigation.Navigator
import app.trips.UpcomingTripStore as PrefUtils
import app.store.appStore
import org.rekotlin.StoreSubscriber

class NavigationEventHandler : StoreSubscriber<AppEvent?>
{

    init {
        val store = appStore
        store.subscribe(this, SubscriptionToTripsMapper.INSTANCE)
        configureStores()
    }

    private fun configureStores()
    {
        SessionState.setStorePackage("com.dalrotia.mdp.store")
        LogCallbackHolder.setLogCallback( AppLogCallback )
    }

    override fun newState(event: AppEvent?) {
        // A null event or a null type returns at once, so every branch below can use event without
        // further null checks.
        when(event?.type ?: return) {
            "MYTRIPS" -> openTab(event, "TripPageFragment")
            "HOME" -> openTab(event, "HomePageFragment")
            "PROFILE" -> event.activity?.get()?.let {
                Navigator.navigate(Navigator.buildStack("ViewProfileActivity"), it)
            }
            "PROFILE_CLICK" -> {
                event.activity?.get()?.let {
                    // A logged-in user goes to the profile view. Otherwise the profileType
                    // parameter decides: OAUTH_WEB opens the same view with the login label, and
                    // any other value pushes LoginFragment with animation and a back stack entry.
                    if (SessionState.isLoggedIn()) {
                        AppUtils.openViewProfile(it, LocalizedStrings.getString("tx_merci_dl_myProfile"))
                    } else {
                        when(LocalizedStrings.getParam("profileType")) {
                            "OAUTH_WEB" -> AppUtils.openViewProfile(it, LocalizedStrings.getString("tx_merci_dl_login"))
                            else -> Navigator.navigate(
                                Navigator.buildStack("LoginFragment"),
                                it,
                                mapOf(
                                    "ANIMATE_TRANSACTION" to true,
                                    "ADD_TO_BACKSTACK" to true,
                                    "SOURCE" to "HOME"
                                )
                            )
                        }
                    }
                }
            }
            "PROFILE_REFRESH" -> {
                AppInitializer.getInstance().getLoginService().refreshProfile()
            }
            "LOGOUT" -> {
                event.activity?.get()?.let {
                    SessionState.setLoggedIn(false)
                    // The flag is read back from SessionState right after being cleared, so the
                    // stored preference is the string "false".
                    PrefUtils.putPreference("login", SessionState.isLoggedIn().toString())
                    AppEventBus.clear("DB_USERPROFILES", ProfileLoadAction(it))
                }
            }
            "SEARCH_PAGE" -> {
                // Equality comparison against the current page name
                if (Navigator.currentPage() != "SearchPageFragment") {
                    event.activity?.get()?.let {
                        // A BOOKFLIGHT button click is simulated, with the event's bundle passed
                        // on as extras.
                        ButtonActionHandler(it).onButtonClick(
                            CustomButton(null, 0, "BOOKFLIGHT", null, null, null, 0, null),
                            extras = event.bundle
                        )
                    }
                }
            }
            "MILES_SEARCH" -> {
                event.activity?.get()?.let {
                    val intent = Intent(it, MainActivity::class.java).putExtra("intent_key_destination", "SEARCH")
                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                    // NEW_TASK together with CLEAR_TASK removes every existing activity in the
                    // task, so MainActivity starts as the only one.
                    intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK)
                    // The extras are added after the destination, so a bundle key
                    // intent_key_destination would replace "SEARCH". A null bundle is replaced by
                    // an empty one.
                    intent.putExtras(event.bundle ?: android.os.Bundle())
                    it.startActivity(intent)
                }
            }
            "CHATBOT_SEARCH" -> {
                event.activity?.get()?.let {
                    val intent = Intent(it, MainActivity::class.java).putExtra("intent_key_destination", "SEARCH")
                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtras(event.bundle ?: android.os.Bundle())
                    it.startActivity(intent)
                }
            }
            "DISPATCH_TO_WATCH" -> {
                event.activity?.get()?.let { activity ->
                    val bundle = event.bundle
                    bundle?.let {
                        for(key in bundle.keySet()) {
                            // Only these keys are forwarded, each with its own type tag, and any
                            // other key is skipped. The "as String" cast throws if a value is null
                            // or not a String.
                            when(key) {
                                "baseParams" -> WatchDataSender.send(activity, bundle.get("baseParams") as String, "TYPE_BASE_PARAM")
                                "labels" -> WatchDataSender.send(activity, bundle.get("labels") as String, "TYPE_LABELS")
                                "siteParams" -> WatchDataSender.send(activity, bundle.get("siteParams") as String, "TYPE_SITE_PARAM")
                                "APP_DATA_JSON" -> WatchDataSender.send(activity, bundle.get("APP_DATA_JSON") as String, "TYPE_APP_DATA_JSON")
                                "errorList" -> WatchDataSender.send(activity, bundle.get("errorList") as String, "TYPE_ERROR_LIST")
                                "LANGUAGE" -> WatchDataSender.send(activity, bundle.get("LANGUAGE") as String, "TYPE_LANGUAGE")
                                "UPDATED_TRIP_LIST" -> {
                                    val trips = bundle.get("UPDATED_TRIP_LIST") as String
                                    WatchDataSender.send(activity, trips, "TYPE_TRIP")
                                    // The changed trip list also goes to the check-in reminders and the periodic refresh.
                                    NotifyTripListUpdateLambda.INSTANCE.invoke(trips)
                                }
                            }
                        }
                    }

                }
            }
            "POSITIVE_RATING" -> {
                event.activity?.get()?.let {
                    AppUtils.openStore(it.applicationContext)
                }
            }
            "NEGATIVE_RATING" ->{
                // Without webRedirect nothing happens; with it, the configured URL opens in the
                // primary color.
                if(toBoolean(LocalizedStrings.getParam("webRedirect"))) {
                    event.activity?.get()?.let {
                        DrawableLoader.openUrl(
                            it,
                            LocalizedStrings.getParam("webRedirectURL"),
                            TextViewStyler.parseColor("primaryColor")
                        )
                    }
                }
            }
            "RESTART" -> {
                // The reset clears the timetable data and the memory cache. It then marks the
                // database data as absent and sets the stored app version to -1.
                AppEventBus.clear("TIME_TABLE", ClearTimeTableCallback)
                MemoryCache.instance.clear()
                val editor = AppPreferences.preferences.edit()
                editor.putBoolean("DB_DATA_IS_PRESENT", false)
                editor.putInt("storedAppVersion", -1)
                // commit writes synchronously, so both values are stored before the restart
                // callback is registered.
                editor.commit()
                registerSearchCallback(RestartAppAction(event))
            }
            "LANGUAGE_CHANGE" -> {
                // The stored language is tracked, and the locale code is used when the key is
                // missing or holds null. COUNTRY_CHANGE below works the same way with the country
                // code.
                AnalyticsTracker.track("LANGUAGE", AppPreferences.preferences.getString("LANGUAGE", SessionState.getLocaleCode()) ?: SessionState.getLocaleCode())
            }
            "COUNTRY_CHANGE" -> {
                AnalyticsTracker.track("COUNTRY_SITE", AppPreferences.preferences.getString("COUNTRY_SITE", SessionState.getCountryCode()) ?: SessionState.getCountryCode())
            }
            else -> {
                event.activity?.get()?.let {
                    // Unlike the search branches, no bundle extras are passed here; only the event
                    // type goes along as the destination.
                    val intent = Intent(it, MainActivity::class.java).putExtra("intent_key_destination", event.type)
                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK)
                    it.startActivity(intent)
                }
            }
        }
    }

    private fun openTab(event: AppEvent, page: String) {
        // Equality comparison against the current page name
        if ( Navigator.currentPage() != page) {
            event.activity?.get()?.let {
                // Pop the back stack down to its first three entries
                for (i in Navigator.getStack().size - 1 downTo 3) {
                    // With 6 entries, i takes the values 5, 4 and 3, so navigate runs three times.
                    // With 3 or fewer entries the loop body never runs.
                    Navigator.navigate(Navigator.buildStack(), it)
                }
                val intent = Intent(it, MainActivity::class.java).putExtra("intent_key_destination", event.type)
                // The flags are assigned, not added. CLEAR_TOP with SINGLE_TOP reuses a running
                // MainActivity and removes the activities above it.
                intent.flags = FLAG_ACTIVITY_CLEAR_TOP.or(FLAG_ACTIVITY_SINGLE_TOP)
                it.startActivity(intent)
            }

        }
    }

    /**
     * The callback is wrapped in SearchStoreLambda and tracked under search_data_key. RESTART uses
     * this to run RestartAppAction.
     */
    fun registerSearchCallback(callback: () -> Any?) {
        AppEventBus.track("search_data_key", SearchStoreLambda(callback))
    }

}
