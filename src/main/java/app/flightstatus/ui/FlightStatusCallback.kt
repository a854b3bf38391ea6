package app.flightstatus.ui

import app.flight.status.FlightStatusData

/** The flight-status service's callback: each query it publishes is bound to the form. */
class FlightStatusCallback(private val fragment: FlightStatusFragment) {
    fun onQuery(data: FlightStatusData) {
        if (fragment.view != null) {
            fragment.bindQuery(data)
        }
    }
}
