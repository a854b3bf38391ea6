package app.calendar

import android.content.DialogInterface
import android.widget.Switch
import app.launch.ViewIds
import app.resources.cache.ResourceCache
import i.a.a.a_2

/**
 * Buttons of the calendar permission dialog: allow runs CalendarPermissionGrantAction.onConfirm;
 * don't allow turns the calendar switch back off.
 */
internal class CalendarSettingsHandler(val fragment: SettingsFragment) : (a_2<out DialogInterface>) -> Unit {
    override fun invoke(builder: a_2<out DialogInterface>) {
        builder.b(ResourceCache.getString("tx_merciapps_allow")) { CalendarPermissionGrantAction(this).onConfirm(it) }
        builder.a(ResourceCache.getString("tx_merciapps_dont_allow")) {
            fragment.requireView().findViewById<Switch>(ViewIds.calendarToggleSwitch).setChecked(false)
        }
    }
}
