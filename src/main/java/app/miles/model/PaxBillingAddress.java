/*
 * Holds one passenger billing address plus an isSameAddress flag and lets Android pass it between
 * components as a Parcelable. All construction ends in the eight-argument constructor: the flag
 * constructor and the no-argument constructor choose defaults, and the copy methods always return
 * a new object. equals, hashCode, toString and the parcel code all walk the eight fields in
 * declaration order. A new field must be added to every one of them, at the same position when
 * parceling, because reading is by order alone. The boolean travels as an int and the country
 * object behind a presence marker.
 */
package app.miles.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.locale.CountryObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxBillingAddress implements Parcelable {
    private String cityName;
    private String zipCode;
    private String addressLine1;
    private String addressLine2;
    private String country;
    private String state;
    /**
     * No method here changes it after construction; only the constructors and copy set it.
     */
    private boolean isSameAddress;
    /**
     * Independent of the country string: setCountry and setBillingAddressCountry each change only
     * their own field.
     */
    private CountryObject billingAddressCountry;

    /**
     * Stores each argument unchecked, null included; every other construction path calls this one.
     */
    public PaxBillingAddress(String cityName, String zipCode, String addressLine1, String addressLine2, String country, String state, boolean isSameAddress, CountryObject billingAddressCountry) {
        this.cityName = cityName;
        this.zipCode = zipCode;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.country = country;
        this.state = state;
        this.isSameAddress = isSameAddress;
        this.billingAddressCountry = billingAddressCountry;
    }



    public final String getAddressLine1() {
        return this.addressLine1;
    }

    public final String getAddressLine2() {
        return this.addressLine2;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final String getState() {
        return this.state;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    // Each set bit in flag replaces the matching argument with its default (null or false).
    public PaxBillingAddress(String cityName, String zipCode, String addressLine1, String addressLine2, String country, String state, boolean isSameAddress, CountryObject billingAddressCountry, int flag, DefaultConstructorMarker defaultContents) {
        // Bits follow parameter order: 1 cityName, 2 zipCode, 4 addressLine1, 8 addressLine2, 16
        // country, 32 state, 64 isSameAddress (reset to false rather than null), 128
        // billingAddressCountry. For example, flag 64 keeps every string but forces isSameAddress
        // to false.
        this((flag & 1) != 0 ? null : cityName, (flag & 2) != 0 ? null : zipCode, (flag & 4) != 0 ? null : addressLine1, (flag & 8) != 0 ? null : addressLine2, (flag & 16) != 0 ? null : country, (flag & 32) != 0 ? null : state, (flag & 64) != 0 ? false : isSameAddress, (flag & 128) != 0 ? null : billingAddressCountry);
    }


    public final void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;

    }

    public final void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public final CountryObject getBillingAddressCountry() {
        return this.billingAddressCountry;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setState(String state) {
        this.state=state;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public String toString() {
        return "PaxBillingAddress(cityName=" + cityName +
                ", zipCode=" + zipCode +
                ", addressLine1=" + addressLine1 +
                ", addressLine2=" + addressLine2 +
                ", country=" + country +
                ", state=" + state +
                ", isSameAddress=" + isSameAddress +
                ", billingAddressCountry=" + billingAddressCountry +
                ")";
    }

    public final void setBillingAddressCountry(CountryObject billingAddressCountry) {
        this.billingAddressCountry = billingAddressCountry;
    }

    public PaxBillingAddress() {
        // 255 is 2^8 - 1, setting all eight bits, so every string and the country object end up
        // null and isSameAddress ends up false.
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, false, (CountryObject) null, 255, (DefaultConstructorMarker) null);
    }

    // Each set bit in flag keeps the matching value of source instead of the argument.
    public static PaxBillingAddress copy(PaxBillingAddress source, String cityName, String zipCode, String addressLine1, String addressLine2, String country, String state, boolean isSameAddress, CountryObject billingAddressCountry, int flag, Object object) {
        // Flag 127 keeps the first seven values from source and takes only billingAddressCountry
        // from the arguments. source is left untouched.
        return source.copy((flag & 1) != 0 ? source.cityName : cityName, (flag & 2) != 0 ? source.zipCode : zipCode, (flag & 4) != 0 ? source.addressLine1 : addressLine1, (flag & 8) != 0 ? source.addressLine2 : addressLine2, (flag & 16) != 0 ? source.country : country, (flag & 32) != 0 ? source.state : state, (flag & 64) != 0 ? source.isSameAddress : isSameAddress, (flag & 128) != 0 ? source.billingAddressCountry : billingAddressCountry);
    }

    public final PaxBillingAddress copy(String cityName, String zipCode, String addressLine1, String addressLine2, String country, String state, boolean isSameAddress, CountryObject billingAddressCountry) {
        // The new instance shares the given CountryObject reference with the caller instead of
        // holding a duplicate.
        return new PaxBillingAddress(cityName, zipCode, addressLine1, addressLine2, country, state, isSameAddress, billingAddressCountry);
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier scheme over the same eight fields that equals compares, with null
        // counting as 0 and the boolean as 1 or 0. For example, with all strings and the country
        // null and isSameAddress true, result stays 0 through state, becomes (0 + 1) * 31 = 31,
        // and 31 is returned.
        String field = this.cityName;
        int result = (field != null ? field.hashCode() : 0) * 31;
        field = this.zipCode;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.addressLine1;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.addressLine2;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.country;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.state;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        int sameAddressHash = this.isSameAddress ? 1 : 0;
        int withSameAddress = (result + sameAddressHash) * 31;
        CountryObject countryObject = this.billingAddressCountry;
        return withSameAddress + (countryObject != null ? countryObject.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once; instanceof then rejects null and other types before any
        // field is compared.
        if (this != o) {
            if (o instanceof PaxBillingAddress) {
                PaxBillingAddress paxBillingAddress = (PaxBillingAddress) o;
                // Strings and the country object go through the null-safe Intrinsics.areEqual,
                // while the boolean is compared directly with ==.
                if (Intrinsics.areEqual(cityName, paxBillingAddress.cityName) &&
                        Intrinsics.areEqual(zipCode, paxBillingAddress.zipCode) &&
                        Intrinsics.areEqual(addressLine1, paxBillingAddress.addressLine1) &&
                        Intrinsics.areEqual(addressLine2, paxBillingAddress.addressLine2) &&
                        Intrinsics.areEqual(country, paxBillingAddress.country) &&
                        Intrinsics.areEqual(state, paxBillingAddress.state) &&
                        isSameAddress == paxBillingAddress.isSameAddress &&
                        Intrinsics.areEqual(billingAddressCountry, paxBillingAddress.billingAddressCountry)) {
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
        // This write order is the wire format; the creator below must read back in the same
        // sequence.
        parcel.writeString(this.cityName);
        parcel.writeString(this.zipCode);
        parcel.writeString(this.addressLine1);
        parcel.writeString(this.addressLine2);
        parcel.writeString(this.country);
        parcel.writeString(this.state);
        // The boolean is written as int 1 or 0, and the reader maps any nonzero value back to
        // true.
        parcel.writeInt(this.isSameAddress ? 1 : 0);
        CountryObject countryObject = this.billingAddressCountry;
        // Marker 1 is followed by the country object and marker 0 by nothing, so null is restored
        // as null.
        if (countryObject != null) {
            parcel.writeInt(1);
            countryObject.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }


    public static final class PaxBillingAddressCreator implements Creator {

        public final Object createFromParcel(Parcel in) {
            // Left-to-right argument evaluation makes the reads follow write order: six strings,
            // the boolean int, then the presence marker before any CountryObject.
            return new PaxBillingAddress(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0, 0 != in.readInt() ? (CountryObject) CountryObject.CREATOR.createFromParcel(in) : null);
        }


        public final Object[] newArray(int size) {
            // The new array has the requested length with every slot null.
            return new PaxBillingAddress[size];
        }
    }


    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new PaxBillingAddressCreator();
}
