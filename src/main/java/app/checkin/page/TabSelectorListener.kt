package app.checkin.page

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import app.checkin.R

/**
 * An identification tab (REC_LOC, E_TKT, FF_NUM by position in indexToKeyMap) shows its number
 * field (and the airline for a frequent-flyer number), hides the others and makes the service's
 * form of identification follow it.
 */
class TabSelectorListener(private val fragment: CheckinFragment) : (String, Int) -> Unit {
    override fun invoke(title: String, position: Int) {
        val formCode = fragment.indexToKeyMap[position] ?: return
        val view = fragment.view ?: return
        fragment.currentIdType = when (formCode) {
            fragment.recLocCode -> fragment.bookingRefCode
            fragment.eTicketCode -> fragment.ticketCode
            else -> fragment.frequentFlyerCode
        }
        view.findViewById<TextInput>(R.id.bookingReference).visibility = visibleIf(formCode == fragment.recLocCode)
        view.findViewById<TextInput>(R.id.eticketNumber).visibility = visibleIf(formCode == fragment.eTicketCode)
        view.findViewById<TextInput>(R.id.frequentFlyerNumber).visibility = visibleIf(formCode == fragment.frequentFlyerNumberCode)
        view.findViewById<TextView>(R.id.airlineLabel).visibility = visibleIf(formCode == fragment.frequentFlyerNumberCode)
        view.findViewById<Spinner>(R.id.airlineSpinner).visibility = visibleIf(formCode == fragment.frequentFlyerNumberCode)
        fragment.checkinService.selectForm(formCode)
    }

    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE
}
