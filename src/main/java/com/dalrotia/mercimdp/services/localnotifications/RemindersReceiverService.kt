/*
 * Handles a check-in reminder alarm as JobIntentService work and posts a local notification for
 * the trip's check-in. When ResourceCache is empty, the theme is first loaded from bundled assets
 * and the app data is brought in. It does this either by waiting for the siteParams event on
 * DataStore.eventBus or through DynamicResourceLoader.loadAppData, and showCheckinNotification
 * then runs from that callback. With a filled cache the notification is built at once. It is
 * posted only when the notifyCheckin parameter is on, the local-notification preference is
 * enabled, and the intent carries both a destination and a booking reference.
 */
package com.dalrotia.mercimdp.services.localnotifications

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build

import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat

import app.cache.bridge.SessionState
import app.cache.resource.DynamicResourceLoader
import core.app.base.common.storage.DataStore
import app.preferences.AppPreferences
import app.resources.cache.ResourceCache
import ui.style.StyleKit
import app.util.formatValues
import app.util.toBoolean
import app.util.toIntOrZero

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAsset
import com.dalrotia.mercimdp.activities.LaunchActivity
import com.dalrotia.mercimdp.services.fcm.FcmPushHandler

import jp.co.jal.inbound.R

import timber.log.Timber

class RemindersReceiverService : JobIntentService() {
    
    override fun onHandleWork(intent: Intent) {
        if (ResourceCache.isCacheEmpty()) {
            // The theme is loaded before the notification is built, because
            // showCheckinNotification reads primaryColor from StyleKit.
            loadThemeConfig()
            checkDataAndProcess(intent)
        } else {
            showCheckinNotification(intent)
        }
    }
    
    private fun checkDataAndProcess(intent: Intent) {
        val sharedPrefExistingData = AppPreferences.preferences()
        // The defaults are false and -1, so on a device where nothing was stored the loadAppData
        // branch is taken.
        val dbIsPresent = sharedPrefExistingData.getBoolean("DB_DATA_IS_PRESENT", false)
        val storedAppVersion = sharedPrefExistingData.getInt("storedAppVersion", -1)
        
        // Only when the DB flag is set and the stored int equals the device id converted with
        // toIntOrZero does the service wait for siteParams instead of loading app data.
        if (dbIsPresent && storedAppVersion == SessionState.getDeviceId().toIntOrZero()) {
            // The Boolean passed to the callback is ignored; the notification is attempted
            // whenever the callback is invoked.
            subscribeSiteParams { showCheckinNotification(intent) }
        } else {
            DynamicResourceLoader.loadAppData(applicationContext, SessionState.getLanguage()) {
                showCheckinNotification(intent)
            }
        }
    }
    
    private fun loadThemeConfig() {
        val colorsJson = applicationContext.readAsset("colors.json")
        val fontsJson = applicationContext.readAsset("fonts.json")
        
        // If either asset cannot be read, StyleKit is not loaded from the assets at all.
        if (colorsJson != null && fontsJson != null) {
            StyleKit.helper.load(colorsJson, fontsJson)
        }
    }
    
    @TargetApi(Build.VERSION_CODES.O)
    private fun createDefaultChannel(context: Context) {
        // This is the id the builder below posts to, so on O and later the channel must exist
        // before notify is called.
        val channelId = "channel_default_id"
        val channelName = context.getString(R.string.app_name)
        val channelImportance = NotificationManager.IMPORTANCE_DEFAULT
        
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel(channelId, channelName, channelImportance)
        notificationManager.createNotificationChannel(notificationChannel)
    }
    
    private fun showCheckinNotification(intent: Intent) {
        Timber.d("${ResourceCache.getParameter("notifyCheckin").toBoolean()}")
        // The same parameter is read twice, once for the log line and once for this check.
        if (ResourceCache.getParameter("notifyCheckin").toBoolean()) {
            val sharedPrefExistingData = AppPreferences.preferences()
            // Local notifications count as enabled when the preference was never written.
            val isActive: Boolean = sharedPrefExistingData.getBoolean("pref_local_notification", true)
            val destination = intent.getStringExtra("intent_key_destination")
            val bookingRef = intent.getStringExtra("intent_key_booking_ref")
            if (isActive && !destination.isNullOrEmpty() && !bookingRef.isNullOrEmpty()) {
                Timber.d("Notification : Alarm received for $destination and $bookingRef")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createDefaultChannel(applicationContext)
                }
                
                val notificationIntent = Intent(applicationContext, LaunchActivity::class.java)
                // The extra key that carried the destination in the alarm intent is reused here to
                // pass the fixed value MYTRIPS to LaunchActivity.
                notificationIntent.putExtra("intent_key_destination", "MYTRIPS")
                
                // Get values for the notification.
                val messageTitle: String = applicationContext.getString(R.string.app_name)
                val messageBody = ResourceCache.getLabel("tx_merciapps_localnotification_checkin_open_title")
                // formatValues fills the label with the destination first and the app name second.
                val bodyCustomizedMessage = ResourceCache.getLabel("tx_merciapps_local_notification_checkin_open").formatValues(mutableListOf(destination, messageTitle))
                // The request code is bookingRef.hashCode(), so every reminder for one booking
                // uses the same code.
                val pendingIntent = PendingIntent.getActivity(
                        applicationContext,
                        bookingRef.hashCode(),
                        notificationIntent,
                        PendingIntent.FLAG_ONE_SHOT
                )
                
                val notificationBuilder = NotificationCompat.Builder(
                        applicationContext,
                        "channel_default_id"
                )
                val primaryColor = StyleKit.helper.translate("primaryColor") ?: "#000000"
                notificationBuilder.setContentTitle(messageBody)
                // A fresh FcmPushHandler is created only to reuse its brand check; it is not
                // subscribed to the store.
                notificationBuilder.setSmallIcon(FcmPushHandler(applicationContext).resolveIconRes(R.drawable.img_app_icon_notification))
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, R.drawable.img_notification_check_in))
                notificationBuilder.setColor(Color.parseColor(primaryColor))
                notificationBuilder.setContentText(bodyCustomizedMessage)
                notificationBuilder.setTicker(bodyCustomizedMessage)
                notificationBuilder.setAutoCancel(true)
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(bodyCustomizedMessage)
                notificationBuilder.setStyle(bigTextStyle)
                notificationBuilder.setContentIntent(pendingIntent)
                
                val notification = notificationBuilder.build()
                val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
                        as NotificationManager
                // Int addition wraps on overflow. The same booking and destination always give the
                // same id, so a repeated reminder replaces the one already shown instead of adding
                // another.
                val notificationId = bookingRef.hashCode() + destination.hashCode()
                notificationManager.notify(notificationId, notification)
            }
        }
    }
    
    private fun subscribeSiteParams(callback: (Boolean) -> Unit) {
        DataStore.eventBus.subscribe("siteParams", StoreLabelsCallback(callback))
    }
    
    /**
     * dispatch calls showCheckinNotification directly, skipping the cache check and data loading
     * that onHandleWork does first.
     */
    companion object {
        /** The Java loaders (AppDataLoader, ReminderForwarder) hand the alarm's intent on here. */
        @JvmStatic
        fun dispatch(service: RemindersReceiverService, intent: Intent) = service.showCheckinNotification(intent)
    }
}
