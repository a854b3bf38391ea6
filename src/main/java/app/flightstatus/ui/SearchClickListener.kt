/*
 * Handles a tap on the flight status search button: it checks connectivity, splits the typed text
 * into an airline code and a flight number, and builds the request with FlightStatusRequest. It
 * then opens the result in the fragment's web view. Input that is too short puts an error on the
 * input field, and having no connection shows an error toast.
 */
package app.flightstatus.ui

import android.view.View
import android.widget.Toast
import app.util.DrawableLoader
import app.resources.cache.ResourceCache
import app.resources2.ResourceIds
import app.flight.status.FlightStatusData
import app.booking.request.FlightStatusRequest
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import es.dmoral.toasty.Toasty

/**
 * This class handles the search click events on the flight status.
 */
internal class SearchClickListener(private val fragment: FlightStatusFragment, private val data: FlightStatusData) : View.OnClickListener {

    override fun onClick(v: View) {
        if(DrawableLoader.isConnected(fragment.safeContext)) {
            val lastEntered = fragment.requireView().findViewById<TextInput>(ResourceIds.flightNumberText).textInputEditText.text.toString().length

            // At least four characters are needed, which leaves two for the airline code and at
            // least two for the number.
            if (lastEntered > 3) {
                // The text is split at index 2: "AB123" gives the airline code "AB" and the flight
                // number "123".
                val airlineCode = fragment.requireView().findViewById<TextInput>(ResourceIds.flightNumberText).textInputEditText.text.toString().substring(0, 2)
                val flightNumber = fragment.requireView().findViewById<TextInput>(ResourceIds.flightNumberText).textInputEditText.text.toString().substring(2, lastEntered)

                // The request pairs a URL with POST parameters, and it uses the departure time of
                // the data bound through bindSearchButton.
                val flightStatusRequest = FlightStatusRequest.buildFlightStatusRequest(
                    fragment.safeContext,
                    flightNumber,
                    data.calendarData.depTime,
                    airlineCode
                )

                val requestUrl = flightStatusRequest.first
                val params = flightStatusRequest.second

                fragment.openWebView(requestUrl, params)
            } else {
                // Show the error on the flight number input
                fragment.requireView().findViewById<TextInput>(ResourceIds.flightNumberText).error = ResourceCache.instance.getString("tx_merciapps_msg_flight_info_error")
            }
        } else {
            // Show the no internet connection message
            Toasty.error(
                fragment.safeContext,
                ResourceCache.instance.getString("tx_merciapps_no_internet"),
                Toast.LENGTH_LONG,
                false
            ).show()
        }
    }
}
