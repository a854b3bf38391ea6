package app.enrolment.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One phone number of an enrolling member (type, whether preferred, country calling code, number),
 * sent with EnrollUserObject.
 */
data class PhoneData(
    var phoneType: String? = null,
    var preferred: String? = null,
    var countryCode: String? = null,
    var number: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneType)
        parcel.writeString(preferred)
        parcel.writeString(countryCode)
        parcel.writeString(number)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PhoneData> {
        // Read back in the order writeToParcel wrote.
        override fun createFromParcel(parcel: Parcel): PhoneData = PhoneData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int): Array<PhoneData?> = arrayOfNulls(size)
    }
}
