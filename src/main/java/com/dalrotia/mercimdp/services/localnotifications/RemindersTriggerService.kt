/*
 * Rebuilds the set of check-in reminder alarms from an updated trip list. enqueue packs the bundle
 * into an intent and queues it under a fixed job id. onHandleWork then loads the ids saved last
 * time, schedules an exact alarm for each check-in opening time of each trip when the check-in
 * type is SSCI, and drops every rescheduled id from the old set. The new ids are saved under
 * REMINDERS_KEY and whatever is left of the old set is cancelled, so alarms for trips gone from
 * the list stop firing. Alarm intents carry the destination and booking reference under the keys
 * RemindersReceiverService reads.
 */
package com.dalrotia.mercimdp.services.localnotifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.core.app.JobIntentService

import trip.model.TripObject
import app.preferences.AppPreferences
import app.resources.cache.ResourceCache
import app.trips2.TripListStore

import com.dalrotia.mercimdp.dispatch.CheckinTimeCalculator

import timber.log.Timber

import java.util.Date

class RemindersTriggerService : JobIntentService() {
    /**
     * Loaded before scheduling; scheduleCheckin removes each id it schedules again, leaving only
     * the stale ones for cancelAlarms.
     */
    private var previousReminderIds: MutableSet<String>? = null
    /**
     * LinkedHashSet keeps insertion order and ignores duplicate ids.
     */
    private val scheduledIds = LinkedHashSet<String>()
    private lateinit var context: Context
    
    override fun onHandleWork(intent: Intent) {
        context = applicationContext
        val updateTripListBundle = intent.getBundleExtra("dataBundle")
        val updatedTripListJson = updateTripListBundle.getString("UPDATED_TRIP_LIST")
        // toMutableSet copies the set, since the set returned by getStringSet must not be
        // modified.
        previousReminderIds = AppPreferences.preferences()
                .getStringSet("REMINDERS_KEY", emptySet())
                ?.toMutableSet()
        if (updatedTripListJson != null) {
            /*
            check if CheckInType is SSCI.
            If check In is SSCI then call ScheduleCheckin Method if Trip is Not onHold.
             */
            val checkInType = ResourceCache.getParameter("checkinType")
            // Any other check-in type, or a missing trip list, schedules nothing, so the save and
            // cancel below clear every stored reminder.
            if (!checkInType.isEmpty() && checkInType == "SSCI") {
                val tripListObjectArray = TripListStore.parseTrips(updatedTripListJson)
                for (aTrip in tripListObjectArray) {
                    Timber.d("Notification : Calling Checkin Status For " + aTrip.eLoc)
                    scheduleCheckin(aTrip)
                }
            }
        }
        // Runs on every call, even when nothing was scheduled, and replaces the stored ids with
        // this run's set.
        AppPreferences.preferences().edit()
                .putStringSet("REMINDERS_KEY", scheduledIds)
                .apply()
        cancelAlarms(previousReminderIds)
    }
    
    /**
     * Schedule Notification for a Trip if the Trip Is not On Hold
     */
    private fun scheduleCheckin(trip: TripObject) {
        if (!trip.isOnHold) {
            val now = Date()
            val checkInWindow = ResourceCache.getParameter("checkinWindow")
            // An empty or zero check-in window turns reminders off for the trip.
            if (!checkInWindow.isEmpty() && checkInWindow != "0") {
                val tripJson = trip.allTripJson
                if (tripJson != null) {
                    val bookingRef = trip.bookingRef
                    if (bookingRef != null) {
                        // Schedule a notification for each check-in opening time of the trip.
                        var i = 0
                        for (checkInOpenTime in CheckinTimeCalculator.instance.calculate(tripJson, now, checkInWindow)) {
                            // Example: booking ABC123 with two opening times gives the hashes of
                            // "ABC123 - 0" and "ABC123 - 1". The same strings hash the same on the
                            // next run, so those ids are matched and kept rather than cancelled.
                            val id = (bookingRef + " - " + i).hashCode()
                            scheduledIds.add(id.toString())
                            previousReminderIds?.remove(id.toString())
                            // Each pair from calculate holds a wall-clock time in milliseconds,
                            // used with RTC_WAKEUP, and the destination string.
                            scheduleAlarm(id,
                                    checkInOpenTime.first,
                                    checkInOpenTime.second,
                                    bookingRef)
                            i++
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Schedules the reminder alarm for the given time.
     */
    private fun scheduleAlarm(id: Int, wakeUpTime: Long, destination: String, bookingRef: String) {
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        val intent = Intent("android.media.action.DISPLAY_NOTIFICATION")
        intent.setClass(this, RemindersAlarmReceiver::class.java)
        intent.addCategory("android.intent.category.DEFAULT")
        intent.putExtra("intent_key_destination", destination)
        intent.putExtra("intent_key_booking_ref", bookingRef)
        
        // The action, class and category must match those in cancelAlarms, because PendingIntent
        // matching ignores extras; with the same request code, both refer to the same alarm.
        val pendingIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // Cancelling first means a non-positive time leaves no alarm set, although the id is still
        // recorded as scheduled.
        alarmManager.cancel(pendingIntent)
        if (wakeUpTime > 0) {
            Timber.d("Notification: Firing alarm for $id and $destination and $bookingRef")
            // From KitKat on, set() may batch alarms, so setExact is used to fire at the given
            // time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, wakeUpTime, pendingIntent)
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, wakeUpTime, pendingIntent)
            }
        }
    }
    
    private fun cancelAlarms(alarmIds: Set<String>?) {
        if (alarmIds != null) {
            for (s in alarmIds) {
                val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
                val intent = Intent("android.media.action.DISPLAY_NOTIFICATION")
                intent.setClass(this, RemindersAlarmReceiver::class.java)
                intent.addCategory("android.intent.category.DEFAULT")

                // The stored strings are parsed back into the Int request codes they were made
                // from.
                val pendingIntent = PendingIntent.getBroadcast(this, s.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
                alarmManager.cancel(pendingIntent)
            }
        }
    }
    
    /**
     * enqueueWork expects the same job id on every call for this service class.
     */
    companion object {
        /**
         * Unique job ID for this service.
         */
        private var JOB_ID = 333
        
        fun enqueue(context: Context, bundle: Bundle) {
            val intentBuilt = Intent(context, RemindersTriggerService::class.java)
            intentBuilt.putExtra("dataBundle", bundle)
            JobIntentService.enqueueWork(context,
                    RemindersTriggerService::class.java,
                    JOB_ID,
                    intentBuilt)
        }
    }
}
