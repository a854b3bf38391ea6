package trip.model

import android.os.Parcel
import android.os.Parcelable
import app.checkin.model.BoardingPassData
import com.google.gson.annotations.SerializedName

/**
 * One flight of a trip. TripListStore builds it with Gson from each object of the trip's
 * "watchData" array (times are epoch milliseconds; the array names the departure time
 * "departureDateTime"), then sets the flight-status, past and boarding-pass flags. Equal segments
 * are equal keys, so it can key the segment-card map of FlightStatusTracker.
 */
data class TripSegment(
    var id: String? = null,
    var code: String? = null,
    var airlineCode: String = "",
    var flightNumber: String = "",
    @SerializedName(value = "departureMillis", alternate = ["departureDateTime"])
    var departureMillis: Long = 0L,
    var arrivalMillis: Long = 0L,
    var scheduledDepartureMillis: Long = 0L,
    var scheduledArrivalMillis: Long = 0L,
    var durationMillis: Long = 0L,
    var isCheckinAvailable: Boolean = false,
    var bookingClass: String? = null,
    var terminal: String = "",
    var detailsText: String? = null,
    var depAirportIata: String? = null,
    var depAirportCode: String? = null,
    var arrAirportIata: String? = null,
    var arrAirportCode: String? = null,
    var depCityName: String? = null,
    var arrCityName: String? = null,
    var airportCode: String? = null,
    var cityCode: String? = null,
    var showFlightStatus: Boolean = false,
    var isPastSegment: Boolean = false,
    /** Boarding passes of this segment's passengers, set by accept(). */
    var boardingPasses: ArrayList<BoardingPassData> = ArrayList()
) : Parcelable {

    /** Keeps the given boarding passes as this segment's passes. */
    fun accept(passes: ArrayList<BoardingPassData>) {
        boardingPasses = passes
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(airlineCode)
        parcel.writeString(flightNumber)
        parcel.writeLong(departureMillis)
        parcel.writeLong(arrivalMillis)
        parcel.writeLong(scheduledDepartureMillis)
        parcel.writeLong(scheduledArrivalMillis)
        parcel.writeLong(durationMillis)
        parcel.writeInt(if (isCheckinAvailable) 1 else 0)
        parcel.writeString(bookingClass)
        parcel.writeString(terminal)
        parcel.writeString(detailsText)
        parcel.writeString(depAirportIata)
        parcel.writeString(depAirportCode)
        parcel.writeString(arrAirportIata)
        parcel.writeString(arrAirportCode)
        parcel.writeString(depCityName)
        parcel.writeString(arrCityName)
        parcel.writeString(airportCode)
        parcel.writeString(cityCode)
        parcel.writeInt(if (showFlightStatus) 1 else 0)
        parcel.writeInt(if (isPastSegment) 1 else 0)
        // Count first, then each pass, so the reader knows how many to rebuild.
        parcel.writeInt(boardingPasses.size)
        for (pass in boardingPasses) {
            pass.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TripSegment> {
        // Arguments are evaluated left to right, the order writeToParcel wrote them.
        override fun createFromParcel(parcel: Parcel): TripSegment = TripSegment(
                parcel.readString(),
                parcel.readString(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                readPasses(parcel))

        private fun readPasses(parcel: Parcel): ArrayList<BoardingPassData> {
            val count = parcel.readInt()
            val passes = ArrayList<BoardingPassData>(count)
            for (i in 0 until count) {
                passes.add(BoardingPassData.CREATOR.createFromParcel(parcel))
            }
            return passes
        }

        override fun newArray(size: Int): Array<TripSegment?> = arrayOfNulls(size)
    }
}
