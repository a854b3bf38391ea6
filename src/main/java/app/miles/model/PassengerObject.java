/*
 * Holds 36 mutable fields describing a passenger (29 strings, one boolean and six nested objects)
 * and carries them between Android components through a Parcel. writeToParcel writes the fields in
 * declaration order, putting a 1/0 presence int before each nested object, and
 * PassengerCreator.createFromParcel reads them back in that same order into the full constructor,
 * so the two must always change together. The mask-taking constructor and the static copy fill
 * selected arguments from defaults or from an existing instance, then reach the full constructor
 * or the instance copy. equals, hashCode and toString cover all 36 fields, and firstName, lastName
 * and emailId are the only fields the code keeps non-null.
 */
package app.miles.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.locale.CountryObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instances are mutable, and copies share nested objects by reference. An object made with copy()
 * still points at the same contact, passport, address, billing, nationality and preference objects
 * as its source, so changing one of those through either instance shows in both.
 */
public final class PassengerObject implements Parcelable {

    /**
     * Android rebuilds a Parcelable by reading a public static field named exactly CREATOR. It is
     * declared with the raw Creator type, so createFromParcel and newArray hand back Object and
     * Object[], and callers must cast to PassengerObject.
     */
    public static final Parcelable.Creator CREATOR = new PassengerCreator();

    private String directLogin;

    private String userID;

    private String password1;

    private String password2;

    private String paymentType;

    private String deliveryType;

    private String noOfProfiles;

    /**
     * Stored in the parcel as int 1 or 0. On reading, any non-zero int becomes true.
     */
    private boolean isPrimary;

    private String type;

    private String title;

    /**
     * Never null. The full constructor, both copy paths and setFirstName reject null, and the mask
     * constructor puts an empty string here when bit 1024 of mask1 is set.
     */
    @NotNull
    private String firstName;

    /**
     * Never null, for the same reasons as firstName. The mask constructor's default comes from bit
     * 2048 of mask1.
     */
    @NotNull
    private String lastName;

    private String dob;

    private String nationality;

    private String freqAirline;

    private String freqNumber;

    private String freqPin;

    private String freqLevel;

    private String freqLevelName;

    private String freqMiles;

    /**
     * Never null, for the same reasons as firstName. The mask constructor's default comes from bit
     * 1048576 of mask1.
     */
    @NotNull
    private String emailId;

    private String emergencyName;

    private String countryCode;

    private String meal;

    /**
     * This field and paxPassportObject, paxAddress, paxBillingAddress, userNationality and
     * paxPreferenceObject are the only nullable objects in the parcel. Each is written as a
     * presence int, then the object's own writeToParcel output only when the int is 1.
     */
    private PaxContactObject paxContactObject;

    private PassportInfo paxPassportObject;

    private PaxAddress paxAddress;

    private PaxBillingAddress paxBillingAddress;

    private CountryObject userNationality;

    private String gender;

    private String previousProfile;

    private PreferenceObject paxPreferenceObject;

    private String nextTier;

    private String tierMiles;

    private String tierSector;

    private String nextTierReqPoints;

    /**
     * Builds instances from a Parcel and makes typed arrays for Android's Parcelable machinery. It
     * holds no state, so the one CREATOR instance can serve every caller.
     */
    public static final class PassengerCreator implements Parcelable.Creator {

        @Override
        @NotNull
        public final Object createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates the arguments left to right, so each read takes the next value in the
            // exact order writeToParcel wrote it. For a nested object the flag int is read first,
            // and the object's CREATOR runs only when the flag is non-zero; otherwise null is
            // passed and nothing more is read for that slot. If the parcel holds null for
            // firstName, lastName or emailId, the constructor's check fails and no object is
            // returned.
            return new PassengerObject(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0, in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0 ? (PaxContactObject) PaxContactObject.CREATOR.createFromParcel(in) : null, in.readInt() != 0 ? PassportInfo.CREATOR.createFromParcel(in) : null, in.readInt() != 0 ? (PaxAddress) PaxAddress.CREATOR.createFromParcel(in) : null, in.readInt() != 0 ? (PaxBillingAddress) PaxBillingAddress.CREATOR.createFromParcel(in) : null, in.readInt() != 0 ? (CountryObject) CountryObject.CREATOR.createFromParcel(in) : null, in.readString(), in.readString(), in.readInt() != 0 ? PreferenceObject.CREATOR.createFromParcel(in) : null, in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        @NotNull
        public final Object[] newArray(int size) {
            // Returns an array of the requested length whose entries all start as null, as the
            // Parcelable.Creator contract expects before filling.
            return new PassengerObject[size];
        }
    }

