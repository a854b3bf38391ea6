package com.dalrotia.mdp.webview.a

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.core.app.ActivityCompat
import app.preferences.AppPreferences
import app.resources.cache.ResourceCache
import com.dalrotia.mdp.webview.WebViewActivity
import logging.core.Logger
import org.jetbrains.anko.AlertBuilder
import org.json.JSONObject

/** The calendar sync's worker: finds the account's calendar and adds the trips' flights to it. */
class TripDataFetcher(private val emailId: String, private val activity: WebViewActivity) : () -> Unit {
    override fun invoke() {
        try {
            val calendarId = CalendarSync.findCalendarId(emailId, activity)
            CalendarSync.addTripEvents(JSONObject(CalendarSync.tripData), calendarId, activity)
        } catch (e: Exception) {
            Logger.error(e.toString())
        }
    }
}

/** Tells the user, on the main thread, that a flight went into the calendar. */
class PermissionCallback(private val context: Context) : (Context) -> Unit {
    override fun invoke(ctx: Context) {
        Toast.makeText(ctx, ResourceCache.getLabel("tx_merciapps_calendar_event_added"), Toast.LENGTH_SHORT).show()
    }
}

/**
 * The buttons of the calendar permission dialog: allow keeps the trips and asks for the calendar
 * permissions (the answer comes to the activity with request code 3); deny keeps the refusal.
 */
class CalendarPermissionListener(
    private val data: String,
    private val activity: WebViewActivity,
    private val context: Context
) : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(alert: AlertBuilder<out DialogInterface>) {
        alert.positiveButton(ResourceCache.getLabel("tx_merciapps_allow")) {
            CalendarSync.tripData = data
            ActivityCompat.requestPermissions(activity,
                arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), 3)
        }
        alert.negativeButton(ResourceCache.getLabel("tx_merciapps_dont_allow")) {
            AppPreferences.preferences().edit().putBoolean("allow_access_calendar", false).apply()
        }
    }
}
