/*
 * Handles the confirm button of the calendar permission dialog: it closes that dialog, then either
 * asks the system for read and write calendar access under request code 3, or, when access is
 * already held, turns the calendar switch on and saves the choice.
 */
package app.calendar

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Switch
import androidx.core.app.ActivityCompat
import app.booking.request.PermissionChecker
import app.launch.ViewIds
import app.preferences.AppPreferences
import logging.core.Logger

internal class CalendarPermissionGrantAction(private val owner: CalendarSettingsHandler) {
    fun onConfirm(dialogInterface: DialogInterface) {
        val alertDialog: AlertDialog? = owner.fragment.calendarPermissionDialog
        if (alertDialog != null) {
            alertDialog.dismiss()
        }
        // The request goes out whenever neither permission wants a rationale shown; only when one
        // does does the code go on to check what is already granted.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(owner.fragment.activity as Activity, "android.permission.WRITE_CALENDAR") &&
            !ActivityCompat.shouldShowRequestPermissionRationale(owner.fragment.activity as Activity, "android.permission.READ_CALENDAR")
        ) {
            owner.fragment.requestPermissions(arrayOf("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"), 3)
            return
        }
        // Without both permissions the request is made again and the method returns, so the switch
        // and the stored preference stay unchanged.
        if (!PermissionChecker.INSTANCE.hasCalendarPermissions(owner.fragment.activity as Activity)) {
            owner.fragment.requestPermissions(arrayOf("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"), 3)
            return
        }
        (owner.fragment.requireView().findViewById(ViewIds.calendarToggleSwitch) as Switch).setChecked(true)
        val appPreferences = AppPreferences
        val editor = appPreferences.getPreferences().edit()
        editor.putBoolean("allow_access_calendar", true)
        editor.apply()
        Logger.log("Permission Access")
    }
}
