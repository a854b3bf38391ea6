/*
 * Builds a booking-reference form in code: a vertical layout holding two text inputs and a button.
 * The last-name field starts with the value stored under "ADD_TRIP_LAST_NAME". The button's
 * listener gets both inputs plus a holder that weakly references this dialog and carries its tag.
 * That holder's readiness check calls validate. newInstance is the only place the submit callback
 * is set.
 */
package app.triplist.addtrip.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.preferences.AppPreferences
import app.resources.cache.ResourceCache
import app.triplist.addtrip.inputs.AddTripInputs
import app.triplist.addtrip.listener.AddTripClickListener
import app.triplist.addtrip.listener.AddTripHolder
import app.triplist.recloc.isValidRecLoc
import app.triplist.recloc.parseRecLocConfig
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput

/**
 * Asks for a booking reference and a last name. The reference must have one of the lengths of
 * parameter recLocLength ("6|8" allows 6 or 8), the last name must not be empty. A valid form is
 * handed to [submitCallback] (request number, booking reference, last name) and the dialog closes.
 */
class AddTripDialog : DialogFragment() {
    /**
     * Assigned in onCreateView. Reading them earlier, as validate does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addTripRefInput: TextInput
    lateinit var addTripLastNameInput: TextInput
    lateinit var addTripButton: ActionButton
    /**
     * A no-op default, so submitCallback never returns null even when newInstance was not used.
     */
    private var onSubmit: (String, String, String) -> Unit = { _, _, _ -> }

    fun submitCallback(): (String, String, String) -> Unit = onSubmit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val form = LinearLayout(context)
        form.orientation = LinearLayout.VERTICAL
        addTripRefInput = TextInput(context)
        addTripRefInput.textInputLabel.text = ResourceCache.getLabel("tx_merciapps_booking_reference")
        addTripLastNameInput = TextInput(context)
        addTripLastNameInput.textInputLabel.text = ResourceCache.getLabel("tx_merciapps_placeholder_lastname")
        // Prefills the stored last name, or empty text when none is stored.
        addTripLastNameInput.textInputEditText.setText(AppPreferences.prefs.getString("ADD_TRIP_LAST_NAME", ""))
        addTripButton = ActionButton(context)
        addTripButton.text = ResourceCache.getLabel("tx_merciapps_add_trip")
        // The fragment tag becomes the holder's refNumber. A dialog shown without a tag passes an
        // empty string.
        addTripButton.setOnClickListener(
            AddTripClickListener(AddTripInputs(addTripRefInput, addTripLastNameInput), AddTripHolder(this, tag ?: ""))
        )
        form.addView(addTripRefInput)
        form.addView(addTripLastNameInput)
        form.addView(addTripButton)
        return form
    }

    /** Checks both fields; a wrong one shows the form's message and the result is false. */
    fun validate(): Boolean {
        // The parameter is parsed on every check, so a changed recLocLength applies to the next
        // tap.
        val recLocConfig = ResourceCache.getValue("recLocLength").parseRecLocConfig()
        // Trimmed before checking, so " ABC123 " is judged as six characters.
        val bookingRef = addTripRefInput.textInputEditText.text.toString().trim()
        // Both fields are always checked, so both error messages can show at once.
        var valid = true
        if (!bookingRef.isValidRecLoc(recLocConfig.recLocLengthList)) {
            addTripRefInput.setError(ResourceCache.getLabel("tx_merciapps_invalid_booking_ref"))
            valid = false
        } else {
            addTripRefInput.clearError()
        }
        // Blank means empty or whitespace only, so "   " fails. The error reuses the placeholder
        // label.
        if (addTripLastNameInput.textInputEditText.text.toString().isBlank()) {
            addTripLastNameInput.setError(ResourceCache.getLabel("tx_merciapps_placeholder_lastname"))
            valid = false
        } else {
            addTripLastNameInput.clearError()
        }
        return valid
    }

    /**
     * Unlike dismiss, this does not throw IllegalStateException after the activity's state is
     * saved; the dismissal may then be lost from saved state.
     */
    fun close() = dismissAllowingStateLoss()

    companion object {
        @JvmStatic
        fun newInstance(onSubmit: (String, String, String) -> Unit): AddTripDialog {
            val dialog = AddTripDialog()
            dialog.onSubmit = onSubmit
            return dialog
        }
    }
}
