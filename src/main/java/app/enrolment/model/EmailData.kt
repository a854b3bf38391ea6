package app.enrolment.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One e-mail address of an enrolling member (type such as home or business, whether it is the
 * preferred one, the address), sent with EnrollUserObject.
 */
data class EmailData(
    var emailType: String? = null,
    var preferred: String? = null,
    var email: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emailType)
        parcel.writeString(preferred)
        parcel.writeString(email)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EmailData> {
        // Read back in the order writeToParcel wrote.
        override fun createFromParcel(parcel: Parcel): EmailData = EmailData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int): Array<EmailData?> = arrayOfNulls(size)
    }
}
