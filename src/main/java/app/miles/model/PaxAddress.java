/*
 * Holds one passenger address as mutable fields and lets Android pass it between components as a
 * Parcelable. Every construction path ends in the nine-argument constructor: the no-argument
 * constructor and the flag constructor pick which arguments become null, and both copy methods
 * build a new object instead of changing this one. equals, hashCode, toString and the parcel code
 * each walk all nine fields in declaration order. A field added later must be added to each of
 * them, at the same position in writeToParcel and createFromParcel, because the parcel is read
 * back purely by order.
 */
package app.miles.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.locale.CountryObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxAddress implements Parcelable {
    private String cityName;
    private String zipCode;
    private String email;
    private String nameField;
    private String companyName;
    private String addressLine1;
    private String country;
    private String state;
    /**
     * Kept next to the plain country string; no method here keeps the two in step, so setCountry
     * and setAddressCountryObject each change only their own field.
     */
    private CountryObject addressCountryObject;

    /**
     * Assigns each argument as given, null included, with no checks; the default, copy and parcel
     * paths all construct through here.
     */
    public PaxAddress(String cityName, String zipCode, String email, String nameField, String companyName, String addressLine1, String country, String state, CountryObject addressCountryObject) {
        this.cityName = cityName;
        this.zipCode = zipCode;
        this.email = email;
        this.nameField = nameField;
        this.companyName = companyName;
        this.addressLine1 = addressLine1;
        this.country = country;
        this.state = state;
        this.addressCountryObject = addressCountryObject;
    }


    public final void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }


    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setNameField(String nameField) {
        this.nameField = nameField;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    // Each set bit in flag replaces the matching argument with null.
    public PaxAddress(String cityName, String zipCode, String email, String nameField, String companyName, String addressLine1, String country, String state, CountryObject addressCountryObject, int flag, DefaultConstructorMarker defaultContents) {
        // Bit values follow parameter order: 1 cityName, 2 zipCode, 4 email, 8 nameField, 16
        // companyName, 32 addressLine1, 64 country, 128 state, 256 addressCountryObject. For
        // example, flag 6 (2 | 4) nulls zipCode and email and keeps the other seven arguments.
        this((flag & 1) != 0 ? null : cityName, (flag & 2) != 0 ? null : zipCode, (flag & 4) != 0 ? null : email, (flag & 8) != 0 ? null : nameField, (flag & 16) != 0 ? null : companyName, (flag & 32) != 0 ? null : addressLine1, (flag & 64) != 0 ? null : country, (flag & 128) != 0 ? null : state, (flag & 256) != 0 ? null : addressCountryObject);
    }


    public final CountryObject getAddressCountryObject() {
        return this.addressCountryObject;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String toString() {
        return "PaxAddress(cityName=" + cityName +
                ", zipCode=" + zipCode +
                ", email=" + email +
                ", nameField=" + nameField +
                ", companyName=" + companyName +
                ", addressLine1=" + addressLine1 +
                ", country=" + country +
                ", state=" + state +
                ", addressCountryObject=" + addressCountryObject +
                ")";
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getState() {
        return this.state;
    }

    public final void setAddressCountryObject(CountryObject addressCountryObject) {
        this.addressCountryObject = addressCountryObject;
    }

    public PaxAddress() {
        // 511 is 2^9 - 1, so all nine bits are set and every field ends up null.
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (CountryObject) null, 511, (DefaultConstructorMarker) null);
    }

    // Each set bit in flag keeps the matching value of source instead of the argument.
    public static PaxAddress copy(PaxAddress source, String cityName, String zipCode, String email, String nameField, String companyName, String addressLine1, String country, String state, CountryObject addressCountryObject, int flag, Object object) {
        // For example, flag 510 sets every bit but 1, so only cityName comes from the arguments
        // and the other eight values come from source. source itself is never modified; the result
        // is a new instance.
        return source.copy((flag & 1) != 0 ? source.cityName : cityName, (flag & 2) != 0 ? source.zipCode : zipCode, (flag & 4) != 0 ? source.email : email, (flag & 8) != 0 ? source.nameField : nameField, (flag & 16) != 0 ? source.companyName : companyName, (flag & 32) != 0 ? source.addressLine1 : addressLine1, (flag & 64) != 0 ? source.country : country, (flag & 128) != 0 ? source.state : state, (flag & 256) != 0 ? source.addressCountryObject : addressCountryObject);
    }

    public final PaxAddress copy(String cityName, String zipCode, String email, String nameField, String companyName, String addressLine1, String country, String state, CountryObject addressCountryObject) {
        // Builds a separate instance, but the CountryObject reference is shared with the caller's
        // argument rather than duplicated, so mutating it through one address is seen by the
        // other.
        return new PaxAddress(cityName, zipCode, email, nameField, companyName, addressLine1, country, state, addressCountryObject);
    }


    /**
     * Polynomial hash with multiplier 31 over the same nine fields equals compares, so equal
     * objects hash alike. A null field counts as 0, which makes an all-null address hash to 0.
     * Overflow wraps silently in int arithmetic.
     */
    public int hashCode() {
        String field = this.cityName;
        int result = (field != null ? field.hashCode() : 0) * 31;
        field = this.zipCode;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.email;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.nameField;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.companyName;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.addressLine1;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.country;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.state;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        CountryObject countryObject = this.addressCountryObject;
        return result + (countryObject != null ? countryObject.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        // An identity match returns true at once; otherwise instanceof rejects null and other
        // types before any field is read.
        if (this != o) {
            if (o instanceof PaxAddress) {
                PaxAddress paxAddress = (PaxAddress) o;
                // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals,
                // so null fields compare without a NullPointerException.
                if (Intrinsics.areEqual(cityName, paxAddress.cityName) &&
                        Intrinsics.areEqual(zipCode, paxAddress.zipCode) &&
                        Intrinsics.areEqual(email, paxAddress.email) &&
                        Intrinsics.areEqual(nameField, paxAddress.nameField) &&
                        Intrinsics.areEqual(companyName, paxAddress.companyName) &&
                        Intrinsics.areEqual(addressLine1, paxAddress.addressLine1) &&
                        Intrinsics.areEqual(country, paxAddress.country) &&
                        Intrinsics.areEqual(state, paxAddress.state) &&
                        Intrinsics.areEqual(addressCountryObject, paxAddress.addressCountryObject)
                ) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here is the wire format, and createFromParcel reads it back in exactly
        // this sequence.
        parcel.writeString(this.cityName);
        parcel.writeString(this.zipCode);
        parcel.writeString(this.email);
        parcel.writeString(this.nameField);
        parcel.writeString(this.companyName);
        parcel.writeString(this.addressLine1);
        parcel.writeString(this.country);
        parcel.writeString(this.state);
        CountryObject countryObject = this.addressCountryObject;
        // The 1/0 marker lets a null country object survive the round trip; the reader checks it
        // before deciding whether to read a CountryObject.
        if (countryObject != null) {
            parcel.writeInt(1);
            countryObject.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class PaxAddressCreator implements Creator {

        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the eight readString calls consume the
            // strings in written order, then readInt takes the marker before any CountryObject is
            // read.
            return new PaxAddress(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), 0 != in.readInt() ? (CountryObject) CountryObject.CREATOR.createFromParcel(in) : null);
        }


        public final Object[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new PaxAddress[size];
        }
    }


    /**
     * Android finds a Parcelable's creator through this public static field named CREATOR when
     * unparceling.
     */
    public static final Creator CREATOR = new PaxAddressCreator();


}
