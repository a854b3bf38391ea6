/*
 * Turns push events from appStore into posted system notifications. Once subscribe() registers the
 * handler, each non-null state goes from newState to handleState. handleState fetches the
 * NotificationManager, makes sure the default channel exists on Android O and later, and passes a
 * notification with a non-empty body to showNotification. showNotification builds a launch intent
 * that depends on the Navigator stack depth, wraps it in a one-shot PendingIntent and posts the
 * notification. After posting, registerBus dispatches ResetEvent and unsubscribes, so the handler
 * stops receiving states after one shown notification. RemindersReceiverService also calls
 * resolveIconRes to pick its small icon.
 */
package com.dalrotia.mercimdp.services.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import app.push.PushNotification
import core.mobile.common.feature.redux.actions.ResetEvent
import app.common.core.feature.redux.state.PushNotificationState as PushEvent
import ui.style.StyleKit
import app.navigation.Navigator
import app.store.appStore

import com.dalrotia.mercimdp.activities.LaunchActivity
import com.dalrotia.mercimdp.activities.MainActivity

import jp.co.jal.inbound.R

import timber.log.Timber

import org.rekotlin.StoreSubscriber

/**
 * Receives PushEvent values through newState(event) and turns each one with a non-empty body into a
 * system notification.
 */
class FcmPushHandler(private val context: Context) : StoreSubscriber<PushEvent?> {

    /**
     * Set on every handleState call; createChannel and showNotification read it, so calling either
     * before handleState throws UninitializedPropertyAccessException.
     */
    private lateinit var notificationManager: NotificationManager
    private val promoKey = "promo"
    private val externalUrlKey = "external-url"
    /**
     * RemindersReceiverService posts to the same channel id, so both kinds of notification share
     * one channel.
     */
    private val channelId = "channel_default_id"
    private val channelName = "channel_default"


    fun handleState(state: PushEvent) {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }
        // An empty body posts nothing and never reaches registerBus, so the subscription stays
        // active and the next state is handled too.
        if (state.notification.body.isNotEmpty()) {
            showNotification(state.notification)
        }
    }

    /**
     * Reached only after a notification is posted: it dispatches ResetEvent and then removes this
     * handler from appStore, so no more states arrive until subscribe is called again.
     */
    fun registerBus() {
        appStore.dispatch(ResetEvent())
        appStore.unsubscribe(this)
    }

    override fun newState(event: PushEvent?) {
        if (event != null) {
            handleState(event)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel() {
        val mChannel = NotificationChannel(
                channelId, // The id of the channel.
                channelName, // The user-visible name of the channel.
                NotificationManager.IMPORTANCE_DEFAULT //Set the importance level
        )
        notificationManager.createNotificationChannel(mChannel)
    }

    fun showNotification(pushNotification: PushNotification) {
        val intent = buildIntent(pushNotification)
        postNotification(intent, pushNotification)
    }

    private fun postNotification(intent: Intent, pushNotification: PushNotification) {
        var titleNotification = ""
        var bodyNotification = ""
        // Each message has its own id and request code, so it keeps its own intent and target.
        val notificationId = System.currentTimeMillis().toInt()
        // toInt keeps only the low 32 bits of the millisecond timestamp, so the value can be
        // negative; it serves as both notification id and request code, and FLAG_ONE_SHOT lets the
        // PendingIntent be sent once.
        var pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationExpandedStyle = NotificationCompat.BigTextStyle()
        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.icon)
        // Falls back to black when StyleKit has no primaryColor, so Color.parseColor always gets a
        // string.
        val primaryColor = StyleKit.helper.translate("primaryColor") ?: "#000000"
        titleNotification= pushNotification.title
        bodyNotification = pushNotification.body
        notificationExpandedStyle.setBigContentTitle(titleNotification)
        notificationExpandedStyle.bigText(bodyNotification)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        notificationBuilder.setSmallIcon(resolveIconRes(R.drawable.ic_notification))
        notificationBuilder.setContentText(bodyNotification)
        notificationBuilder.setContentTitle(titleNotification)
        notificationBuilder.setLargeIcon(bitmap)
        notificationBuilder.setColor(Color.parseColor(primaryColor))
        notificationBuilder.setStyle(notificationExpandedStyle)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationManager.notify(notificationId, notificationBuilder.build())
        Timber.d("Notification Sent")
        registerBus()
    }

    fun subscribe() {
        appStore.subscribe(this, TripListExtractor.instance)
    }

    private fun buildIntent(pushNotification: PushNotification): Intent {
        val intent = Intent()
        when {
            // With fewer than two entries on the Navigator stack, a tap opens LaunchActivity in a
            // fresh task that clears any existing one; otherwise MainActivity is started with no
            // extra flags.
            Navigator.getStack().size < 2 -> {
                intent.putExtra("PushNotification", pushNotification)
                intent.setClass(context, LaunchActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            else -> {
                intent.putExtra("PushNotification", pushNotification)
                intent.setClass(context, MainActivity::class.java)
            }

        }
        return intent
    }

    /**
     * Returns iconRes only on Lollipop or later and when Build.BRAND, upper-cased, contains none
     * of HUAWEI, SAMSUNG or OPPO; otherwise it returns R.mipmap.icon. For example, BRAND "samsung"
     * becomes "SAMSUNG", matches, and gets R.mipmap.icon.
     */
    fun resolveIconRes(iconRes: Int) : Int {
        var isDeviceCompatible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        val deviceBrand = Build.BRAND.toUpperCase()
        if(    deviceBrand.contains("HUAWEI")
            || deviceBrand.contains("SAMSUNG")
            || deviceBrand.contains("OPPO")
        ) {
            isDeviceCompatible = false
        }
        return if (isDeviceCompatible) iconRes else R.mipmap.icon
    }
}
