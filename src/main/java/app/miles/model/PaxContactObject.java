/*
 * Holds one passenger's phone contact details, ten fields in all, and lets Android pass them
 * between components as a Parcelable. Nine are strings; the tenth, mobileCountryObject, is a
 * CountryObject kept separately from the mobilePhoneCountry string. Construction always ends in
 * the ten-argument constructor, with the flag constructor and the no-argument constructor choosing
 * which arguments become null. The copy methods build new objects instead of mutating. equals,
 * hashCode, toString and the parcel code each walk all ten fields in declaration order, and the
 * parcel is read back by position alone, so a field added later needs the same place in every one
 * of them.
 */
package app.miles.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.locale.CountryObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxContactObject implements Parcelable {
    private String contactPointMobile;
    private String homePhone;
    private String businessPhone;
    private String mobilePhone;
    private String homePhoneOc;
    private String mobileOc;
    private String mobilePhoneCountry;
    private String emergencyPhoneCountry;
    private String emergencyPhone;
    /**
     * Separate from mobilePhoneCountry: setMobilePhoneCountry changes only the string and no
     * method here derives one field from the other.
     */
    private CountryObject mobileCountryObject;

    /**
     * Stores every argument as given, null included, with no validation; all other construction
     * paths go through here.
     */
    public PaxContactObject(String contactPointMobile, String homePhone, String businessPhone, String mobilePhone, String homePhoneOc, String mobileOc, String mobilePhoneCountry, String emergencyPhoneCountry, String emergencyPhone, CountryObject mobileCountryObject) {
        this.contactPointMobile = contactPointMobile;
        this.homePhone = homePhone;
        this.businessPhone = businessPhone;
        this.mobilePhone = mobilePhone;
        this.homePhoneOc = homePhoneOc;
        this.mobileOc = mobileOc;
        this.mobilePhoneCountry = mobilePhoneCountry;
        this.emergencyPhoneCountry = emergencyPhoneCountry;
        this.emergencyPhone = emergencyPhone;
        this.mobileCountryObject = mobileCountryObject;
    }


    public final void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public final void setContactPointMobile(String contactPointMobile) {
        this.contactPointMobile = contactPointMobile;
    }


    public final String getMobilePhone() {
        return this.mobilePhone;
    }

    public final void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public final void setHomePhoneOc(String homePhoneOc) {
        this.homePhoneOc = homePhoneOc;
    }

    public final void setMobileOc(String mobileOc) {
        this.mobileOc = mobileOc;
    }

    public final void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public final void setMobilePhoneCountry(String mobilePhoneCountry) {
        this.mobilePhoneCountry = mobilePhoneCountry;
    }

    // Each set bit in flag replaces the matching argument with null.
    public PaxContactObject(String contactPointMobile, String homePhone, String businessPhone, String mobilePhone, String homePhoneOc, String mobileOc, String mobilePhoneCountry, String emergencyPhoneCountry, String emergencyPhone, CountryObject mobileCountryObject, int flag, DefaultConstructorMarker defaultContents) {
        // Bits follow parameter order: 1 contactPointMobile, 2 homePhone, 4 businessPhone, 8
        // mobilePhone, 16 homePhoneOc, 32 mobileOc, 64 mobilePhoneCountry, 128
        // emergencyPhoneCountry, 256 emergencyPhone, 512 mobileCountryObject. For example, flag
        // 768 (256 | 512) nulls emergencyPhone and mobileCountryObject and keeps the rest.
        this((flag & 1) != 0 ? null : contactPointMobile, (flag & 2) != 0 ? null : homePhone, (flag & 4) != 0 ? null : businessPhone, (flag & 8) != 0 ? null : mobilePhone, (flag & 16) != 0 ? null : homePhoneOc, (flag & 32) != 0 ? null : mobileOc, (flag & 64) != 0 ? null : mobilePhoneCountry, (flag & 128) != 0 ? null : emergencyPhoneCountry, (flag & 256) != 0 ? null : emergencyPhone, (flag & 512) != 0 ? null : mobileCountryObject);
    }



    public final CountryObject getMobileCountryObject() {
        return this.mobileCountryObject;
    }

    public final String getMobileOc() {
        return this.mobileOc;
    }

    public final void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;

    }

    public final String getMobilePhoneCountry() {
        return this.mobilePhoneCountry;
    }

    @Override
    public String toString() {
        return "PaxContactObject(contactPointMobile=" + contactPointMobile +
                ", homePhone=" + homePhone +
                ", businessPhone=" + businessPhone +
                ", mobilePhone=" + mobilePhone +
                ", homePhoneOc=" + homePhoneOc +
                ", mobileOc=" + mobileOc +
                ", mobilePhoneCountry=" + mobilePhoneCountry +
                ", emergencyPhoneCountry=" + emergencyPhoneCountry +
                ", emergencyPhone=" + emergencyPhone +
                ", mobileCountryObject=" + mobileCountryObject +
                ")";
    }

    public PaxContactObject() {
        // 1023 is 2^10 - 1, so all ten bits are set and every field ends up null.
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (CountryObject) null, 1023, (DefaultConstructorMarker) null);
    }

    // Each set bit in flag keeps the matching value of source instead of the argument.
    public static PaxContactObject copy(PaxContactObject source, String contactPointMobile, String homePhone, String businessPhone, String mobilePhone, String homePhoneOc, String mobileOc, String mobilePhoneCountry, String emergencyPhoneCountry, String emergencyPhone, CountryObject mobileCountryObject, int flag, Object object) {
        // For example, flag 1023 & ~8 = 1015 takes only mobilePhone from the arguments and every
        // other value from source. A new object is returned each time and source is not modified.
        return source.copy((flag & 1) != 0 ? source.contactPointMobile : contactPointMobile, (flag & 2) != 0 ? source.homePhone : homePhone, (flag & 4) != 0 ? source.businessPhone : businessPhone, (flag & 8) != 0 ? source.mobilePhone : mobilePhone, (flag & 16) != 0 ? source.homePhoneOc : homePhoneOc, (flag & 32) != 0 ? source.mobileOc : mobileOc, (flag & 64) != 0 ? source.mobilePhoneCountry : mobilePhoneCountry, (flag & 128) != 0 ? source.emergencyPhoneCountry : emergencyPhoneCountry, (flag & 256) != 0 ? source.emergencyPhone : emergencyPhone, (flag & 512) != 0 ? source.mobileCountryObject : mobileCountryObject);
    }

    public final PaxContactObject copy(String contactPointMobile, String homePhone, String businessPhone, String mobilePhone, String homePhoneOc, String mobileOc, String mobilePhoneCountry, String emergencyPhoneCountry, String emergencyPhone, CountryObject mobileCountryObject) {
        // The result is a separate instance, though the CountryObject reference is shared with the
        // argument, so a change made to it through either object shows in both.
        return new PaxContactObject(contactPointMobile, homePhone, businessPhone, mobilePhone, homePhoneOc, mobileOc, mobilePhoneCountry, emergencyPhoneCountry, emergencyPhone, mobileCountryObject);
    }


    /**
     * Polynomial hash with multiplier 31 over the same ten fields equals compares, so equal
     * objects hash alike. A null field contributes 0. For example, if only contactPointMobile is
     * set to a string with hash h, the later steps each multiply by 31 and the result is h * 31^9,
     * wrapping on int overflow. An all-null object hashes to 0.
     */
    public int hashCode() {
        String field = this.contactPointMobile;
        int result = (field != null ? field.hashCode() : 0) * 31;
        field = this.homePhone;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.businessPhone;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.mobilePhone;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.homePhoneOc;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.mobileOc;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.mobilePhoneCountry;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.emergencyPhoneCountry;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.emergencyPhone;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        CountryObject countryObject = this.mobileCountryObject;
        return result + (countryObject != null ? countryObject.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        // An identity match returns true at once; otherwise instanceof rejects null and foreign
        // types before any field is read.
        if (this != o) {
            if (o instanceof PaxContactObject) {
                PaxContactObject paxContactObject = (PaxContactObject) o;
                // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on the
                // first value, so null phone fields compare without a NullPointerException.
                if (Intrinsics.areEqual(contactPointMobile, paxContactObject.contactPointMobile) &&
                        Intrinsics.areEqual(homePhone, paxContactObject.homePhone) &&
                        Intrinsics.areEqual(businessPhone, paxContactObject.businessPhone) &&
                        Intrinsics.areEqual(mobilePhone, paxContactObject.mobilePhone) &&
                        Intrinsics.areEqual(homePhoneOc, paxContactObject.homePhoneOc) &&
                        Intrinsics.areEqual(mobileOc, paxContactObject.mobileOc) &&
                        Intrinsics.areEqual(mobilePhoneCountry, paxContactObject.mobilePhoneCountry) &&
                        Intrinsics.areEqual(emergencyPhoneCountry, paxContactObject.emergencyPhoneCountry) &&
                        Intrinsics.areEqual(emergencyPhone, paxContactObject.emergencyPhone) &&
                        Intrinsics.areEqual(mobileCountryObject, paxContactObject.mobileCountryObject)) {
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
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The nine strings are written in declaration order, and that order is the wire format
        // PaxContactObjectCreator reads back.
        parcel.writeString(this.contactPointMobile);
        parcel.writeString(this.homePhone);
        parcel.writeString(this.businessPhone);
        parcel.writeString(this.mobilePhone);
        parcel.writeString(this.homePhoneOc);
        parcel.writeString(this.mobileOc);
        parcel.writeString(this.mobilePhoneCountry);
        parcel.writeString(this.emergencyPhoneCountry);
        parcel.writeString(this.emergencyPhone);
        CountryObject countryObject = this.mobileCountryObject;
        // Marker 1 precedes the country object's own parcel data and marker 0 stands for null, so
        // the reader knows whether to call CountryObject.CREATOR.
        if (countryObject != null) {
            parcel.writeInt(1);
            countryObject.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }


    public static final class PaxContactObjectCreator implements Creator {
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so nine readString calls take the strings in
            // written order, then readInt consumes the marker before any CountryObject is read.
            // Reading out of step would shift every later field.
            return new PaxContactObject(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), 0 != in.readInt() ? (CountryObject) CountryObject.CREATOR.createFromParcel(in) : null);
        }


        public final Object[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new PaxContactObject[size];
        }
    }

    /**
     * Android unparcels through this public static field named CREATOR.
     */
    public static final Creator CREATOR = new PaxContactObjectCreator();

}
