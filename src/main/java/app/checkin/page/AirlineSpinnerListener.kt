package app.checkin.page

import android.view.View
import android.widget.AdapterView

/** The chosen airline (spinner position to code through airlineIndexMap) goes to the service. */
class AirlineSpinnerListener(private val fragment: CheckinFragment, private val airlineIndexMap: Map<Int, String>) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        airlineIndexMap[position]?.let { fragment.checkinService.selectAirline(it) }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
