/*
 * Handles the add-trip submit click. When the host is ready, it saves the last-name input to app
 * preferences, then passes the reference number and the dialog's trimmed reference and last-name
 * inputs to the dialog's submit callback and closes the dialog.
 */
package app.triplist.addtrip.listener

import android.view.View
import androidx.core.content.edit
import app.preferences.AppPreferences
import app.triplist.addtrip.inputs.AddTripInputs

internal class AddTripClickListener(
    private val inputs: AddTripInputs,
    private val host: AddTripHolder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!host.isReady()) return

        // Stored untrimmed, unlike the values sent to the callback.
        AppPreferences.prefs.edit {
            putString("ADD_TRIP_LAST_NAME", inputs.lastName.textInputEditText.text.toString())
        }

        // If the dialog reference has been cleared, nothing is submitted, though the preference
        // write above has already happened.
        host.dialogRef().get()?.let { dialog ->
            dialog.submitCallback().invoke(
                host.refNumber(),
                dialog.addTripRefInput.textInputEditText.text.toString().trim(),
                dialog.addTripLastNameInput.textInputEditText.text.toString().trim(),
            )
            dialog.close()
        }
    }
}
