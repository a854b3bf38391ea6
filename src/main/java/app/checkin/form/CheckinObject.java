/*
 * Holds the values of a check-in form as one mutable object that callers fill through its setters.
 * copy() takes a snapshot whose map is a separate instance. equals(), hashCode() and toString()
 * cover every field except isSubmitting. A snapshot taken before a submit therefore still compares
 * equal to the live object while that flag changes. watchData has no setter and can only be
 * changed by building a new instance.
 */
package app.checkin.form;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CheckinObject {

    /**
     * Set through the constructor or setInitialized only; no getter reads it, but equals, hashCode
     * and copy all include it.
     */
    private boolean isInitialized;

    private String headerTitle;
    private String formOfIdentification;
    private String bookingRef;
    private String lastName;
    private String firstName;
    private String eTicketNumber;
    private String airlineCode;
    private String freqFlyerNumber;
    private String depAirportIATA;
    /**
     * Declared with a wildcard so the constructor and setter accept a map whose values are any
     * List subtype; getIdentificationFormMap casts it back to plain List values.
     */
    private Map<String, ? extends List<String>> identificationFormMap;
    /**
     * No getter; written by the constructor and setTime, and compared in equals and hashCode.
     */
    private long time;
    private String watchData;
    // Set while the form's check-in request is being sent; not part of the form's values.
    private boolean isSubmitting;

    /**
     * Stores each argument as given, including the map reference itself, so the caller's map
     * becomes this object's state; isSubmitting has no parameter and starts false.
     */
    public CheckinObject( boolean isInitialized, String  headerTitle, String formOfIdentification,
                          String bookingRef, String lastName, String firstName, String eTicketNumber,
                          String airlineCode, String freqFlyerNumber, String  depAirportIATA,
                          Map<String, ? extends List<String>> identificationFormMap, long time, String watchData){
        this.isInitialized = isInitialized;
        this.headerTitle = headerTitle;
        this.formOfIdentification = formOfIdentification;
        this.bookingRef = bookingRef;
        this.lastName = lastName;
        this.firstName = firstName;
        this.eTicketNumber = eTicketNumber;
        this.airlineCode = airlineCode;
        this.freqFlyerNumber = freqFlyerNumber;
        this.depAirportIATA = depAirportIATA;
        this.identificationFormMap = identificationFormMap;
        this.time = time;
        this.watchData = watchData;
    }

    /**
     * Empty form: headerTitle is the empty string while the other strings stay null, the map is a
     * new empty HashMap and time is 0, so two default instances are equal.
     */
    public CheckinObject(){
        this(false, "", null, null, null, null, null, null, null, null,
                new HashMap<String, List<String>>(), 0L, null);
    }

    public boolean isSubmitting() {
        return isSubmitting;
    }

    /**
     * Toggling it changes neither equals nor hashCode, so equality with a copy taken earlier is
     * unaffected.
     */
    public void setSubmitting(boolean submitting) {
        isSubmitting = submitting;
    }

    public void setInitialized(boolean initialized) {
        isInitialized = initialized;
    }

    public void setBookingRef(String bookingRef) {
        this.bookingRef = bookingRef;
    }

    public String getBookingRef() {
        return bookingRef;
    }

    public void setETicketNumber(String eTicketNumber) {
        this.eTicketNumber = eTicketNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFormOfIdentification(String formOfIdentification) {
        this.formOfIdentification = formOfIdentification;
    }

    public String getFormOfIdentification() {
        return formOfIdentification;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getWatchData() {
        return watchData;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setDepAirportIATA(String depAirportIATA) {
        this.depAirportIATA = depAirportIATA;
    }

    public String getDepAirportIATA() {
        return depAirportIATA;
    }

    public String getETicketNumber() {
        return eTicketNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFreqFlyerNumber(String freqFlyerNumber) {
        this.freqFlyerNumber = freqFlyerNumber;
    }

    public String getFreqFlyerNumber() {
        return freqFlyerNumber;
    }

    public Map<String, List<String>> getIdentificationFormMap() {

        // Returns the stored map itself, not a copy, so entries put through it change this object
        // and its hashCode; the cast is unchecked and only changes the static type.
        return (Map<String, List<String>>) identificationFormMap;
    }

    public void setIdentificationFormMap(Map<String, ? extends List<String>> identificationFormMap) {
        this.identificationFormMap = identificationFormMap;
    }

    public void setTime(long time) {
        this.time = time;
    }

    // The copy gets its own map instance holding the same entries
    public CheckinObject copy(){
        // The HashMap copy constructor is shallow: the List values stay shared, so adding to a
        // list in one object shows in the other, and a null map here throws NullPointerException.
        Map<String, ? extends List<String>> identificationFormMapTemp = new HashMap<>(this.identificationFormMap);
        // isSubmitting is not passed on, so the copy always starts with it false.
        return new CheckinObject(this.isInitialized, this.headerTitle, this.formOfIdentification,
                this.bookingRef, this.lastName, this.firstName, this.eTicketNumber, this.airlineCode,
                this.freqFlyerNumber, this.depAirportIATA, identificationFormMapTemp, this.time, this.watchData);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and since the class is final no subclass can make the
        // comparison asymmetric.
        if (!(o instanceof CheckinObject)) {
            return false;
        }
        CheckinObject other = (CheckinObject) o;
        // Objects.equals treats two nulls as equal, and the map compares by its entries rather
        // than by identity.
        return isInitialized == other.isInitialized
                && Objects.equals(headerTitle, other.headerTitle)
                && Objects.equals(formOfIdentification, other.formOfIdentification)
                && Objects.equals(bookingRef, other.bookingRef)
                && Objects.equals(lastName, other.lastName)
                && Objects.equals(firstName, other.firstName)
                && Objects.equals(eTicketNumber, other.eTicketNumber)
                && Objects.equals(airlineCode, other.airlineCode)
                && Objects.equals(freqFlyerNumber, other.freqFlyerNumber)
                && Objects.equals(depAirportIATA, other.depAirportIATA)
                && Objects.equals(identificationFormMap, other.identificationFormMap)
                && time == other.time
                && Objects.equals(watchData, other.watchData);
    }

    @Override
    public int hashCode() {
        // Folds the same fields equals compares, in declaration order, with the 31 multiplier, so
        // equal objects get equal hashes; each null field adds 0.
        int result = isInitialized ? 1 : 0;
        result = 31 * result + (headerTitle != null ? headerTitle.hashCode() : 0);
        result = 31 * result + (formOfIdentification != null ? formOfIdentification.hashCode() : 0);
        result = 31 * result + (bookingRef != null ? bookingRef.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (eTicketNumber != null ? eTicketNumber.hashCode() : 0);
        result = 31 * result + (airlineCode != null ? airlineCode.hashCode() : 0);
        result = 31 * result + (freqFlyerNumber != null ? freqFlyerNumber.hashCode() : 0);
        result = 31 * result + (depAirportIATA != null ? depAirportIATA.hashCode() : 0);
        // The map is hashed by content, so changing its entries while the object sits in a HashSet
        // or is a HashMap key leaves it under its old hash.
        result = 31 * result + (identificationFormMap != null ? identificationFormMap.hashCode() : 0);
        // Mixes both halves of the long: for time = 0x100000002, time >>> 32 is 1, the XOR gives
        // 0x100000003 and the int cast keeps 3.
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (watchData != null ? watchData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every value compared in equals, including names and ticket numbers, and leaves
        // out isSubmitting.
        return "CheckinObject(isInitialized=" + isInitialized + ", headerTitle=" + headerTitle
                + ", formOfIdentification=" + formOfIdentification + ", bookingRef=" + bookingRef + ", lastName="
                + lastName + ", firstName=" + firstName + ", eTicketNumber=" + eTicketNumber + ", airlineCode="
                + airlineCode + ", freqFlyerNumber=" + freqFlyerNumber + ", depAirportIATA=" + depAirportIATA
                + ", identificationFormMap=" + identificationFormMap + ", time=" + time + ", watchData=" + watchData
                + ")";
    }
}
