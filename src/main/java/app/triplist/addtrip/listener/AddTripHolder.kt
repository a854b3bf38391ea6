package app.triplist.addtrip.listener

import app.triplist.addtrip.dialog.AddTripDialog
import java.lang.ref.WeakReference

/**
 * Ties the submit button to its dialog: ready only while the dialog is there and its form passes
 * the checks (which show their messages on the fields); [refNumber] is handed on with the entries.
 */
class AddTripHolder(dialog: AddTripDialog, private val refNumber: String) {
    private val dialog = WeakReference(dialog)

    fun isReady(): Boolean = dialog.get()?.validate() ?: false

    fun dialogRef(): WeakReference<AddTripDialog> = dialog

    fun refNumber(): String = refNumber
}
