/*
 * A mutable record of 45 nullable strings whose Parcelable form is written by hand. writeToParcel
 * writes every property in declaration order, and CREATOR reads them back in that same order
 * straight into the primary constructor. Adding, removing or moving a property therefore needs the
 * same change in the constructor, in writeToParcel and in createFromParcel, or every later value
 * lands in the wrong field. Being a data class, equals, hashCode and copy cover all 45 properties,
 * so two passes that differ only in timeZone are unequal.
 */
package app.checkin.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One passenger's boarding pass on one flight, as filled by BoardingPassJsonParser from the
 * check-in response (one property per response key) and stored with Gson inside FlightID lists.
 * Every value is kept as the text received; absent keys stay null. timeZone starts empty so the
 * parser's UTC-offset lookup finds no offset when the response gives none.
 */
data class BoardingPassData(
    var firstName: String? = null,
    var lastName: String? = null,
    var boardingPass: String? = null,
    var flight: String? = null,
    var pkPass: String? = null,
    var seat: String? = null,
    var sequenceNumber: String? = null,
    var boardingDateTime: String? = null,
    var priority: String? = null,
    var priorityNumber: String? = null,
    var source: String? = null,
    var sourceCity: String? = null,
    var destination: String? = null,
    var destinationCity: String? = null,
    var departureDateTime: String? = null,
    var arrivalDateTime: String? = null,
    var operatedBy: String? = null,
    var operatedAirlineCode: String? = null,
    var cabinComments: String? = null,
    var cabinCode: String? = null,
    var fareClass: String? = null,
    var fareBrand: String? = null,
    var baggageDropClosingTime: String? = null,
    var sourceTerminal: String? = null,
    var pnr: String? = null,
    var eTicket: String? = null,
    var frequentFlyerNumber: String? = null,
    var frequentFlyerAllianceTierCode: String? = null,
    var frequentFlyerAirlineCode: String? = null,
    var frequentFlyerAirline: String? = null,
    var frequentFlyerTierName: String? = null,
    var flightID: String? = null,
    var sourceCityCode: String? = null,
    var destinationCityCode: String? = null,
    var sourceCountryCode: String? = null,
    var sourceAirport: String? = null,
    var destinationAirport: String? = null,
    var gate: String? = null,
    var paxID: String? = null,
    var boardingGroup: String? = null,
    var ssrAndSk: String? = null,
    var voucher: String? = null,
    var destinationCountryCode: String? = null,
    var additionalTextString: String? = null,
    var timeZone: String? = ""
) : Parcelable {

    // Each writeString is one constructor position, so this sequence and the readString calls in
    // createFromParcel must stay the same length and order; null values are written too and come
    // back as null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Position 1; the order from here on matches the constructor's parameter list one for one.
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(boardingPass)
        parcel.writeString(flight)
        parcel.writeString(pkPass)
        parcel.writeString(seat)
        parcel.writeString(sequenceNumber)
        parcel.writeString(boardingDateTime)
        parcel.writeString(priority)
        parcel.writeString(priorityNumber)
        parcel.writeString(source)
        parcel.writeString(sourceCity)
        parcel.writeString(destination)
        parcel.writeString(destinationCity)
        parcel.writeString(departureDateTime)
        parcel.writeString(arrivalDateTime)
        parcel.writeString(operatedBy)
        parcel.writeString(operatedAirlineCode)
        parcel.writeString(cabinComments)
        parcel.writeString(cabinCode)
        parcel.writeString(fareClass)
        parcel.writeString(fareBrand)
        // Date-times and closing times are written as received, so their text format survives the
        // round trip unchanged.
        parcel.writeString(baggageDropClosingTime)
        parcel.writeString(sourceTerminal)
        parcel.writeString(pnr)
        parcel.writeString(eTicket)
        parcel.writeString(frequentFlyerNumber)
        parcel.writeString(frequentFlyerAllianceTierCode)
        parcel.writeString(frequentFlyerAirlineCode)
        parcel.writeString(frequentFlyerAirline)
        parcel.writeString(frequentFlyerTierName)
        parcel.writeString(flightID)
        parcel.writeString(sourceCityCode)
        parcel.writeString(destinationCityCode)
        parcel.writeString(sourceCountryCode)
        parcel.writeString(sourceAirport)
        parcel.writeString(destinationAirport)
        parcel.writeString(gate)
        parcel.writeString(paxID)
        parcel.writeString(boardingGroup)
        parcel.writeString(ssrAndSk)
        parcel.writeString(voucher)
        parcel.writeString(destinationCountryCode)
        parcel.writeString(additionalTextString)
        // Last position. A null written here reads back as null, not as the empty default, because
        // createFromParcel passes every argument explicitly, so no constructor default applies on
        // unparcelling.
        parcel.writeString(timeZone)
    }

    // Zero: the parcel holds only strings, no file descriptors.
    override fun describeContents(): Int = 0

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // when it recreates the object from a parcel.
    companion object CREATOR : Parcelable.Creator<BoardingPassData> {
        // Reads the strings back in constructor order, the order writeToParcel wrote them.
        override fun createFromParcel(parcel: Parcel): BoardingPassData = BoardingPassData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        /**
         * Entries start null; the framework fills them as it reads each element.
         */
        override fun newArray(size: Int): Array<BoardingPassData?> = arrayOfNulls(size)
    }
}
