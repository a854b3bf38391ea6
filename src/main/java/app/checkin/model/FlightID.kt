/*
 * FlightID carries one flight's data, its BoardingPassData list, locations and codes, date, timing
 * and trip flags, flightID and pnr, and implements Parcelable so it can travel inside an Android
 * Parcel. writeToParcel flattens the fields in a fixed order and CREATOR.createFromParcel reads
 * them back in exactly that order. A parcel has no field names, so the two must be changed
 * together. As a data class it also gets equals, hashCode and copy over all fifteen constructor
 * properties.
 */
package app.checkin.model;

import android.os.Parcel;
import android.os.Parcelable;

data class FlightID(
    var paxIDs : ArrayList<BoardingPassData> = ArrayList(),
    var departureLocation : String? = null,
    var departureLocationIATA : String? = null,
    var arrivalLocation : String? = null,
    var arrivalLocationIATA : String? = null,
    var paxIDLength : Int = 0,
    var date : String? = null,
    var arrivalCityIATA : String? = null,
    var arrivalCountryIATA : String? = null,
    var isPastFlight : Boolean? = null,
    var departureInMillis : Long? = null,
    var flightID : String? = null,
    var pastTrip : Boolean = false,
    var time : Long = 0,
    var pnr : String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list goes in as its size followed by each element, so the reader knows how many
        // BoardingPassData to read back.
        parcel.writeInt(paxIDs.size)
        for (paxID in paxIDs) {
            paxID.writeToParcel(parcel, 0)
        }
        parcel.writeString(departureLocation)
        parcel.writeString(departureLocationIATA)
        parcel.writeString(arrivalLocation)
        parcel.writeString(arrivalLocationIATA)
        parcel.writeInt(paxIDLength)
        parcel.writeString(date)
        parcel.writeString(arrivalCityIATA)
        parcel.writeString(arrivalCountryIATA)
        // Nullable values are written as a presence flag followed by the value
        val isPastFlight = isPastFlight
        // For false this writes 1 then 0; for null it writes only 0, and the reader then skips the
        // value read.
        if (isPastFlight != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isPastFlight) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val departureInMillis = departureInMillis
        if (departureInMillis != null) {
            parcel.writeInt(1)
            parcel.writeLong(departureInMillis)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(flightID)
        // A non-null Boolean needs no presence flag and is written as 1 or 0.
        parcel.writeInt(if (pastTrip) 1 else 0)
        parcel.writeLong(time)
        parcel.writeString(pnr)
    }

    /**
     * 0 means the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightID> {
        override fun createFromParcel(parcel: Parcel): FlightID {
            // Counts down from the written size, and each BoardingPassData.CREATOR call consumes
            // that element's fields before the next begins.
            var count = parcel.readInt()
            val paxIDs = ArrayList<BoardingPassData>(count)
            while (count != 0) {
                paxIDs.add(BoardingPassData.CREATOR.createFromParcel(parcel))
                count--
            }
            // Kotlin evaluates these arguments left to right, so each read lines up with the write
            // order above; each flag read decides whether the next int or long is read at all.
            return FlightID(
                    paxIDs,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<FlightID?> {
            return arrayOfNulls(size)
        }
    }


}
