/*
 * Adds a user's upcoming flights to the device calendar. checkCalendarAccess either opens a Google
 * account chooser or starts a background TripDataFetcher for the email that findCalendarId saved.
 * addTripEvents turns trip JSON into one event per flight, with a title and a description. It
 * skips flights whose code already starts the title of an event in the same time span, and writes
 * the rest through the calendar provider. The EMAIL_ID preference lets later calls skip the
 * chooser, and tripData is cleared after every inserted event.
 */
package com.dalrotia.mdp.webview.a

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import app.resources.cache.ResourceCache
import app.preferences.AppPreferences
import app.util.formatValues
import app.util.toBoolean
import app.core.common.base.util.text.toDate
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter
import com.dalrotia.mdp.webview.WebViewActivity
import logging.core.Logger
import org.json.JSONObject
import org.jetbrains.anko.alert
import org.jetbrains.anko.runOnUiThread
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread

object CalendarSync {

    private var permissionDialog: AlertDialog? = null

    /**
     * Opens the system account chooser limited to Google accounts without forcing a prompt; the
     * chosen account comes back to the activity's onActivityResult under request code 2.
     */
    fun requestAccountChooser(webViewActivity: WebViewActivity) {
        val intent = AccountManager.newChooseAccountIntent(
            null, null,
            arrayOf("com.google"),
            false,
            ResourceCache.instance.getString("tx_merciapps_account_chooser"),
            null, null, null
        )
        ActivityCompat.startActivityForResult(webViewActivity, intent, 2, null)
    }

    /**
     * Returns the _ID of the calendar owned by this account whose name or display name also equals
     * the email, or -1 when nothing matches or the query gives no cursor. A match also saves the
     * email as EMAIL_ID, so checkCalendarAccess skips the chooser next time.
     */
    internal fun findCalendarId(emailId: String, context: Context): Int {
        var calId = -1
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_NAME
        )

