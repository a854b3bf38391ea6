package app.calendar

import android.content.DialogInterface
import android.widget.Switch
import app.launch.ViewIds
import app.resources.cache.ResourceCache
import org.jetbrains.anko.AlertBuilder

/**
 * Buttons of the calendar permission dialog: allow runs CalendarPermissionGrantAction.onConfirm;
 * don't allow turns the calendar switch back off.
 */
internal class CalendarSettingsHandler(val fragment: SettingsFragment) : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.positiveButton(ResourceCache.getString("tx_merciapps_allow")) { CalendarPermissionGrantAction(this).onConfirm(it) }
        builder.negativeButton(ResourceCache.getString("tx_merciapps_dont_allow")) {
            fragment.requireView().findViewById<Switch>(ViewIds.calendarToggleSwitch).setChecked(false)
        }
    }
}
