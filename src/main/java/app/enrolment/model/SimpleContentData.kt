package app.enrolment.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A free key/value entry of an enrolment request (EnrollUserObject.simpleContent).
 */
data class SimpleContentData(
    var key: String? = null,
    var value: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SimpleContentData> {
        // Read back in the order writeToParcel wrote.
        override fun createFromParcel(parcel: Parcel): SimpleContentData = SimpleContentData(
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int): Array<SimpleContentData?> = arrayOfNulls(size)
    }
}