    public final void setPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    @NotNull
    public final String getEmailId() {
        return this.emailId;
    }

    @NotNull
    public final String getFirstName() {
        return this.firstName;
    }

    /**
     * The check fails on null, which keeps the field non-null just as the constructor does.
     * setLastName and setEmailId follow the same rule, while the other setters accept null.
     */
    public final void setFirstName(@NotNull String firstName) {
        Intrinsics.checkParameterIsNotNull(firstName, "<set-?>");
        this.firstName = firstName;
    }

    public final void setFreqAirline(@Nullable String freqAirline) {
        this.freqAirline = freqAirline;
    }

    public final void setFreqLevel(@Nullable String freqLevel) {
        this.freqLevel = freqLevel;
    }

    public final void setFreqLevelName(@Nullable String freqLevelName) {
        this.freqLevelName = freqLevelName;
    }

    @Nullable
    public final String getFreqNumber() {
        return this.freqNumber;
    }

    public final void setFreqNumber(@Nullable String freqNumber) {
        this.freqNumber = freqNumber;
    }

    @NotNull
    public final String getLastName() {
        return this.lastName;
    }

    @Nullable
    public final String getNationality() {
        return this.nationality;
    }

    public final void setLastName(@NotNull String lastName) {
        Intrinsics.checkParameterIsNotNull(lastName, "<set-?>");
        this.lastName = lastName;
    }

    public final void setMeal(@Nullable String meal) {
        this.meal = meal;
    }

    public final void setNationality(@Nullable String nationality) {
        this.nationality = nationality;
    }

    @Nullable
    public final PaxBillingAddress getPaxBillingAddress() {
        return this.paxBillingAddress;
    }

    @Nullable
    public final PaxContactObject getPaxContactObject() {
        return this.paxContactObject;
    }

    @Nullable
    public final PassportInfo getPaxPassportObject() {
        return this.paxPassportObject;
    }

    @Nullable
    public final PreferenceObject getPaxPreferenceObject() {
        return this.paxPreferenceObject;
    }

