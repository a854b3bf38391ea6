/*
 * Parcelable postal address made of eight non-null strings; EnrollUserObject carries a list of
 * these. The main constructor checks every string for null, the six setters keep that rule, and
 * the no-argument constructor fills defaults through the mask constructor. writeToParcel,
 * UserAddressCreator, equals and hashCode all follow the constructor's parameter order rather than
 * the field declaration order.
 */
package app.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserAddressObject implements Parcelable {
    public static final Parcelable.Creator CREATOR = new UserAddressCreator();
    /**
     * The declaration order here is used nowhere else; the constructor's parameter order governs
     * the parcel layout.
     */
    private String addressType;
    private String preferred;
    private String zipCode;
    private String country;
    private String addressline1;
    private String city;
    private String poBox;
    private String state;

    /**
     * Checks all eight parameters before assigning any, so a null throws and leaves no object
     * behind.
     */
    public UserAddressObject(String addressline1, String addressType, String city, String country, String poBox, String preferred, String state, String zipCode) {
        Intrinsics.checkParameterIsNotNull(addressline1, "addressline1");
        Intrinsics.checkParameterIsNotNull(addressType, "addressType");
        Intrinsics.checkParameterIsNotNull(city, "city");
        Intrinsics.checkParameterIsNotNull(country, "country");
        Intrinsics.checkParameterIsNotNull(poBox, "poBox");
        Intrinsics.checkParameterIsNotNull(preferred, "preferred");
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(zipCode, "zipCode");
        this.addressline1 = addressline1;
        this.addressType = addressType;
        this.city = city;
        this.country = country;
        this.poBox = poBox;
        this.preferred = preferred;
        this.state = state;
        this.zipCode = zipCode;
    }

    public UserAddressObject() {
        // Mask 255 sets bits 1 through 128, one for each of the eight parameters. The result has
        // addressType PER, preferred T and every other field empty.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public static final class UserAddressCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The eight reads fill the parameters left to right: addressline1, addressType, city,
            // country, poBox, preferred, state, zipCode. That is the same order writeToParcel
            // uses, and a null read makes the constructor throw.
            return new UserAddressObject(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString());
        }

        public final Object[] newArray(int size) {
            return new UserAddressObject[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public final String getAddressline1() {
        return this.addressline1;
    }

    /**
     * These setters reject null just as the constructor does. addressType and preferred have no
     * setters, so they keep their constructed values.
     */
    public final void setAddressline1(String addressline1) {
        Intrinsics.checkParameterIsNotNull(addressline1, "<set-?>");
        this.addressline1 = addressline1;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        Intrinsics.checkParameterIsNotNull(city, "<set-?>");
        this.city = city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        Intrinsics.checkParameterIsNotNull(country, "<set-?>");
        this.country = country;
    }

    public final String getPoBox() {
        return this.poBox;
    }

    public final void setPoBox(String poBox) {
        Intrinsics.checkParameterIsNotNull(poBox, "<set-?>");
        this.poBox = poBox;
    }

    public final String getState() {
        return this.state;
    }

    public final void setState(String state) {
        Intrinsics.checkParameterIsNotNull(state, "<set-?>");
        this.state = state;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setZipCode(String zipCode) {
        Intrinsics.checkParameterIsNotNull(zipCode, "<set-?>");
        this.zipCode = zipCode;
    }

    /**
     * Compares all eight strings in constructor order, with Intrinsics.areEqual treating two nulls
     * as equal.
     */
    public boolean equals(Object o) {
        boolean result;
        if (this != o) {
            if (o instanceof UserAddressObject) {
                UserAddressObject userAddressObject = (UserAddressObject) o;
                if (Intrinsics.areEqual((Object) this.addressline1, (Object) userAddressObject.addressline1) && Intrinsics.areEqual((Object) this.addressType, (Object) userAddressObject.addressType) && Intrinsics.areEqual((Object) this.city, (Object) userAddressObject.city) && Intrinsics.areEqual((Object) this.country, (Object) userAddressObject.country) && Intrinsics.areEqual((Object) this.poBox, (Object) userAddressObject.poBox) && Intrinsics.areEqual((Object) this.preferred, (Object) userAddressObject.preferred) && Intrinsics.areEqual((Object) this.state, (Object) userAddressObject.state) && Intrinsics.areEqual((Object) this.zipCode, (Object) userAddressObject.zipCode)) {
                    result = true;
                    return result;
                }
            }
            result = false;
            return result;
        }
        result = true;
        return result;
    }

    public String toString() {
        return "UserAddressObject(addressline1=" + this.addressline1 + ", addressType=" + this.addressType + ", city=" + this.city + ", country=" + this.country + ", poBox=" + this.poBox + ", preferred=" + this.preferred + ", state=" + this.state + ", zipCode=" + this.zipCode + ")";
    }

    /**
     * Folds the same eight fields as equals using (running + next) * 31, in constructor order.
     * zipCode is added last without the multiply, while addressline1's hash ends up scaled by
     * 31^7, and int overflow wraps silently.
     */
    public int hashCode() {
        int addressline1Hash;
        int addressTypeHash;
        int cityHash;
        int countryHash;
        int poBoxHash;
        int preferredHash;
        int stateHash;
        int zipCodeHash;
        String addressline1 = this.addressline1;
        if (addressline1 != null) {
            addressline1Hash = addressline1.hashCode();
        } else {
            addressline1Hash = 0;
        }
        int afterAddressline1 = addressline1Hash * 31;
        String addressType = this.addressType;
        if (addressType != null) {
            addressTypeHash = addressType.hashCode();
        } else {
            addressTypeHash = 0;
        }
        int afterAddressType = (afterAddressline1 + addressTypeHash) * 31;
        String city = this.city;
        if (city != null) {
            cityHash = city.hashCode();
        } else {
            cityHash = 0;
        }
        int afterCity = (afterAddressType + cityHash) * 31;
        String country = this.country;
        if (country != null) {
            countryHash = country.hashCode();
        } else {
            countryHash = 0;
        }
        int afterCountry = (afterCity + countryHash) * 31;
        String poBox = this.poBox;
        if (poBox != null) {
            poBoxHash = poBox.hashCode();
        } else {
            poBoxHash = 0;
        }
        int afterPoBox = (afterCountry + poBoxHash) * 31;
        String preferred = this.preferred;
        if (preferred != null) {
            preferredHash = preferred.hashCode();
        } else {
            preferredHash = 0;
        }
        int afterPreferred = (afterPoBox + preferredHash) * 31;
        String state = this.state;
        if (state != null) {
            stateHash = state.hashCode();
        } else {
            stateHash = 0;
        }
        int afterState = (afterPreferred + stateHash) * 31;
        String zipCode = this.zipCode;
        if (zipCode != null) {
            zipCodeHash = zipCode.hashCode();
        } else {
            zipCodeHash = 0;
        }
        int result = afterState + zipCodeHash;
        return result;
    }

    /**
     * The order must match UserAddressCreator's reads. Only strings are written, so flags has no
     * effect here.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.addressline1);
        parcel.writeString(this.addressType);
        parcel.writeString(this.city);
        parcel.writeString(this.country);
        parcel.writeString(this.poBox);
        parcel.writeString(this.preferred);
        parcel.writeString(this.state);
        parcel.writeString(this.zipCode);
    }

    // Every argument whose bit is set in mask is replaced by its default value.
    public UserAddressObject(String addressline1, String addressType, String city, String country, String poBox, String preferred, String state, String zipCode, int mask, DefaultConstructorMarker marker) {
        // Example: mask 34 (2 + 32) replaces only addressType with PER and preferred with T. The
        // other six stay as passed and still face the null checks.
        this((mask & 1) != 0 ? "" : addressline1,
                (mask & 2) != 0 ? "PER" : addressType,
                (mask & 4) != 0 ? "" : city,
                (mask & 8) != 0 ? "" : country,
                (mask & 16) != 0 ? "" : poBox,
                (mask & 32) != 0 ? "T" : preferred,
                (mask & 64) != 0 ? "" : state,
                (mask & 128) != 0 ? "" : zipCode);
    }
}
