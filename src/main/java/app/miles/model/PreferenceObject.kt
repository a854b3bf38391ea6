/*
 * Carries a passenger profile's five preference strings across Android Parcels. writeToParcel
 * writes them in field order and CREATOR reads five strings back in that same order, so adding or
 * reordering a field means changing both in step.
 */
package app.miles.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A passenger profile's travel preferences and consents, shown on the preferences page.
 */
data class PreferenceObject(
    var seat: String? = null,
    var meal: String? = null,
    var maritalStatus: String? = null,
    var consentEmail: String? = null,
    var consentEStatement: String? = null
) : Parcelable {

    /**
     * Any field may be null; Parcel.writeString records a null and readString returns it as null,
     * so unset preferences survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(seat)
        parcel.writeString(meal)
        parcel.writeString(maritalStatus)
        parcel.writeString(consentEmail)
        parcel.writeString(consentEStatement)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PreferenceObject> {
        // Read back in the order writeToParcel wrote.
        override fun createFromParcel(parcel: Parcel): PreferenceObject = PreferenceObject(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        /**
         * The platform uses this to size arrays of parcelled objects; every slot starts as null.
         */
        override fun newArray(size: Int): Array<PreferenceObject?> = arrayOfNulls(size)
    }
}