    @Nullable
    public final String getTierMiles() {
        return this.tierMiles;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    @Nullable
    public final CountryObject getUserNationality() {
        return this.userNationality;
    }

    // Replaces every argument whose bit is set in the masks with its default value.
    public PassengerObject(String directLogin, String userID, String password1, String password2, String paymentType, String deliveryType, String noOfProfiles, boolean isPrimary, String type, String title, String firstName, String lastName, String dob, String nationality, String freqAirline, String freqNumber, String freqPin, String freqLevel, String freqLevelName, String freqMiles, String emailId, String emergencyName, String countryCode, String meal, PaxContactObject paxContactObject, PassportInfo paxPassportObject, PaxAddress paxAddress, PaxBillingAddress paxBillingAddress, CountryObject userNationality, String gender, String previousProfile, PreferenceObject paxPreferenceObject, String nextTier, String tierMiles, String tierSector, String nextTierReqPoints, int mask1, int mask2, DefaultConstructorMarker marker) {
        // Bit i of mask1 stands for parameter i, counted from zero, for the first 32 parameters,
        // and bits 0 to 3 of mask2 cover the last four. For example, mask1 = 1024 | 128 with mask2
        // = 0 replaces firstName with an empty string and isPrimary with false, and passes every
        // other argument through. Defaults are null for nullable values, false for isPrimary and
        // an empty string for firstName, lastName and emailId, so the full constructor's non-null
        // checks still pass.
        this((mask1 & 1) != 0 ? null : directLogin, (mask1 & 2) != 0 ? null : userID, (mask1 & 4) != 0 ? null : password1, (mask1 & 8) != 0 ? null : password2, (mask1 & 16) != 0 ? null : paymentType, (mask1 & 32) != 0 ? null : deliveryType, (mask1 & 64) != 0 ? null : noOfProfiles, (mask1 & 128) != 0 ? false : isPrimary, (mask1 & 256) != 0 ? null : type, (mask1 & 512) != 0 ? null : title, (mask1 & 1024) != 0 ? "" : firstName, (mask1 & 2048) != 0 ? "" : lastName, (mask1 & 4096) != 0 ? null : dob, (mask1 & 8192) != 0 ? null : nationality, (mask1 & 16384) != 0 ? null : freqAirline, (mask1 & 32768) != 0 ? null : freqNumber, (mask1 & 65536) != 0 ? null : freqPin, (mask1 & 131072) != 0 ? null : freqLevel, (mask1 & 262144) != 0 ? null : freqLevelName, (mask1 & 524288) != 0 ? null : freqMiles, (mask1 & 1048576) != 0 ? "" : emailId, (mask1 & 2097152) != 0 ? null : emergencyName, (mask1 & 4194304) != 0 ? null : countryCode, (mask1 & 8388608) != 0 ? null : meal, (mask1 & 16777216) != 0 ? null : paxContactObject, (mask1 & 33554432) != 0 ? null : paxPassportObject, (mask1 & 67108864) != 0 ? null : paxAddress, (mask1 & 134217728) != 0 ? null : paxBillingAddress, (mask1 & 268435456) != 0 ? null : userNationality, (mask1 & 536870912) != 0 ? null : gender, (mask1 & 1073741824) != 0 ? null : previousProfile, (mask1 & Integer.MIN_VALUE) != 0 ? null : paxPreferenceObject, (mask2 & 1) != 0 ? null : nextTier, (mask2 & 2) != 0 ? null : tierMiles, (mask2 & 4) != 0 ? null : tierSector, (mask2 & 8) != 0 ? null : nextTierReqPoints);
    }

    @Nullable
    public final String getDob() {
        return this.dob;
    }

    public final void setEmailId(@NotNull String emailId) {
        Intrinsics.checkParameterIsNotNull(emailId, "<set-?>");
        this.emailId = emailId;
    }

    public final void setEmergencyName(@Nullable String emergencyName) {
        this.emergencyName = emergencyName;
    }

    @Nullable
    public final String getFreqAirline() {
        return this.freqAirline;
    }

    @Nullable
    public final String getFreqLevel() {
        return this.freqLevel;
    }

    @Nullable
    public final String getFreqLevelName() {
        return this.freqLevelName;
    }

    @Nullable
    public final String getFreqMiles() {
        return this.freqMiles;
    }

    public final void setFreqMiles(@Nullable String freqMiles) {
        this.freqMiles = freqMiles;
    }

    @Nullable
    public final String getGender() {
        return this.gender;
    }

    public final void setFreqPin(@Nullable String freqPin) {
        this.freqPin = freqPin;
    }

    public final void setGender(@Nullable String gender) {
        this.gender = gender;
    }

    @Nullable
    public final String getNextTier() {
        return this.nextTier;
    }

    @Nullable
    public final String getNextTierReqPoints() {
        return this.nextTierReqPoints;
    }

    @Nullable
    public final PaxAddress getPaxAddress() {
        return this.paxAddress;
    }

    public final void setDob(@Nullable String dob) {
        this.dob = dob;
    }

    public final void setNextTier(@Nullable String nextTier) {
        this.nextTier = nextTier;
    }

    public final void setNextTierReqPoints(@Nullable String nextTierReqPoints) {
        this.nextTierReqPoints = nextTierReqPoints;
    }

    public final void setPaxAddress(@Nullable PaxAddress paxAddress) {
        this.paxAddress = paxAddress;
    }

    public final void setPaxBillingAddress(@Nullable PaxBillingAddress paxBillingAddress) {
        this.paxBillingAddress = paxBillingAddress;
    }

    public final void setPaxContactObject(@Nullable PaxContactObject paxContactObject) {
        this.paxContactObject = paxContactObject;
    }

    public final void setPaxPassportObject(@Nullable PassportInfo paxPassportObject) {
        this.paxPassportObject = paxPassportObject;
    }

    public final void setPaxPreferenceObject(@Nullable PreferenceObject paxPreferenceObject) {
        this.paxPreferenceObject = paxPreferenceObject;
    }

    public final void setPreviousProfile(@Nullable String previousProfile) {
        this.previousProfile = previousProfile;
    }

    public final void setTierMiles(@Nullable String tierMiles) {
        this.tierMiles = tierMiles;
    }

    public final void setTierSector(@Nullable String tierSector) {
        this.tierSector = tierSector;
    }

    @Nullable
    public final String getTierSector() {
        return this.tierSector;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public PassengerObject() {
        // A mask1 of -1 has all 32 bits set and a mask2 of 15 has its low four bits set, so all 36
        // arguments take their defaults. Every null written here is discarded, and the result has
        // null fields, isPrimary false and empty firstName, lastName and emailId.
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, false, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (PaxContactObject) null, (PassportInfo) null, (PaxAddress) null, (PaxBillingAddress) null, (CountryObject) null, (String) null, (String) null, (PreferenceObject) null, (String) null, (String) null, (String) null, (String) null, -1, 15, (DefaultConstructorMarker) null);
    }

    // Takes the source's value for every argument whose bit is set in the masks.
    @NotNull
    public static PassengerObject copy(PassengerObject source, String directLogin, String userID, String password1, String password2, String paymentType, String deliveryType, String noOfProfiles, boolean isPrimary, String type, String title, String firstName, String lastName, String dob, String nationality, String freqAirline, String freqNumber, String freqPin, String freqLevel, String freqLevelName, String freqMiles, String emailId, String emergencyName, String countryCode, String meal, PaxContactObject paxContactObject, PassportInfo paxPassportObject, PaxAddress paxAddress, PaxBillingAddress paxBillingAddress, CountryObject userNationality, String gender, String previousProfile, PreferenceObject paxPreferenceObject, String nextTier, String tierMiles, String tierSector, String nextTierReqPoints, int mask1, int mask2, Object marker) {
        // Uses the same bit layout as the mask constructor, but a set bit takes the source's
        // current field instead of a default. For example, mask1 = 1024 with mask2 = 0 takes only
        // firstName from source and every other value from the arguments. mask1 = -1 with mask2 =
        // 15 copies every field of source.
        directLogin = (mask1 & 1) != 0 ? source.directLogin : directLogin;
        userID = (mask1 & 2) != 0 ? source.userID : userID;
        password1 = (mask1 & 4) != 0 ? source.password1 : password1;
        password2 = (mask1 & 8) != 0 ? source.password2 : password2;
        paymentType = (mask1 & 16) != 0 ? source.paymentType : paymentType;
        deliveryType = (mask1 & 32) != 0 ? source.deliveryType : deliveryType;
        noOfProfiles = (mask1 & 64) != 0 ? source.noOfProfiles : noOfProfiles;
        // isPrimary is the only primitive, so with bit 128 clear the boolean argument is used as
        // given. There is no null check here.
        isPrimary = (mask1 & 128) != 0 ? source.isPrimary : isPrimary;
        type = (mask1 & 256) != 0 ? source.type : type;
        title = (mask1 & 512) != 0 ? source.title : title;
        firstName = (mask1 & 1024) != 0 ? source.firstName : firstName;
        lastName = (mask1 & 2048) != 0 ? source.lastName : lastName;
        dob = (mask1 & 4096) != 0 ? source.dob : dob;
        nationality = (mask1 & 8192) != 0 ? source.nationality : nationality;
        freqAirline = (mask1 & 16384) != 0 ? source.freqAirline : freqAirline;
        freqNumber = (mask1 & 32768) != 0 ? source.freqNumber : freqNumber;
        freqPin = (mask1 & 65536) != 0 ? source.freqPin : freqPin;
        freqLevel = (mask1 & 131072) != 0 ? source.freqLevel : freqLevel;
        freqLevelName = (mask1 & 262144) != 0 ? source.freqLevelName : freqLevelName;
        freqMiles = (mask1 & 524288) != 0 ? source.freqMiles : freqMiles;
        emailId = (mask1 & 1048576) != 0 ? source.emailId : emailId;
        emergencyName = (mask1 & 2097152) != 0 ? source.emergencyName : emergencyName;
        countryCode = (mask1 & 4194304) != 0 ? source.countryCode : countryCode;
        meal = (mask1 & 8388608) != 0 ? source.meal : meal;
        paxContactObject = (mask1 & 16777216) != 0 ? source.paxContactObject : paxContactObject;
        paxPassportObject = (mask1 & 33554432) != 0 ? source.paxPassportObject : paxPassportObject;
        paxAddress = (mask1 & 67108864) != 0 ? source.paxAddress : paxAddress;
        paxBillingAddress = (mask1 & 134217728) != 0 ? source.paxBillingAddress : paxBillingAddress;
        userNationality = (mask1 & 268435456) != 0 ? source.userNationality : userNationality;
        gender = (mask1 & 536870912) != 0 ? source.gender : gender;
        previousProfile = (mask1 & 1073741824) != 0 ? source.previousProfile : previousProfile;
        // Integer.MIN_VALUE is 1 << 31, the sign bit, and it selects the 32nd parameter. This is
        // the last one that mask1 can address.
        paxPreferenceObject = (mask1 & Integer.MIN_VALUE) != 0 ? source.paxPreferenceObject : paxPreferenceObject;
        // The numbering restarts in mask2: bit 1 is the 33rd parameter and bit 8 the 36th.
        nextTier = (mask2 & 1) != 0 ? source.nextTier : nextTier;
        tierMiles = (mask2 & 2) != 0 ? source.tierMiles : tierMiles;
        tierSector = (mask2 & 4) != 0 ? source.tierSector : tierSector;
        nextTierReqPoints = (mask2 & 8) != 0 ? source.nextTierReqPoints : nextTierReqPoints;
        // Hands over to the instance copy, which repeats the non-null checks. A mask that leaves
        // firstName, lastName or emailId to a null argument therefore fails there.
        return source.copy(directLogin, userID, password1, password2, paymentType, deliveryType, noOfProfiles, isPrimary, type, title, firstName, lastName, dob, nationality, freqAirline, freqNumber, freqPin, freqLevel, freqLevelName, freqMiles, emailId, emergencyName, countryCode, meal, paxContactObject, paxPassportObject, paxAddress, paxBillingAddress, userNationality, gender, previousProfile, paxPreferenceObject, nextTier, tierMiles, tierSector, nextTierReqPoints);
    }

    @NotNull
    public final PassengerObject copy(@Nullable String directLogin, @Nullable String userID, @Nullable String password1, @Nullable String password2, @Nullable String paymentType, @Nullable String deliveryType, @Nullable String noOfProfiles, boolean isPrimary, @Nullable String type, @Nullable String title, @NotNull String firstName, @NotNull String lastName, @Nullable String dob, @Nullable String nationality, @Nullable String freqAirline, @Nullable String freqNumber, @Nullable String freqPin, @Nullable String freqLevel, @Nullable String freqLevelName, @Nullable String freqMiles, @NotNull String emailId, @Nullable String emergencyName, @Nullable String countryCode, @Nullable String meal, @Nullable PaxContactObject paxContactObject, @Nullable PassportInfo paxPassportObject, @Nullable PaxAddress paxAddress, @Nullable PaxBillingAddress paxBillingAddress, @Nullable CountryObject userNationality, @Nullable String gender, @Nullable String previousProfile, @Nullable PreferenceObject paxPreferenceObject, @Nullable String nextTier, @Nullable String tierMiles, @Nullable String tierSector, @Nullable String nextTierReqPoints) {
        // These checks run before any object is built, so a null for one of the three non-null
        // fields fails the whole copy.
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(emailId, "emailId");
        // Every argument, including the nested object references, goes straight into a new
        // instance. Only the outer PassengerObject is new.
        return new PassengerObject(directLogin, userID, password1, password2, paymentType, deliveryType, noOfProfiles, isPrimary, type, title, firstName, lastName, dob, nationality, freqAirline, freqNumber, freqPin, freqLevel, freqLevelName, freqMiles, emailId, emergencyName, countryCode, meal, paxContactObject, paxPassportObject, paxAddress, paxBillingAddress, userNationality, gender, previousProfile, paxPreferenceObject, nextTier, tierMiles, tierSector, nextTierReqPoints);
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all 36 fields in declaration order. Nested objects appear through their own
        // toString, and null fields print as "null".
        return "PassengerObject(directLogin=" + this.directLogin + ", userID=" + this.userID + ", password1=" + this.password1 + ", password2=" + this.password2 + ", paymentType=" + this.paymentType + ", deliveryType=" + this.deliveryType + ", noOfProfiles=" + this.noOfProfiles + ", isPrimary=" + this.isPrimary + ", type=" + this.type + ", title=" + this.title + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", dob=" + this.dob + ", nationality=" + this.nationality + ", freqAirline=" + this.freqAirline + ", freqNumber=" + this.freqNumber + ", freqPin=" + this.freqPin + ", freqLevel=" + this.freqLevel + ", freqLevelName=" + this.freqLevelName + ", freqMiles=" + this.freqMiles + ", emailId=" + this.emailId + ", emergencyName=" + this.emergencyName + ", countryCode=" + this.countryCode + ", meal=" + this.meal + ", paxContactObject=" + this.paxContactObject + ", paxPassportObject=" + this.paxPassportObject + ", paxAddress=" + this.paxAddress + ", paxBillingAddress=" + this.paxBillingAddress + ", userNationality=" + this.userNationality + ", gender=" + this.gender + ", previousProfile=" + this.previousProfile + ", paxPreferenceObject=" + this.paxPreferenceObject + ", nextTier=" + this.nextTier + ", tierMiles=" + this.tierMiles + ", tierSector=" + this.tierSector + ", nextTierReqPoints=" + this.nextTierReqPoints + ")";
    }

    @Override
    public int hashCode() {
        // Builds the hash with the usual multiply-by-31 fold in declaration order, counting a null
        // field as 0. The fields match those in equals, so equal objects hash alike. For example,
        // if every field after directLogin added 0, the result would be directLogin.hashCode()
        // multiplied by 31 thirty-five times, with int overflow wrapping silently. Swapping the
        // order of two lines changes the hash of most objects.
        int result = this.directLogin != null ? this.directLogin.hashCode() : 0;
        result = result * 31 + (this.userID != null ? this.userID.hashCode() : 0);
        result = result * 31 + (this.password1 != null ? this.password1.hashCode() : 0);
        result = result * 31 + (this.password2 != null ? this.password2.hashCode() : 0);
        result = result * 31 + (this.paymentType != null ? this.paymentType.hashCode() : 0);
        result = result * 31 + (this.deliveryType != null ? this.deliveryType.hashCode() : 0);
        result = result * 31 + (this.noOfProfiles != null ? this.noOfProfiles.hashCode() : 0);
        // The boolean adds 1 for true and 0 for false, the same as a Java Boolean would contribute
        // here.
        result = result * 31 + (this.isPrimary ? 1 : 0);
        result = result * 31 + (this.type != null ? this.type.hashCode() : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.firstName != null ? this.firstName.hashCode() : 0);
        result = result * 31 + (this.lastName != null ? this.lastName.hashCode() : 0);
        result = result * 31 + (this.dob != null ? this.dob.hashCode() : 0);
        result = result * 31 + (this.nationality != null ? this.nationality.hashCode() : 0);
        result = result * 31 + (this.freqAirline != null ? this.freqAirline.hashCode() : 0);
        result = result * 31 + (this.freqNumber != null ? this.freqNumber.hashCode() : 0);
        result = result * 31 + (this.freqPin != null ? this.freqPin.hashCode() : 0);
        result = result * 31 + (this.freqLevel != null ? this.freqLevel.hashCode() : 0);
        result = result * 31 + (this.freqLevelName != null ? this.freqLevelName.hashCode() : 0);
        result = result * 31 + (this.freqMiles != null ? this.freqMiles.hashCode() : 0);
        result = result * 31 + (this.emailId != null ? this.emailId.hashCode() : 0);
        result = result * 31 + (this.emergencyName != null ? this.emergencyName.hashCode() : 0);
        result = result * 31 + (this.countryCode != null ? this.countryCode.hashCode() : 0);
        result = result * 31 + (this.meal != null ? this.meal.hashCode() : 0);
        // Nested objects add their own hashCode, so mutating a shared nested object changes this
        // hash too. A PassengerObject kept in a hash-based collection can be lost that way.
        result = result * 31 + (this.paxContactObject != null ? this.paxContactObject.hashCode() : 0);
        result = result * 31 + (this.paxPassportObject != null ? this.paxPassportObject.hashCode() : 0);
        result = result * 31 + (this.paxAddress != null ? this.paxAddress.hashCode() : 0);
        result = result * 31 + (this.paxBillingAddress != null ? this.paxBillingAddress.hashCode() : 0);
        result = result * 31 + (this.userNationality != null ? this.userNationality.hashCode() : 0);
        result = result * 31 + (this.gender != null ? this.gender.hashCode() : 0);
        result = result * 31 + (this.previousProfile != null ? this.previousProfile.hashCode() : 0);
        result = result * 31 + (this.paxPreferenceObject != null ? this.paxPreferenceObject.hashCode() : 0);
        result = result * 31 + (this.nextTier != null ? this.nextTier.hashCode() : 0);
        result = result * 31 + (this.tierMiles != null ? this.tierMiles.hashCode() : 0);
        result = result * 31 + (this.tierSector != null ? this.tierSector.hashCode() : 0);
        return result * 31 + (this.nextTierReqPoints != null ? this.nextTierReqPoints.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The identity check returns true at once for the same reference and skips all 36
        // comparisons.
        if (this != other) {
            // instanceof is false for null and for any other type, so both return false. The class
            // is final, so no subclass can join in equality.
            if (other instanceof PassengerObject) {
                PassengerObject passenger = (PassengerObject) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                // nested objects compare by their own equals. The chain of ORs stops at the first
                // field that differs, and isPrimary is compared with != because it is primitive.
                if (!Intrinsics.areEqual(this.directLogin, passenger.directLogin) || !Intrinsics.areEqual(this.userID, passenger.userID) || !Intrinsics.areEqual(this.password1, passenger.password1) || !Intrinsics.areEqual(this.password2, passenger.password2) || !Intrinsics.areEqual(this.paymentType, passenger.paymentType) || !Intrinsics.areEqual(this.deliveryType, passenger.deliveryType) || !Intrinsics.areEqual(this.noOfProfiles, passenger.noOfProfiles) || this.isPrimary != passenger.isPrimary || !Intrinsics.areEqual(this.type, passenger.type) || !Intrinsics.areEqual(this.title, passenger.title) || !Intrinsics.areEqual(this.firstName, passenger.firstName) || !Intrinsics.areEqual(this.lastName, passenger.lastName) || !Intrinsics.areEqual(this.dob, passenger.dob) || !Intrinsics.areEqual(this.nationality, passenger.nationality) || !Intrinsics.areEqual(this.freqAirline, passenger.freqAirline) || !Intrinsics.areEqual(this.freqNumber, passenger.freqNumber) || !Intrinsics.areEqual(this.freqPin, passenger.freqPin) || !Intrinsics.areEqual(this.freqLevel, passenger.freqLevel) || !Intrinsics.areEqual(this.freqLevelName, passenger.freqLevelName) || !Intrinsics.areEqual(this.freqMiles, passenger.freqMiles) || !Intrinsics.areEqual(this.emailId, passenger.emailId) || !Intrinsics.areEqual(this.emergencyName, passenger.emergencyName) || !Intrinsics.areEqual(this.countryCode, passenger.countryCode) || !Intrinsics.areEqual(this.meal, passenger.meal) || !Intrinsics.areEqual(this.paxContactObject, passenger.paxContactObject) || !Intrinsics.areEqual(this.paxPassportObject, passenger.paxPassportObject) || !Intrinsics.areEqual(this.paxAddress, passenger.paxAddress) || !Intrinsics.areEqual(this.paxBillingAddress, passenger.paxBillingAddress) || !Intrinsics.areEqual(this.userNationality, passenger.userNationality) || !Intrinsics.areEqual(this.gender, passenger.gender) || !Intrinsics.areEqual(this.previousProfile, passenger.previousProfile) || !Intrinsics.areEqual(this.paxPreferenceObject, passenger.paxPreferenceObject) || !Intrinsics.areEqual(this.nextTier, passenger.nextTier) || !Intrinsics.areEqual(this.tierMiles, passenger.tierMiles) || !Intrinsics.areEqual(this.tierSector, passenger.tierSector) || !Intrinsics.areEqual(this.nextTierReqPoints, passenger.nextTierReqPoints)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // A null parcel fails here, before anything is written.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.directLogin);
        parcel.writeString(this.userID);
        parcel.writeString(this.password1);
        parcel.writeString(this.password2);
        parcel.writeString(this.paymentType);
        parcel.writeString(this.deliveryType);
        parcel.writeString(this.noOfProfiles);
        // The boolean is written as an int because the reader turns it back with readInt() != 0.
        parcel.writeInt(this.isPrimary ? 1 : 0);
        parcel.writeString(this.type);
        parcel.writeString(this.title);
        // firstName, lastName and emailId are never null, so they always reach the parcel as real
        // strings for the constructor's checks on reading.
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.dob);
        parcel.writeString(this.nationality);
        parcel.writeString(this.freqAirline);
        parcel.writeString(this.freqNumber);
        parcel.writeString(this.freqPin);
        parcel.writeString(this.freqLevel);
        parcel.writeString(this.freqLevelName);
        parcel.writeString(this.freqMiles);
        parcel.writeString(this.emailId);
        parcel.writeString(this.emergencyName);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.meal);
        // Reading the field into a local once keeps the null test and the write on the same
        // reference. The 1 or 0 written next is what createFromParcel tests before calling
        // PaxContactObject.CREATOR.
        PaxContactObject paxContactObject = this.paxContactObject;
        if (paxContactObject != null) {
            parcel.writeInt(1);
            // The nested object gets flags of 0 rather than the caller's flags, so it always
            // writes its plain form.
            paxContactObject.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // Same presence-int pattern. The reader pairs it with PassportInfo.CREATOR in this
        // position.
        PassportInfo paxPassportObject = this.paxPassportObject;
        if (paxPassportObject != null) {
            parcel.writeInt(1);
            paxPassportObject.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // Same presence-int pattern. The reader pairs it with PaxAddress.CREATOR in this position.
        PaxAddress paxAddress = this.paxAddress;
        if (paxAddress != null) {
            parcel.writeInt(1);
            paxAddress.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // Same presence-int pattern. The reader pairs it with PaxBillingAddress.CREATOR in this
        // position.
        PaxBillingAddress paxBillingAddress = this.paxBillingAddress;
        if (paxBillingAddress != null) {
            parcel.writeInt(1);
            paxBillingAddress.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // Same presence-int pattern. The reader pairs it with CountryObject.CREATOR in this
        // position.
        CountryObject userNationality = this.userNationality;
        if (userNationality != null) {
            parcel.writeInt(1);
            userNationality.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // gender and previousProfile sit between userNationality and paxPreferenceObject in the
        // stream. Moving them on one side only would misalign every later read.
        parcel.writeString(this.gender);
        parcel.writeString(this.previousProfile);
        // This is the last flagged object. The reader pairs it with PreferenceObject.CREATOR right
        // after the previousProfile string.
        PreferenceObject paxPreferenceObject = this.paxPreferenceObject;
        if (paxPreferenceObject != null) {
            parcel.writeInt(1);
            paxPreferenceObject.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // The four trailing strings must be read in this order, as the last four arguments of
        // createFromParcel.
        parcel.writeString(this.nextTier);
        parcel.writeString(this.tierMiles);
        parcel.writeString(this.tierSector);
        parcel.writeString(this.nextTierReqPoints);
    }

    /**
     * Every other construction path ends here: the no-argument and mask constructors through
     * this(...), and both copy methods through the instance copy.
     */
    public PassengerObject(@Nullable String directLogin, @Nullable String userID, @Nullable String password1, @Nullable String password2, @Nullable String paymentType, @Nullable String deliveryType, @Nullable String noOfProfiles, boolean isPrimary, @Nullable String type, @Nullable String title, @NotNull String firstName, @NotNull String lastName, @Nullable String dob, @Nullable String nationality, @Nullable String freqAirline, @Nullable String freqNumber, @Nullable String freqPin, @Nullable String freqLevel, @Nullable String freqLevelName, @Nullable String freqMiles, @NotNull String emailId, @Nullable String emergencyName, @Nullable String countryCode, @Nullable String meal, @Nullable PaxContactObject paxContactObject, @Nullable PassportInfo paxPassportObject, @Nullable PaxAddress paxAddress, @Nullable PaxBillingAddress paxBillingAddress, @Nullable CountryObject userNationality, @Nullable String gender, @Nullable String previousProfile, @Nullable PreferenceObject paxPreferenceObject, @Nullable String nextTier, @Nullable String tierMiles, @Nullable String tierSector, @Nullable String nextTierReqPoints) {
        // A null in any of these three fails before a single field is assigned, so no instance
        // that breaks the non-null rule is returned.
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(emailId, "emailId");
        // Each argument is stored as given, so the nested objects stay shared with the caller
        // rather than being copied.
        this.directLogin = directLogin;
        this.userID = userID;
        this.password1 = password1;
        this.password2 = password2;
        this.paymentType = paymentType;
        this.deliveryType = deliveryType;
        this.noOfProfiles = noOfProfiles;
        this.isPrimary = isPrimary;
        this.type = type;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.dob = dob;
        this.nationality = nationality;
        this.freqAirline = freqAirline;
        this.freqNumber = freqNumber;
        this.freqPin = freqPin;
        this.freqLevel = freqLevel;
        this.freqLevelName = freqLevelName;
        this.freqMiles = freqMiles;
        this.emailId = emailId;
        this.emergencyName = emergencyName;
        this.countryCode = countryCode;
        this.meal = meal;
        this.paxContactObject = paxContactObject;
        this.paxPassportObject = paxPassportObject;
        this.paxAddress = paxAddress;
        this.paxBillingAddress = paxBillingAddress;
        this.userNationality = userNationality;
        this.gender = gender;
        this.previousProfile = previousProfile;
        this.paxPreferenceObject = paxPreferenceObject;
        this.nextTier = nextTier;
        this.tierMiles = tierMiles;
        this.tierSector = tierSector;
        this.nextTierReqPoints = nextTierReqPoints;
    }
}
