package app.enrolment.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One choice of an enrolment picker list (e.g. a name title from the enrolment configuration):
 * the code sent to the server and the text shown.
 */
data class CabinItem(
    var code: String? = null,
    var name: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CabinItem> {
        // Read back in the order writeToParcel wrote.
        override fun createFromParcel(parcel: Parcel): CabinItem = CabinItem(
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int): Array<CabinItem?> = arrayOfNulls(size)
    }
}
