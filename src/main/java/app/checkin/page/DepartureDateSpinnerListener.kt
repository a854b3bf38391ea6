package app.checkin.page

import android.view.View
import android.widget.AdapterView

/** The chosen departure day (spinner position to epoch millis through dateMap) goes to the service. */
class DepartureDateSpinnerListener(private val fragment: CheckinFragment, private val dateMap: Map<Int, Long>) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dateMap[position]?.let { fragment.checkinService.selectDepartureDate(it) }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
