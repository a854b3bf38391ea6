package app.triplist.addtrip.inputs

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput

/** The add-trip form's fields that the submit listener reads. */
class AddTripInputs(val bookingRef: TextInput, val lastName: TextInput)
