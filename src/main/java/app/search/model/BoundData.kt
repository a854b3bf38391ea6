/*
 * Holds one leg of a search (departure and arrival codes, a departure timestamp, two descriptions
 * and a time zone name) and carries it through an Android Parcel. Equality and hashing use the
 * departure time only through formatDate, not as the raw Long. writeToParcel and
 * CREATOR.createFromParcel must use the same field order.
 */
package app.search.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.util.formatDate

@SuppressLint("ParcelCreator")
data class BoundData(
    val depCode: String = "",
    val arrCode: String = "",
    val depTime: Long = 0,
    private val depDesc: String = "",
    private val arrDesc: String = "",
    val timeZone:String ="UTC"
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as BoundData

        if (depCode != other.depCode) return false
        if (arrCode != other.arrCode) return false
        // Two different millisecond values that give the same formatDate string still count as
        // equal here.
        if (formatDate(depTime) != formatDate(other.depTime)) return false
        if (depDesc != other.depDesc) return false
        if (arrDesc != other.arrDesc) return false
        if (timeZone != other.timeZone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = depCode.hashCode()
        result = 31 * result + arrCode.hashCode()
        // Hashes the same formatted string as equals does, so objects that are equal also hash
        // equally.
        result = 31 * result + formatDate(depTime).hashCode()
        result = 31 * result + depDesc.hashCode()
        result = 31 * result + arrDesc.hashCode()
        result = 31 * result + timeZone.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "BoundData(depCode=$depCode, arrCode=$arrCode, depTime=$depTime, depDesc=$depDesc, arrDesc=$arrDesc, timeZone=$timeZone)"
    }



    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that order,
     * so reordering either side puts values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depCode)
        parcel.writeString(arrCode)
        parcel.writeLong(depTime)
        parcel.writeString(depDesc)
        parcel.writeString(arrDesc)
        parcel.writeString(timeZone)
    }

    companion object CREATOR : Parcelable.Creator<BoundData> {
        override fun createFromParcel(parcel: Parcel): BoundData {
            // Each readString is forced non-null with !!, so a parcel holding a null string throws
            // NullPointerException.
            return BoundData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BoundData?> {
            return arrayOfNulls(size)
        }
    }
}
