package app.miles.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A passenger profile's passport: nationality, number, issue and expiry dates and issuing country,
 * shown on the passport details page.
 */
data class PassportInfo(
    var nationality: String? = null,
    var passportNumber: String? = null,
    var issueDate: String? = null,
    var expiryDate: String? = null,
    var countryOfIssue: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nationality)
        parcel.writeString(passportNumber)
        parcel.writeString(issueDate)
        parcel.writeString(expiryDate)
        parcel.writeString(countryOfIssue)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PassportInfo> {
        // Read back in the order writeToParcel wrote.
        override fun createFromParcel(parcel: Parcel): PassportInfo = PassportInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int): Array<PassportInfo?> = arrayOfNulls(size)
    }
}