        val selection =
            CalendarContract.Calendars.ACCOUNT_NAME + "=? and (" +
                    CalendarContract.Calendars.NAME + "=? or " +
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME + "=?)"
        val selectionArgs = arrayOf(emailId, emailId, emailId) // Use the email ID directly for the selection
        val calendarCursor = context.contentResolver.query(
            Uri.parse("content://com.android.calendar/calendars"),
            projection, selection, selectionArgs,
            null
        )
        if (calendarCursor != null) {
            // Only the first matching calendar is considered
            if (calendarCursor.moveToFirst() && calendarCursor.getString(1) == emailId) {
                calId = calendarCursor.getInt(0)
            }
            calendarCursor.close()
        }
        // Only a found calendar is remembered; a failed lookup leaves EMAIL_ID as it was.
        if (calId != -1) {
            val edit = AppPreferences.prefs.edit()
            edit.putString("EMAIL_ID", emailId)
            edit.apply()
        }
        return calId
    }

    /**
     * Reads only the array under the first name returned by response.names(), e.g.
     * {"k":[{"watchData":[...],"onHold":"false"}]}, and turns each watchData entry of each bound
     * into one event. getJSONArray throws JSONException when a bound has no watchData, which ends
     * the whole import.
     */
    internal fun addTripEvents(
        response: JSONObject,
        calendarId: Int,
        context: Context
    ) {

        val keyIterator = response.names()
        if (keyIterator != null && keyIterator.length() > 0) {
            val json = response.getJSONArray(keyIterator.getString(0))
            for (tripBoundIndex in 0 until json.length()) {
                val tripListBound = json[tripBoundIndex] as JSONObject
                val watchDataArray = tripListBound.getJSONArray("watchData")

                // Check if watchData array is not empty
                if (watchDataArray != null && watchDataArray.length() > 0) {
                    for (watchDataIndex in 0 until watchDataArray.length()) {
                        val watchData = watchDataArray.getJSONObject(watchDataIndex)

                        // Airline code plus flight number, e.g. "AB" and "123" give "AB123"; it
                        // starts the title and is the key for duplicate detection.
                        val depTime = watchData.optString("airlineCode") + watchData.optString("flightNumber")
                        val startTime: Long
                        val endTime: Long
                        val depTimessr: String
                        val arrivalTimessr: String

                        // With all four keys present, the values are read as epoch milliseconds.
                        // The GMT pair sets the event span, and the other pair only feeds the
                        // displayed clock times.
                        if (watchData.has("arrivalDateTime") && watchData.has("departureDateTime") && watchData.has("arrivalDateTimeGMT") && watchData.has("departureDateTimeGMT") ) {
                            // Handle the case when certain keys exist in watchData
                            startTime = watchData.optLong("departureDateTimeGMT")
                            endTime = watchData.optLong("arrivalDateTimeGMT")
                            val depTimew = watchData.optLong("departureDateTime")
                            val arrivalTimew = watchData.optLong("arrivalDateTime")
                            val sdf = DateFormatter("HH:mm",
                                Locale.ENGLISH )

                            // Formatting in UTC keeps the printed HH:mm from shifting with the
                            // device's time zone.
                            sdf.setTimeZone("UTC")
                            depTimessr = sdf.format(Date(depTimew))
                            arrivalTimessr = sdf.format(Date(arrivalTimew))
                        } else {
                            // Handle the case when certain keys do not exist in watchData
                            depTimessr = watchData.optString("depTime")
                            arrivalTimessr = watchData.optString("arrivalTime")

                            // The pattern matches the layout of java.util.Date.toString(); a
                            // missing or unparsable string yields 0L, which makes hasExistingEvent
                            // report no duplicate.
                            startTime = toDate(
                                watchData.optString(
                                    "depGMTDateTime"
                                ), "EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH
                            )?.time ?: 0L
                            endTime = toDate(
                                watchData.optString(
                                    "arrGMTDateTime"
                                ), "EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH
                            )?.time ?: 0L
                        }



                        // A calendar id of -1 returns from the method at the first flight, so no
                        // event from the response is written.
                        if (calendarId != -1) {
                            val headingValues = ArrayList<String?>()
                            val heading = ResourceCache.instance.getString("tx_merci_ts_search_To")
                            headingValues.add(heading)
                            // The %n$s slots are filled below by String.format with flight code,
                            // origin and destination; {0} is passed to formatValues with the
                            // localized heading text.
                            var headingTopDetails = "%1\$s - %2\$s  {0}  %3\$s "
                            headingTopDetails = formatValues(headingTopDetails, headingValues)
                            val departureCityName = watchData.optString("departureCityName")
                            val arrivalCityName = watchData.optString("arrivalCityName")
                            val departureAirportCode = watchData.optString("departureAirportCode")
                            val fromCode = String.format("%s (%s)", departureCityName, departureAirportCode.uppercase(Locale.getDefault()))
                            val arrivalCode = watchData.optString("arrivalAirportCode")
                            val toCode = String.format("%s (%s)", arrivalCityName, arrivalCode.uppercase(Locale.getDefault()))
                            // With code AB123, origin Paris (CDG) and destination Rome (FCO), the
                            // title starts "AB123 - Paris (CDG)", and its first space-separated
                            // token is what hasExistingEvent compares.
                            val title = String.format(headingTopDetails, depTime, fromCode, toCode)
                            // A flight already in the calendar is skipped
                            if(hasExistingEvent(
                                    context, startTime,
                                    endTime, depTime
                                ))
                                // continue moves on to the next watchData entry, not to the next
                                // bound.
                                continue
                            else {
                                // Gives strings such as "10:30 (Paris time)" for the description.
                                val depCode = String.format("%1\$s (%2\$s time)", depTimessr, departureCityName)
                                val arrivalDepCode = String.format("%1\$s (%2\$s time)", arrivalTimessr, arrivalCityName)

                                // Create a list of dynamic values for placeholders in the description string
                                val values =  listOf(
                                    watchData.optString("departureAirportName"),
                                    depCode,
                                    watchData.optString("arrivalAirportName"),
                                    arrivalDepCode
                                )
                                // Use the formatValues function to replace placeholders with dynamic values
                                val description =
                                    formatValues(ResourceCache.instance.getString("tx_merciapps_calendar_description"), values)
                                val onHold = tripListBound.optString("onHold")
                                // Flights of a bound whose onHold value converts to true are not
                                // written; after each insert a PermissionCallback is posted to the
                                // UI thread.
                                if (!onHold.toBoolean()){
                                    insertCalendarEvent(
                                        startTime, endTime, title,
                                        description, departureCityName, calendarId, context
                                    )
                                    context.runOnUiThread(PermissionCallback(context))
                                }

                            }
                        } else {
                            return
                        }
                    }
                }
            }
        }

    }

    /**
     * Writes one event to the given calendar, with start and end in epoch milliseconds and the
     * device's current default zone as EVENT_TIMEZONE. The MissingPermission check is suppressed,
     * so the caller must hold calendar write permission or the provider throws SecurityException.
     * The new row id is parsed from the last segment of the returned URI and logged; it is null
     * when insert returns no URI.
     */
    @SuppressLint("MissingPermission")
    private fun insertCalendarEvent(
        startTime: Long,
        endTime: Long,
        title: String,
        description: String,
        location: String,
        calendarId: Int,
        context: Context
    ) {
        val cr = context.contentResolver
        val values = ContentValues().apply {
            put(CalendarContract.Events.DTSTART, startTime)
            put(CalendarContract.Events.DTEND, endTime)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.EVENT_LOCATION, location)
            put(CalendarContract.Events.CALENDAR_ID, calendarId)

            val defaultTimeZone = Calendar.getInstance().timeZone
            put(CalendarContract.Events.EVENT_TIMEZONE, defaultTimeZone.id)
        }

        val uri: Uri? = cr.insert(CalendarContract.Events.CONTENT_URI, values)
        val eventID: Long? = uri?.lastPathSegment?.toLongOrNull()

        Logger.withTag("event_id").log("${eventID}")
        // Clears the shared trip payload after every written event.
        tripData = ""

    }
    /**
     * Only the "tripData" type acts: it starts a new thread running TripDataFetcher for the email,
     * and other types are ignored.
     */
    fun loadTripData(webViewActivity: WebViewActivity, dataType: String, emailId: String) {
        when (dataType) {
            "tripData" -> {
                thread(block = TripDataFetcher(emailId, webViewActivity))

            }
        }
    }

    /**
     * An empty EMAIL_ID opens the account chooser; otherwise trip data for the saved email is
     * loaded off the main thread.
     */
    fun checkCalendarAccess(webViewActivity: WebViewActivity) {
        var emailId = AppPreferences.prefs.getString("EMAIL_ID", "")!!

        if (emailId.isEmpty()) {
            requestAccountChooser(webViewActivity)
        } else {
            val accountEmail = AppPreferences.prefs.getString("EMAIL_ID", "")!!
            loadTripData(webViewActivity, "tripData", accountEmail)
        }
    }

    /**
     * Builds an alert whose title has the company name filled in, with CalendarPermissionListener
     * as its init block. It is shown at once and the dialog is kept in permissionDialog.
     */
    fun showPermissionDialog(data: String, context: Context, webViewActivity: WebViewActivity) {
        permissionDialog =
            context.alert(
                title = formatValues(ResourceCache.instance.getString("tx_merciapps_calendar_access_title"), listOf(
                    ResourceCache.instance.getString("tx_merciapps_company")
                )),
                message = ResourceCache.instance.getString("tx_merciapps_calendar_permission_description"), init = CalendarPermissionListener(data, webViewActivity, context)).show()
    }

    /**
     * Must be assigned before it is read, or reading it throws
     * UninitializedPropertyAccessException; insertCalendarEvent resets it to an empty string.
     */
    lateinit var tripData: String

    /**
     * Reports whether any event instance in the startTime..endTime range has a title whose first
     * space-separated token equals depCode, ignoring case. With no selection, this covers every
     * calendar the provider exposes.
     */
    private fun hasExistingEvent(context: Context, startTime: Long, endTime: Long, depCode: String): Boolean {
        val projection = arrayOf(CalendarContract.Events.TITLE) // Retrieve only the event title

        // Non-positive bounds, such as the 0L from a failed parse, skip the query and count as no
        // duplicate.
        if (startTime <= 0 || endTime <= 0) {
            return false
        }

        // Query the Instances table within the start and end time range
        val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
        // The Instances URI takes the begin and end millis as path segments and returns
        // occurrences in that range, recurring events included.
        ContentUris.appendId(builder, startTime)
        ContentUris.appendId(builder, endTime)
        val instancesUri = builder.build()

        val cursor = context.contentResolver.query(instancesUri, projection, null, null, null)
        var exists = false

        cursor?.apply {
            if (count > 0) {
                // Iterate through the cursor results
                var hasRow = moveToFirst()
                while (hasRow) {
                    val title = getString(0) // Get the event title

                    // Check if the title is valid and not empty
                    if (!TextUtils.isEmpty(title)) {
                        val parts = title.split(" ") // Split the title into parts

                        // Find the last non-empty part
                        var lastNonEmptyIndex = parts.size - 1
                        // Trailing spaces give trailing empty parts, e.g. "AB123 - X (Y)  " ends
                        // in two "" entries; dropping them changes index 0 only when every part is
                        // empty.
                        while (lastNonEmptyIndex >= 0 && parts[lastNonEmptyIndex].isEmpty()) {
                            lastNonEmptyIndex--
                        }

                        // Keep the parts up to the last non-empty one
                        val strings = if (lastNonEmptyIndex >= 0) parts.take(lastNonEmptyIndex + 1) else emptyList()

                        // Get the first part after removing empty parts from the end
                        val firstPartAfterRemovingEmptyFromEnd = strings.toTypedArray()

                        // Check if the first part after removing empty parts is equal to the specified depCode (case-insensitive)
                        if (firstPartAfterRemovingEmptyFromEnd.isNotEmpty() && firstPartAfterRemovingEmptyFromEnd[0]
                                .equals(depCode, true)) {
                            // The first match ends the scan; the cursor is still closed below.
                            exists = true
                            break
                        }
                    }
                    hasRow = moveToNext()
                }
            }
            close()
        }
        return exists
    }
}
