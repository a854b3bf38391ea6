package app.checkin.service

import app.cache.card.FlightParamKeys
import app.checkin.form.CheckinObject
import app.checkin.page.CheckinServiceListener
import app.resources.cache.ResourceCache

/**
 * Keeps the check-in form's object (form of identification, airline, departure date, boarding
 * point, passenger) and tells its listener when it changes: once it is connected and subscribed,
 * the listener gets the object to bind, and after submit it gets the filled object to open (the
 * listener lets the form be sent again once the page is open).
 */
class CheckinService {
    private var listener: CheckinServiceListener? = null
    private var subscribed = false
    private var connected = false
    private val checkinObject = CheckinObject()

    fun setListener(listener: CheckinServiceListener) {
        this.listener = listener
    }

    /** The first connect starts the object: the first form of ssciIdcForms, the page title, now. */
    fun connect() {
        if (connected) return
        val firstForm = ResourceCache.instance.getConfig("ssciIdcForms").split(",").firstOrNull { formOf(it) != null }
        checkinObject.formOfIdentification = formOf(firstForm ?: "") ?: FlightParamKeys.getBookingRef()
        checkinObject.setHeaderTitle(ResourceCache.instance.getLabel("tx_merciapps_mytrip_checkin"))
        checkinObject.setTime(System.currentTimeMillis())
        checkinObject.setInitialized(true)
        connected = true
    }

    fun subscribe() {
        subscribed = true
        publish()
    }

    fun unsubscribe() {
        subscribed = false
    }

    /** A tab's form code (REC_LOC, E_TKT, FF_NUM) becomes the form of identification. */
    fun selectForm(formCode: String) {
        val form = formOf(formCode) ?: return
        if (form != checkinObject.formOfIdentification) {
            checkinObject.formOfIdentification = form
            publish()
        }
    }

    fun selectAirline(airlineCode: String) {
        checkinObject.airlineCode = airlineCode
    }

    fun selectDepartureDate(time: Long) {
        checkinObject.setTime(time)
    }

    fun selectAirport(airportCode: String) {
        checkinObject.depAirportIATA = airportCode
    }

    fun submit(lastName: String, firstName: String, eTicketNumber: String, bookingRef: String,
               freqFlyerNumber: String, identificationFormMap: Map<String, List<String>>) {
        checkinObject.lastName = lastName
        checkinObject.firstName = firstName
        checkinObject.eTicketNumber = eTicketNumber
        checkinObject.bookingRef = bookingRef
        checkinObject.freqFlyerNumber = freqFlyerNumber
        checkinObject.identificationFormMap = identificationFormMap
        listener?.onSubmitted(checkinObject)
    }

    private fun publish() {
        if (subscribed && connected) {
            listener?.onObjectChanged(checkinObject)
        }
    }

    private fun formOf(formCode: String): String? = when (formCode) {
        "REC_LOC" -> FlightParamKeys.getBookingRef()
        "E_TKT" -> FlightParamKeys.getTicket()
        "FF_NUM" -> FlightParamKeys.getFfCode()
        else -> null
    }
}
