package app.calendar

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.widget.Switch
import android.widget.Toast
import app.launch.ViewIds
import app.resources.cache.ResourceCache
import org.jetbrains.anko.AlertBuilder

/**
 * Buttons of the notification access dialog: "Settings" opens the app's notification settings;
 * cancel turns the changed switch (preference "marketing" or "reminders") back off and shows message.
 */
internal class NotificationAccessListener(
    private val owner: SettingsFragment,
    private val message: String,
    private val preference: String
) : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.positiveButton(ResourceCache.getString("tx_merciapps_settings")) {
            owner.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, owner.safeContext.packageName))
        }
        builder.negativeButton(ResourceCache.getString("tx_merciapps_cancel")) {
            val switchId = if (preference == "marketing") ViewIds.notificationToggleSwitch else ViewIds.remindersToggleSwitch
            owner.requireView().findViewById<Switch>(switchId).setChecked(false)
            Toast.makeText(owner.safeContext, message, Toast.LENGTH_LONG).show()
        }
    }
}
