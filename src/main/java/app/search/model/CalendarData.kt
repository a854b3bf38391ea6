/*
 * Holds a trip's departure and arrival dates as separate date, month, year and day strings, plus
 * millisecond times, a trip type, a min/max active time range and two (time, zone id) pairs. It
 * carries all of this through an Android Parcel. Equality and hashing ignore the active range and
 * both time pairs. writeToParcel and CREATOR.createFromParcel must keep the same field order.
 */
package app.search.model

import android.os.Parcel
import android.os.Parcelable

data class CalendarData(
    var depDate: String = "",
    var depMonth: String = "",
    var depYear: String = "",
    var depDay: String = "",
    var arrDate: String = "",
    var arrMonth: String = "",
    var arrYear: String = "",
    var arrDay: String = "",
    var depTime:Long = 0,
    var arrTime:Long = 0,
    var tripType: String = "",
    var minActiveTime:Long =0,
    var maxActiveTime:Long =0,
    var depTimePair: Pair<Long, String> = Pair(0L,java.util.TimeZone.getDefault().id),
    var arrTimePair: Pair<Long, String> = Pair(0L,java.util.TimeZone.getDefault().id)
): Parcelable{
    // Copy that also takes fresh copies of both time pairs
    fun deepCopy(): CalendarData {
        // Arguments are passed by position in constructor order, so a new field must be added here
        // too, or the copy silently gets its default value.
        return CalendarData(depDate, depMonth, depYear, depDay, arrDate, arrMonth, arrYear, arrDay, depTime, arrTime,
            tripType, minActiveTime, maxActiveTime, depTimePair.copy(), arrTimePair.copy())
    }

    /**
     * Only the eleven fields up to tripType are compared, so two instances that differ only in
     * minActiveTime, maxActiveTime or either time pair are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CalendarData

        if (depDate != other.depDate) return false
        if (depMonth != other.depMonth) return false
        if (depYear != other.depYear) return false
        if (depDay != other.depDay) return false
        if (arrDate != other.arrDate) return false
        if (arrMonth != other.arrMonth) return false
        if (arrYear != other.arrYear) return false
        if (arrDay != other.arrDay) return false
        if (depTime != other.depTime) return false
        if (arrTime != other.arrTime) return false
        if (tripType != other.tripType) return false

        return true
    }

    /**
     * Uses the same eleven fields as equals, so equal objects hash equally. Because every field is
     * a var, changing one after the object has gone into a hash set or map key changes its hash.
     */
    override fun hashCode(): Int {
        var result = depDate.hashCode()
        result = 31 * result + depMonth.hashCode()
        result = 31 * result + depYear.hashCode()
        result = 31 * result + depDay.hashCode()
        result = 31 * result + arrDate.hashCode()
        result = 31 * result + arrMonth.hashCode()
        result = 31 * result + arrYear.hashCode()
        result = 31 * result + arrDay.hashCode()
        result = 31 * result + depTime.hashCode()
        result = 31 * result + arrTime.hashCode()
        result = 31 * result + tripType.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists all fifteen fields, including the four that equals and hashCode leave out.
     */
    override fun toString(): String {
        return "CalendarData(depDate=$depDate, depMonth=$depMonth, depYear=$depYear, depDay=$depDay, arrDate=$arrDate, arrMonth=$arrMonth, arrYear=$arrYear, arrDay=$arrDay, depTime=$depTime, arrTime=$arrTime, tripType=$tripType, minActiveTime=$minActiveTime, maxActiveTime=$maxActiveTime, depTimePair=$depTimePair, arrTimePair=$arrTimePair)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depDate)
        parcel.writeString(depMonth)
        parcel.writeString(depYear)
        parcel.writeString(depDay)
        parcel.writeString(arrDate)
        parcel.writeString(arrMonth)
        parcel.writeString(arrYear)
        parcel.writeString(arrDay)
        parcel.writeLong(depTime)
        parcel.writeLong(arrTime)
        parcel.writeString(tripType)
        parcel.writeLong(minActiveTime)
        parcel.writeLong(maxActiveTime)
        // kotlin.Pair implements java.io.Serializable, so the two pairs go through Java
        // serialization rather than the typed writes used above.
        parcel.writeSerializable(depTimePair)
        parcel.writeSerializable(arrTimePair)

    }


    companion object CREATOR : Parcelable.Creator<CalendarData> {
        override fun createFromParcel(parcel: Parcel): CalendarData {
            // Reads values in exactly the order writeToParcel wrote them. Strings are forced
            // non-null with !!. The readSerializable results are cast to Pair<Long, String>
            // without a check, so the element types are not verified at runtime.
            return CalendarData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(), // depTime
                parcel.readLong(), // arrTime
                parcel.readString()!!,
                parcel.readLong(), // minActive
                parcel.readLong(), // maxActive
                parcel.readSerializable() as Pair<Long, String>, // depTimePair
                parcel.readSerializable() as Pair<Long, String>
            )
        }


        /**
         * Returns an array of the requested size with every slot null, for the Parcel machinery to
         * fill.
         */
        override fun newArray(size: Int): Array<CalendarData?> {
            return arrayOfNulls(size)
        }
    }
}
