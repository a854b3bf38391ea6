/*
 * Holds one trip record as a mutable value object with 58 fields: strings, booleans, long values,
 * a nullable Integer, a list of flight strings and a list of TripSegment objects. It can be
 * written to and rebuilt from an Android Parcel. The primary constructor stores every value as
 * given; the mask constructor swaps chosen arguments for defaults before delegating to it, and the
 * no-argument constructor uses that path to default everything. Getters and setters read and
 * replace single fields with no validation, except that the flights setter rejects null. equals,
 * hashCode and toString cover all fields, and writeToParcel and TripObjectCreator.createFromParcel
 * must walk the fields in exactly the same order.
 */
package trip.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Every field takes part in equals, hashCode, toString and the parcel format. Adding a field
 * therefore means updating the primary constructor, the mask constructor and its masks, the
 * no-argument constructor's mask values, those three methods and both parcel methods, in matching
 * order. Instances are mutable and no method is synchronized, so sharing one across threads needs
 * coordination outside this class.
 */
public final class TripObject implements Parcelable {
    /**
     * Written first and read first in the parcel, as a raw long. Nothing here limits its range,
     * and both default paths set it to 0.
     */
    private long checkInOpenCounter;
    private String depCity;
    private String arrCity;
    private String depDate;
    private String depMonth;
    private String travelDates;
    private String bookingRef;
    private String lastName;
    private String firstName;
    private boolean checkInOpen;
    private String tripTime;
    private String departingInTime;
    private boolean pastTrip;
    private boolean onHold;
    private boolean payLater;
    private boolean checkedIn;
    private boolean disableCheckinCodeshare;
    /**
     * Stored and parcelled as a plain long with no conversion in this class. Both default paths
     * leave it at 0.
     */
    private long time;
    private long onHoldTime;
    private String arrAirportIATA;
    private String depAirportIATA;
    private String dhDateDepart;
    private String dhDateArrival;
    private String dhTimeDepart;
    private String dhTimeArrival;
    private String cabinClass;
    private String legsOfFlight;
    private String numberOfTravellers;
    private String tripDuration;
    private String arrCountryIATA;
    private String depCountryIATA;
    private String arrCityIATA;
    private String depCityIATA;
    private String tripType;
    private String arrivalDate;
    /**
     * The only boxed field. The primary constructor and its setter accept null, while the mask and
     * no-argument constructors default it to Integer 0, not null. writeToParcel keeps null
     * distinct from 0 across a round trip.
     */
    private Integer segmentsLeftCount;
    private String eTicketNumber;
    /**
     * Must stay non-null: the primary constructor and setFlights both reject null, and
     * writeToParcel calls size() on it with no check. The list object is shared by reference with
     * whoever supplied it or read it through getFlights.
     */
    private ArrayList<String> flights;
    private String ffNumber;
    private String bDatetimeGMT;
    private String eDatetimeGMT;
    private String bLoc;
    private String eLoc;
    private String watchData;
    private boolean isRTReturnBound;
    /**
     * Kept as one opaque string that this class never parses. equals compares it whole and
     * hashCode hashes it whole on every call, so their cost grows with its length.
     */
    private String allTripJson;
    private boolean isBoardingPassAvailable;
    private String localbDatetime;
    private String totalAmount;
    private String localeDatetime;
    private boolean isPayLaterExpired;
    private boolean isRefreshing;
    private long checkInClosesCounter;
    /**
     * Must stay non-null, because the primary constructor rejects null and writeToParcel iterates
     * it directly. Each element is parcelled through TripSegment's own writeToParcel and rebuilt
     * through TripSegment.CREATOR.
     */
    private List<TripSegment> segments;
    private boolean isTripLinkedToFF;
    private boolean addServiceEnabled;
    private String departureDate;
    private long activeBoundDepartTime;

    /**
     * Assigns each argument to the field of the same name, with no copying and no checks beyond
     * the two list checks. The lists passed in therefore become this object's lists, and later
     * changes the caller makes to them show up here, in equals and in the parcel. All other
     * reference arguments, including segmentsLeftCount, may be null.
     */
    public TripObject(long checkInOpenCounter, String depCity, String arrCity, String depDate, String depMonth, String travelDates, String bookingRef, String lastName,
                      String firstName, boolean checkInOpen, String tripTime, String departingInTime, boolean pastTrip, boolean onHold, boolean payLater, boolean checkedIn,
                      boolean disableCheckinCodeshare, long time, long onHoldTime, String arrAirportIATA, String depAirportIATA, String dhDateDepart, String dhDateArrival,
                      String dhTimeDepart, String dhTimeArrival, String cabinClass, String legsOfFlight, String numberOfTravellers, String tripDuration, String arrCountryIATA,
                      String depCountryIATA, String arrCityIATA, String depCityIATA, String tripType, String arrivalDate, Integer segmentsLeftCount, String eTicketNumber,
                      ArrayList<String> flights, String ffNumber, String bDatetimeGMT, String eDatetimeGMT, String bLoc, String eLoc, String watchData, boolean isRTReturnBound,
                      String allTripJson, boolean isBoardingPassAvailable, String localbDatetime, String totalAmount, String localeDatetime, boolean isPayLaterExpired,
                      boolean isRefreshing, long checkInClosesCounter, List<TripSegment> segments, boolean isTripLinkedToFF, boolean addServiceEnabled, String departureDate, long activeBoundDepartTime) {
        // Both checks run before any field is assigned, so a null list throws from the Kotlin
        // runtime and no half-built object is produced. The string argument is only the parameter
        // name reported in the error.
        Intrinsics.checkParameterIsNotNull(flights, "flights");
        Intrinsics.checkParameterIsNotNull(segments, "segments");
        this.checkInOpenCounter = checkInOpenCounter;
        this.depCity = depCity;
        this.arrCity = arrCity;
        this.depDate = depDate;
        this.depMonth = depMonth;
        this.travelDates = travelDates;
        this.bookingRef = bookingRef;
        this.lastName = lastName;
        this.firstName = firstName;
        this.checkInOpen = checkInOpen;
        this.tripTime = tripTime;
        this.departingInTime = departingInTime;
        this.pastTrip = pastTrip;
        this.onHold = onHold;
        this.payLater = payLater;
        this.checkedIn = checkedIn;
        this.disableCheckinCodeshare = disableCheckinCodeshare;
        this.time = time;
        this.onHoldTime = onHoldTime;
        this.arrAirportIATA = arrAirportIATA;
        this.depAirportIATA = depAirportIATA;
        this.dhDateDepart = dhDateDepart;
        this.dhDateArrival = dhDateArrival;
        this.dhTimeDepart = dhTimeDepart;
        this.dhTimeArrival = dhTimeArrival;
        this.cabinClass = cabinClass;
        this.legsOfFlight = legsOfFlight;
        this.numberOfTravellers = numberOfTravellers;
        this.tripDuration = tripDuration;
        this.arrCountryIATA = arrCountryIATA;
        this.depCountryIATA = depCountryIATA;
        this.arrCityIATA = arrCityIATA;
        this.depCityIATA = depCityIATA;
        this.tripType = tripType;
        this.arrivalDate = arrivalDate;
        this.segmentsLeftCount = segmentsLeftCount;
        this.eTicketNumber = eTicketNumber;
        this.flights = flights;
        this.ffNumber = ffNumber;
        this.bDatetimeGMT = bDatetimeGMT;
        this.eDatetimeGMT = eDatetimeGMT;
        this.bLoc = bLoc;
        this.eLoc = eLoc;
        this.watchData = watchData;
        this.isRTReturnBound = isRTReturnBound;
        this.allTripJson = allTripJson;
        this.isBoardingPassAvailable = isBoardingPassAvailable;
        this.localbDatetime = localbDatetime;
        this.totalAmount = totalAmount;
        this.localeDatetime = localeDatetime;
        this.isPayLaterExpired = isPayLaterExpired;
        this.isRefreshing = isRefreshing;
        this.checkInClosesCounter = checkInClosesCounter;
        this.segments = segments;
        this.isTripLinkedToFF = isTripLinkedToFF;
        this.addServiceEnabled = addServiceEnabled;
        this.departureDate = departureDate;
        this.activeBoundDepartTime = activeBoundDepartTime;
    }

    /**
     * Like the other plain setters, accepts null or any value without checks. Changing a field
     * alters equals and hashCode, so an instance stored as a key in a hash-based collection must
     * not be modified while it is there.
     */
    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final boolean isOnHold() {
        return onHold;
    }

    /**
     * Returns the stored long as is. It is 0 after either default constructor and is not derived
     * from onHold or any other field.
     */
    public final long getOnHoldTime() {
        return onHoldTime;
    }

    public final boolean isPastTrip() {
        return pastTrip;
    }

    public final boolean isPayLater() {
        return payLater;
    }

    public final void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final void setTravelDates(String travelDates) {
        this.travelDates = travelDates;
    }

    /**
     * Returns the raw long; no conversion of any kind happens in this class.
     */
    public final long getTime() {
        return time;
    }

    public final String getTravelDates() {
        return travelDates;
    }

    public final String getTripDuration() {
        return tripDuration;
    }

    public final String getTripTime() {
        return tripTime;
    }

    public final String getTripType() {
        return tripType;
    }

    public final String getWatchData() {
        return watchData;
    }

    public final boolean isBoardingPassAvailable() {
        return isBoardingPassAvailable;
    }

    public final boolean isPayLaterExpired() {
        return isPayLaterExpired;
    }

    public final boolean isRTReturnBound() {
        return isRTReturnBound;
    }

    public final boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * Accepts null, which differs from the Integer 0 default the mask constructor supplies. Both
     * values survive parcelling, because a presence flag is written before the count.
     */
    public final void setSegmentsLeftCount(Integer segmentsLeftCount) {
        this.segmentsLeftCount = segmentsLeftCount;
    }

    public final void setArrAirportIATA(String arrAirportIATA) {
        this.arrAirportIATA = arrAirportIATA;
    }

    /**
     * No range check, so zero or negative values are stored and parcelled exactly as given.
     */
    public final void setCheckInOpenCounter(long checkInOpenCounter) {
        this.checkInOpenCounter = checkInOpenCounter;
    }

    public final void setDisableCheckinCodeshare(boolean disableCheckinCodeshare) {
        this.disableCheckinCodeshare = disableCheckinCodeshare;
    }

    public final String getArrCity() {
        return arrCity;
    }

    public final void setPastTrip(boolean pastTrip) {
        this.pastTrip = pastTrip;
    }

    public final void setPayLater(boolean payLater) {
        this.payLater = payLater;
    }

    /**
     * Returns the string as stored; this class does no date parsing on it.
     */
    public final String getArrivalDate() {
        return arrivalDate;
    }

    public final String getBookingRef() {
        return bookingRef;
    }

    public final String getCabinClass() {
        return cabinClass;
    }

    public final void setDepAirportIATA(String depAirportIATA) {
        this.depAirportIATA = depAirportIATA;
    }

    public final void setDepCity(String depCity) {
        this.depCity = depCity;
    }

    /**
     * Plain read of the long that writeToParcel emits first.
     */
    public final long getCheckInOpenCounter() {
        return checkInOpenCounter;
    }

    public final String getDepAirportIATA() {
        return depAirportIATA;
    }

    public final String getDepCity() {
        return depCity;
    }

    public final void setDepMonth(String depMonth) {
        this.depMonth = depMonth;
    }

    public final boolean isDisableCheckinCodeshare() {
        return disableCheckinCodeshare;
    }

    public final void setDhDateArrival(String dhDateArrival) {
        this.dhDateArrival = dhDateArrival;
    }

    public final void setDhDateDepart(String dhDateDepart) {
        this.dhDateDepart = dhDateDepart;
    }

    public final void setDhTimeArrival(String dhTimeArrival) {
        this.dhTimeArrival = dhTimeArrival;
    }

    public final void setDhTimeDepart(String dhTimeDepart) {
        this.dhTimeDepart = dhTimeDepart;
    }

    public final String getFirstName() {
        return firstName;
    }

    /**
     * Returns the live list, not a copy. Adding or removing flights through it changes this
     * object's equality, hash and next parcel output directly.
     */
    public final ArrayList<String> getFlights() {
        return flights;
    }

    public final String getLastName() {
        return lastName;
    }

    public final void setFfNumber(String ffNumber) {
        this.ffNumber = ffNumber;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    // Each set bit in mask1/mask2 replaces the matching argument with its default value.
    public TripObject(long checkInOpenCounter, String depCity, String arrCity, String depDate, String depMonth, String travelDates, String bookingRef, String flightLastName,
                      String flightFirstName, boolean checkInOpen, String tripTime, String departingInTime, boolean pastTrip, boolean onHold, boolean payLater, boolean checkedIn,
                      boolean disableCheckinCodeshare, long time, long onHoldTime, String arrAirportIATA, String depAirportIATA, String dhDateDepart, String dhDateArrival, String dhTimeDepart,
                      String dhTimeArrival, String cabinClass, String legsOfFlight, String numberOfTravellers, String tripDuration, String arrCountryIATA, String depCountryIATA,
                      String arrCityIATA, String depCityIATA, String tripType, String arrivalDate, Integer segmentsLeftCount, String eTicketNumber, ArrayList flights, String ffNumber,
                      String bDatetimeGMT, String eDatetimeGMT, String bLoc, String eLoc, String watchData, boolean isRTReturnBound, String allTripJson, boolean isBoardingPassAvailable,
                      String localbDatetime, String totalAmount, String localeDatetime, boolean isPayLaterExpired, boolean isRefreshing, long checkInClosesCounter, List segments, boolean
                              isTripLinkedToFF, boolean addServiceEnabled, String departureDate, long activeBoundDepartTime, int mask1, int mask2, DefaultConstructorMarker marker) {
        // Delegates to the primary constructor after resolving each argument. For example, mask1 =
        // 6 (bits 2 and 4) turns depCity and arrCity into null and keeps the rest, and mask2 = 32
        // replaces flights with a new empty ArrayList. The defaults for flights and segments are
        // fresh lists, never null, so the primary constructor's null checks pass even when null
        // was passed for them. Bit 0x80000000 is the int sign bit; the & test still works because
        // only non-zero matters.
        this((mask1 & 1) != 0 ? 0L : checkInOpenCounter,
                (mask1 & 2) != 0 ? (String) null : depCity,
                (mask1 & 4) != 0 ? (String) null : arrCity,
                (mask1 & 8) != 0 ? (String) null : depDate,
                (mask1 & 16) != 0 ? (String) null : depMonth,
                (mask1 & 32) != 0 ? (String) null : travelDates,
                (mask1 & 64) != 0 ? (String) null : bookingRef,
                (mask1 & 128) != 0 ? (String) null : flightLastName,
                (mask1 & 256) != 0 ? (String) null : flightFirstName,
                (mask1 & 512) != 0 ? false : checkInOpen,
                (mask1 & 1024) != 0 ? (String) null : tripTime,
                (mask1 & 2048) != 0 ? (String) null : departingInTime,
                (mask1 & 4096) != 0 ? false : pastTrip,
                (mask1 & 8192) != 0 ? false : onHold,
                (mask1 & 16384) != 0 ? false : payLater,
                (mask1 & 32768) != 0 ? false : checkedIn,
                (mask1 & 65536) != 0 ? false : disableCheckinCodeshare,
                (mask1 & 131072) != 0 ? 0L : time,
                (mask1 & 262144) != 0 ? 0L : onHoldTime,
                (mask1 & 524288) != 0 ? (String) null : arrAirportIATA,
                (mask1 & 1048576) != 0 ? (String) null : depAirportIATA,
                (mask1 & 2097152) != 0 ? (String) null : dhDateDepart,
                (mask1 & 4194304) != 0 ? (String) null : dhDateArrival,
                (mask1 & 8388608) != 0 ? (String) null : dhTimeDepart,
                (mask1 & 16777216) != 0 ? (String) null : dhTimeArrival,
                (mask1 & 33554432) != 0 ? (String) null : cabinClass,
                (mask1 & 67108864) != 0 ? (String) null : legsOfFlight,
                (mask1 & 134217728) != 0 ? (String) null : numberOfTravellers,
                (mask1 & 268435456) != 0 ? (String) null : tripDuration,
                (mask1 & 536870912) != 0 ? (String) null : arrCountryIATA,
                (mask1 & 1073741824) != 0 ? (String) null : depCountryIATA,
                (mask1 & 0x80000000) != 0 ? (String) null : arrCityIATA,
                (mask2 & 1) != 0 ? (String) null : depCityIATA,
                (mask2 & 2) != 0 ? (String) null : tripType,
                (mask2 & 4) != 0 ? (String) null : arrivalDate,
                (mask2 & 8) != 0 ? Integer.valueOf(0) : segmentsLeftCount,
                (mask2 & 16) != 0 ? (String) null : eTicketNumber,
                (mask2 & 32) != 0 ? new ArrayList() : flights,
                (mask2 & 64) != 0 ? (String) null : ffNumber,
                (mask2 & 128) != 0 ? (String) null : bDatetimeGMT,
                (mask2 & 256) != 0 ? (String) null : eDatetimeGMT,
                (mask2 & 512) != 0 ? (String) null : bLoc,
                (mask2 & 1024) != 0 ? (String) null : eLoc,
                (mask2 & 2048) != 0 ? (String) null : watchData,
                (mask2 & 4096) != 0 ? false : isRTReturnBound,
                (mask2 & 8192) != 0 ? (String) null : allTripJson,
                (mask2 & 16384) != 0 ? false : isBoardingPassAvailable,
                (mask2 & 32768) != 0 ? (String) null : localbDatetime,
                (mask2 & 65536) != 0 ? (String) null : totalAmount,
                (mask2 & 131072) != 0 ? (String) null : localeDatetime,
                (mask2 & 262144) != 0 ? false : isPayLaterExpired,
                (mask2 & 524288) != 0 ? false : isRefreshing,
                (mask2 & 1048576) != 0 ? 0L : checkInClosesCounter,
                (mask2 & 2097152) != 0 ? new ArrayList() : segments,
                (mask2 & 4194304) != 0 ? false : isTripLinkedToFF,
                (8388608 & mask2) == 0 ? addServiceEnabled : false,
                (mask2 & 16777216) != 0 ? (String) null : departureDate,
                (mask2 & 33554432) != 0 ? 0L : activeBoundDepartTime);
    }

    public final String getNumberOfTravellers() {
        return numberOfTravellers;
    }

    public final void setLegsOfFlight(String legsOfFlight) {
        this.legsOfFlight = legsOfFlight;
    }

    public final void setLocalbDatetime(String localbDatetime) {
        this.localbDatetime = localbDatetime;
    }

    public final void setLocaleDatetime(String localeDatetime) {
        this.localeDatetime = localeDatetime;
    }

    public final void setNumberOfTravellers(String numberOfTravellers) {
        this.numberOfTravellers = numberOfTravellers;
    }

    /**
     * Returns the live list, as getFlights does. Callers that add, remove or alter segments change
     * equality, the hash and what the next writeToParcel emits.
     */
    public final List<TripSegment> getSegments() {
        return segments;
    }

    /**
     * May return null when set that way through the primary constructor, setSegmentsLeftCount, or
     * a parcel whose presence flag was 0. Callers that unbox it must check first.
     */
    public final Integer getSegmentsLeftCount() {
        return segmentsLeftCount;
    }

    public final void setTripDuration(String tripDuration) {
        this.tripDuration = tripDuration;
    }

    public final void setTripTime(String tripTime) {
        this.tripTime = tripTime;
    }

    public final void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public final void setWatchData(String watchData) {
        this.watchData = watchData;
    }

    /**
     * The Kotlin runtime check throws on null, reporting "<set-?>" as the parameter name, and so
     * keeps the non-null rule that writeToParcel depends on. The given list is stored by
     * reference, not copied.
     */
    public final void setFlights(ArrayList<String> flights) {
        Intrinsics.checkParameterIsNotNull(flights, "<set-?>");
        this.flights = flights;
    }

    /**
     * The setter name drops the "is" prefix, but it writes the isBoardingPassAvailable field
     * directly.
     */
    public final void setBoardingPassAvailable(boolean isBoardingPassAvailable) {
        this.isBoardingPassAvailable = isBoardingPassAvailable;
    }

    public final void setArrCity(String arrCity) {
        this.arrCity = arrCity;
    }

    public final void setOnHoldTime(long onHoldTime) {
        this.onHoldTime = onHoldTime;
    }

    public final void setOnHold(boolean onHold) {
        this.onHold = onHold;
    }

    public final String getArrCityIATA() {
        return arrCityIATA;
    }

    public final String getArrCountryIATA() {
        return arrCountryIATA;
    }

    public final void setBLoc(String bLoc) {
        this.bLoc = bLoc;
    }

    public final void setBookingRef(String bookingRef) {
        this.bookingRef = bookingRef;
    }

    public final void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    /**
     * Returns the long exactly as stored or parcelled; both default paths give 0.
     */
    public final long getCheckInClosesCounter() {
        return checkInClosesCounter;
    }

    public final boolean isCheckInOpen() {
        return checkInOpen;
    }

    public final void setDepCityIATA(String depCityIATA) {
        this.depCityIATA = depCityIATA;
    }

    public final void setDepCountryIATA(String depCountryIATA) {
        this.depCountryIATA = depCountryIATA;
    }

    public final void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public final String getDepartureDate() {
        return departureDate;
    }

    public final void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public final String getEDatetimeGMT() {
        return eDatetimeGMT;
    }

    public final String getELoc() {
        return eLoc;
    }

    public final String getETicketNumber() {
        return eTicketNumber;
    }

    public final String getFfNumber() {
        return ffNumber;
    }

    public final void setEDatetimeGMT(String eDatetimeGMT) {
        this.eDatetimeGMT = eDatetimeGMT;
    }

    public final void setELoc(String eLoc) {
        this.eLoc = eLoc;
    }

    public final void setETicketNumber(String eTicketNumber) {
        this.eTicketNumber = eTicketNumber;
    }

    public final String getLocalbDatetime() {
        return localbDatetime;
    }

    public final String getLocaleDatetime() {
        return localeDatetime;
    }

    public final void setAllTripJson(String allTripJson) {
        this.allTripJson = allTripJson;
    }

    public final void setCheckInClosesCounter(long checkInClosesCounter) {
        this.checkInClosesCounter = checkInClosesCounter;
    }

    public final void setCheckInOpen(boolean checkInOpen) {
        this.checkInOpen = checkInOpen;
    }

    public final String getArrAirportIATA() {
        return arrAirportIATA;
    }

    public final void setTime(long time) {
        this.time = time;
    }
    public final void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public final void setBDatetimeGMT(String bDatetimeGMT) {
        this.bDatetimeGMT = bDatetimeGMT;
    }

    public final void setPayLaterExpired(boolean isPayLaterExpired) {
        this.isPayLaterExpired = isPayLaterExpired;
    }

    public final void setRTReturnBound(boolean isRTReturnBound) {
        this.isRTReturnBound = isRTReturnBound;
    }

    /**
     * This flag is part of equals and hashCode too, so toggling it makes an otherwise identical
     * trip compare unequal and hash differently.
     */
    public final void setRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }
    public final void setTripLinkedToFF(boolean isTripLinkedToFF) {
        this.isTripLinkedToFF = isTripLinkedToFF;
    }
    public final void setAddServiceEnabled(boolean addServiceEnabled) {
        this.addServiceEnabled = addServiceEnabled;
    }

    /**
     * False after either default constructor, because mask2 bit 8388608 selects false for it.
     */
    public final boolean isAddServiceEnabled() {
        return addServiceEnabled;
    }

    public final String getAllTripJson() {
        return allTripJson;
    }

    public final void setArrCityIATA(String arrCityIATA) {
        this.arrCityIATA = arrCityIATA;
    }

    public final void setArrCountryIATA(String arrCountryIATA) {
        this.arrCountryIATA = arrCountryIATA;
    }

    /**
     * Returns 0 after either default constructor; this class never derives it from segments or any
     * other field.
     */
    public final long getActiveBoundDepartTime() {
        return activeBoundDepartTime;
    }

    public final void setActiveBoundDepartTime(long activeBoundDepartTime) {
        this.activeBoundDepartTime = activeBoundDepartTime;
    }

    /**
     * Starts from all defaults by passing mask1 = -1, which has all 32 bits set, and mask2 =
     * 67108863, which is 2^26 - 1. That sets bits 0 to 25, one for each of the 26 arguments from
     * depCityIATA to activeBoundDepartTime. The result has null strings, false booleans, 0 for the
     * longs, Integer 0 for segmentsLeftCount and new empty lists for flights and segments. The
     * nulls passed for those two lists are replaced before the null checks run.
     */
    public TripObject() {
        this(0, null, null, null, null, null, null, null, null, false, null, null, false, false, false, false, false, 0, 0, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, false, null, null,
                null, false, false, 0, null,
                false, false, null, 0L, -1, 67108863, (DefaultConstructorMarker) null);
    }

    /**
     * Returns 0 to tell Parcel that the written data holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all 58 fields. Longs and booleans use ==; everything else uses Intrinsics.areEqual,
     * which treats two nulls as equal and otherwise calls equals. The two lists compare element by
     * element in order, under the List contract, so the result for segments depends on
     * TripSegment.equals.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference short-circuits to true without reading any field.
        if (this != other) {
            if (other instanceof TripObject) {
                TripObject trip = (TripObject) other;
                // The && chain stops at the first differing field. segmentsLeftCount goes through
                // areEqual, so two distinct Integer objects with the same value still match.
                if ((this.checkInOpenCounter == trip.checkInOpenCounter) && Intrinsics.areEqual(this.depCity, trip.depCity) && Intrinsics.areEqual(this.arrCity, trip.arrCity) && Intrinsics.areEqual(this.depDate, trip.depDate) && Intrinsics.areEqual(this.depMonth, trip.depMonth) && Intrinsics.areEqual(this.travelDates, trip.travelDates) && Intrinsics.areEqual(this.bookingRef, trip.bookingRef) && Intrinsics.areEqual(this.lastName, trip.lastName) && Intrinsics.areEqual(this.firstName, trip.firstName) && (this.checkInOpen == trip.checkInOpen) && Intrinsics.areEqual(this.tripTime, trip.tripTime) && Intrinsics.areEqual(this.departingInTime, trip.departingInTime) && (this.pastTrip == trip.pastTrip) && (this.onHold == trip.onHold) && (this.payLater == trip.payLater) && (this.checkedIn == trip.checkedIn) && (this.disableCheckinCodeshare == trip.disableCheckinCodeshare) && (this.time == trip.time) && (this.onHoldTime == trip.onHoldTime) && Intrinsics.areEqual(this.arrAirportIATA, trip.arrAirportIATA) && Intrinsics.areEqual(this.depAirportIATA, trip.depAirportIATA) && Intrinsics.areEqual(this.dhDateDepart, trip.dhDateDepart) && Intrinsics.areEqual(this.dhDateArrival, trip.dhDateArrival) && Intrinsics.areEqual(this.dhTimeDepart, trip.dhTimeDepart) && Intrinsics.areEqual(this.dhTimeArrival, trip.dhTimeArrival) && Intrinsics.areEqual(this.cabinClass, trip.cabinClass) && Intrinsics.areEqual(this.legsOfFlight, trip.legsOfFlight) && Intrinsics.areEqual(this.numberOfTravellers, trip.numberOfTravellers) && Intrinsics.areEqual(this.tripDuration, trip.tripDuration) && Intrinsics.areEqual(this.arrCountryIATA, trip.arrCountryIATA) && Intrinsics.areEqual(this.depCountryIATA, trip.depCountryIATA) && Intrinsics.areEqual(this.arrCityIATA, trip.arrCityIATA) && Intrinsics.areEqual(this.depCityIATA, trip.depCityIATA) && Intrinsics.areEqual(this.tripType, trip.tripType) && Intrinsics.areEqual(this.arrivalDate, trip.arrivalDate) && Intrinsics.areEqual(this.segmentsLeftCount, trip.segmentsLeftCount) && Intrinsics.areEqual(this.eTicketNumber, trip.eTicketNumber) && Intrinsics.areEqual(this.flights, trip.flights) && Intrinsics.areEqual(this.ffNumber, trip.ffNumber) && Intrinsics.areEqual(this.bDatetimeGMT, trip.bDatetimeGMT) && Intrinsics.areEqual(this.eDatetimeGMT, trip.eDatetimeGMT) && Intrinsics.areEqual(this.bLoc, trip.bLoc) && Intrinsics.areEqual(this.eLoc, trip.eLoc) && Intrinsics.areEqual(this.watchData, trip.watchData) && (this.isRTReturnBound == trip.isRTReturnBound) && Intrinsics.areEqual(this.allTripJson, trip.allTripJson) && (this.isBoardingPassAvailable == trip.isBoardingPassAvailable) && Intrinsics.areEqual(this.localbDatetime, trip.localbDatetime) && Intrinsics.areEqual(this.totalAmount, trip.totalAmount) && Intrinsics.areEqual(this.localeDatetime, trip.localeDatetime) && (this.isPayLaterExpired == trip.isPayLaterExpired) && (this.isRefreshing == trip.isRefreshing) && (this.checkInClosesCounter == trip.checkInClosesCounter) && Intrinsics.areEqual(this.segments, trip.segments) && (this.isTripLinkedToFF == trip.isTripLinkedToFF) && (this.addServiceEnabled == trip.addServiceEnabled) && Intrinsics.areEqual(this.departureDate, trip.departureDate) && (this.activeBoundDepartTime == trip.activeBoundDepartTime)) {
                    return true;
                }
            }

            // Reached for a null argument, an object of another type, or any single differing
            // field. instanceof is false for null, so no separate null check is needed.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the fields in declaration order with the multiply-by-31 scheme, so any two
     * instances that equals treats as equal get the same value. Int overflow during the
     * multiplication simply wraps around.
     */
    @Override
    public int hashCode() {
        // Folds the long into an int by XORing its high and low halves, as Long.hashCode does. For
        // example, checkInOpenCounter = 4294967297 (2^32 + 1) gives (2^32 + 1) ^ 1 = 2^32, whose
        // low 32 bits are 0.
        int result = (int) (this.checkInOpenCounter ^ this.checkInOpenCounter >>> 32);
        result = result * 31 + (this.depCity != null ? this.depCity.hashCode() : 0);
        result = result * 31 + (this.arrCity != null ? this.arrCity.hashCode() : 0);
        result = result * 31 + (this.depDate != null ? this.depDate.hashCode() : 0);
        result = result * 31 + (this.depMonth != null ? this.depMonth.hashCode() : 0);
        result = result * 31 + (this.travelDates != null ? this.travelDates.hashCode() : 0);
        result = result * 31 + (this.bookingRef != null ? this.bookingRef.hashCode() : 0);
        result = result * 31 + (this.lastName != null ? this.lastName.hashCode() : 0);
        result = result * 31 + (this.firstName != null ? this.firstName.hashCode() : 0);
        // Booleans add 1 or 0 rather than the 1231/1237 of Boolean.hashCode. They still agree with
        // equals, which is all the contract needs.
        result = result * 31 + (this.checkInOpen ? 1 : 0);
        result = result * 31 + (this.tripTime != null ? this.tripTime.hashCode() : 0);
        result = result * 31 + (this.departingInTime != null ? this.departingInTime.hashCode() : 0);
        result = result * 31 + (this.pastTrip ? 1 : 0);
        result = result * 31 + (this.onHold ? 1 : 0);
        result = result * 31 + (this.payLater ? 1 : 0);
        result = result * 31 + (this.checkedIn ? 1 : 0);
        result = result * 31 + (this.disableCheckinCodeshare ? 1 : 0);
        result = result * 31 + (int) (this.time ^ this.time >>> 32);
        result = result * 31 + (int) (this.onHoldTime ^ this.onHoldTime >>> 32);
        result = result * 31 + (this.arrAirportIATA != null ? this.arrAirportIATA.hashCode() : 0);
        result = result * 31 + (this.depAirportIATA != null ? this.depAirportIATA.hashCode() : 0);
        result = result * 31 + (this.dhDateDepart != null ? this.dhDateDepart.hashCode() : 0);
        result = result * 31 + (this.dhDateArrival != null ? this.dhDateArrival.hashCode() : 0);
        result = result * 31 + (this.dhTimeDepart != null ? this.dhTimeDepart.hashCode() : 0);
        result = result * 31 + (this.dhTimeArrival != null ? this.dhTimeArrival.hashCode() : 0);
        result = result * 31 + (this.cabinClass != null ? this.cabinClass.hashCode() : 0);
        result = result * 31 + (this.legsOfFlight != null ? this.legsOfFlight.hashCode() : 0);
        result = result * 31 + (this.numberOfTravellers != null ? this.numberOfTravellers.hashCode() : 0);
        result = result * 31 + (this.tripDuration != null ? this.tripDuration.hashCode() : 0);
        result = result * 31 + (this.arrCountryIATA != null ? this.arrCountryIATA.hashCode() : 0);
        result = result * 31 + (this.depCountryIATA != null ? this.depCountryIATA.hashCode() : 0);
        result = result * 31 + (this.arrCityIATA != null ? this.arrCityIATA.hashCode() : 0);
        result = result * 31 + (this.depCityIATA != null ? this.depCityIATA.hashCode() : 0);
        result = result * 31 + (this.tripType != null ? this.tripType.hashCode() : 0);
        result = result * 31 + (this.arrivalDate != null ? this.arrivalDate.hashCode() : 0);
        // A null segmentsLeftCount adds 0, which is also the hash of Integer 0. null and 0
        // therefore hash alike, while equals still tells them apart.
        result = result * 31 + (this.segmentsLeftCount != null ? this.segmentsLeftCount.hashCode() : 0);
        result = result * 31 + (this.eTicketNumber != null ? this.eTicketNumber.hashCode() : 0);
        // Uses the list's own hashCode, which under the List contract combines its elements'
        // hashes in order. Changing, adding or reordering any flight changes the result.
        result = result * 31 + (this.flights != null ? this.flights.hashCode() : 0);
        result = result * 31 + (this.ffNumber != null ? this.ffNumber.hashCode() : 0);
        result = result * 31 + (this.bDatetimeGMT != null ? this.bDatetimeGMT.hashCode() : 0);
        result = result * 31 + (this.eDatetimeGMT != null ? this.eDatetimeGMT.hashCode() : 0);
        result = result * 31 + (this.bLoc != null ? this.bLoc.hashCode() : 0);
        result = result * 31 + (this.eLoc != null ? this.eLoc.hashCode() : 0);
        result = result * 31 + (this.watchData != null ? this.watchData.hashCode() : 0);
        result = result * 31 + (this.isRTReturnBound ? 1 : 0);
        result = result * 31 + (this.allTripJson != null ? this.allTripJson.hashCode() : 0);
        result = result * 31 + (this.isBoardingPassAvailable ? 1 : 0);
        result = result * 31 + (this.localbDatetime != null ? this.localbDatetime.hashCode() : 0);
        result = result * 31 + (this.totalAmount != null ? this.totalAmount.hashCode() : 0);
        result = result * 31 + (this.localeDatetime != null ? this.localeDatetime.hashCode() : 0);
        result = result * 31 + (this.isPayLaterExpired ? 1 : 0);
        result = result * 31 + (this.isRefreshing ? 1 : 0);
        result = result * 31 + (int) (this.checkInClosesCounter ^ this.checkInClosesCounter >>> 32);
        result = result * 31 + (this.segments != null ? this.segments.hashCode() : 0);
        result = result * 31 + (this.isTripLinkedToFF ? 1 : 0);
        result = result * 31 + (this.addServiceEnabled ? 1 : 0);
        result = result * 31 + (this.departureDate != null ? this.departureDate.hashCode() : 0);
        // The last field is folded the same way as the first. The value is recomputed on every
        // call and not cached, since any setter can change it.
        return result * 31 + (int) (this.activeBoundDepartTime ^ this.activeBoundDepartTime >>> 32);
    }

    /**
     * Prints every field as name=value in declaration order. Nulls appear as "null" and the lists
     * through their own toString. allTripJson and both name fields are embedded whole, so the
     * output can be long and carries those values wherever the string goes.
     */
    @Override
    public String toString() {
        return "TripObject(checkInOpenCounter=" + this.checkInOpenCounter + ", depCity=" + this.depCity + ", arrCity=" + this.arrCity + ", " +
                "depDate=" + this.depDate + ", depMonth=" + this.depMonth + ", travelDates=" + this.travelDates + ", bookingRef=" + this.bookingRef + ", " +
                "lastName=" + this.lastName + ", firstName=" + this.firstName + ", checkInOpen=" + this.checkInOpen + ", tripTime=" + this.tripTime + ", " +
                "departingInTime=" + this.departingInTime + ", pastTrip=" + this.pastTrip + ", onHold=" + this.onHold + ", payLater=" + this.payLater + ", " +
                "checkedIn=" + this.checkedIn + ", disableCheckinCodeshare=" + this.disableCheckinCodeshare + ", time=" + this.time + ", onHoldTime=" + this.onHoldTime + ", " +
                "arrAirportIATA=" + this.arrAirportIATA + ", depAirportIATA=" + this.depAirportIATA + ", dhDateDepart=" + this.dhDateDepart + ", dhDateArrival=" + this.dhDateArrival + ", " +
                "dhTimeDepart=" + this.dhTimeDepart + ", dhTimeArrival=" + this.dhTimeArrival + ", cabinClass=" + this.cabinClass + ", legsOfFlight=" + this.legsOfFlight + ", " +
                "numberOfTravellers=" + this.numberOfTravellers + ", tripDuration=" + this.tripDuration + ", arrCountryIATA=" + this.arrCountryIATA + ", depCountryIATA=" + this.depCountryIATA + ", " +
                "arrCityIATA=" + this.arrCityIATA + ", depCityIATA=" + this.depCityIATA + ", tripType=" + this.tripType + ", arrivalDate=" + this.arrivalDate + ", segmentsLeftCount=" + this.segmentsLeftCount + ", " +
                "eTicketNumber=" + this.eTicketNumber + ", flights=" + this.flights + ", ffNumber=" + this.ffNumber + ", bDatetimeGMT=" + this.bDatetimeGMT + ", eDatetimeGMT=" + this.eDatetimeGMT + ", " +
                "bLoc=" + this.bLoc + ", eLoc=" + this.eLoc + ", watchData=" + this.watchData + ", isRTReturnBound=" + this.isRTReturnBound + ", allTripJson=" + this.allTripJson + ", " +
                "isBoardingPassAvailable=" + this.isBoardingPassAvailable + ", localbDatetime=" + this.localbDatetime + ", totalAmount=" + this.totalAmount + ", localeDatetime=" + this.localeDatetime + ", " +
                "isPayLaterExpired=" + this.isPayLaterExpired + ", isRefreshing=" + this.isRefreshing + ", checkInClosesCounter=" + this.checkInClosesCounter + ", segments=" + this.segments + ", " +
                "isTripLinkedToFF=" + this.isTripLinkedToFF + ", addServiceEnabled=" + this.addServiceEnabled + ", departureDate=" + this.departureDate + ", activeBoundDepartTime=" + this.activeBoundDepartTime + ")";
    }

    /**
     * Writes the fields in declaration order with no tags. createFromParcel reads them back purely
     * by position, so every write here must match a read there in type and order, or each later
     * value is read from the wrong place.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws through the Kotlin runtime if parcel is null, before anything is written.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLong(this.checkInOpenCounter);
        parcel.writeString(this.depCity);
        parcel.writeString(this.arrCity);
        parcel.writeString(this.depDate);
        parcel.writeString(this.depMonth);
        parcel.writeString(this.travelDates);
        parcel.writeString(this.bookingRef);
        parcel.writeString(this.lastName);
        parcel.writeString(this.firstName);
        // Booleans go out as int 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(this.checkInOpen ? 1 : 0);
        parcel.writeString(this.tripTime);
        parcel.writeString(this.departingInTime);
        parcel.writeInt(this.pastTrip ? 1 : 0);
        parcel.writeInt(this.onHold ? 1 : 0);
        parcel.writeInt(this.payLater ? 1 : 0);
        parcel.writeInt(this.checkedIn ? 1 : 0);
        parcel.writeInt(this.disableCheckinCodeshare ? 1 : 0);
        parcel.writeLong(this.time);
        parcel.writeLong(this.onHoldTime);
        parcel.writeString(this.arrAirportIATA);
        parcel.writeString(this.depAirportIATA);
        parcel.writeString(this.dhDateDepart);
        parcel.writeString(this.dhDateArrival);
        parcel.writeString(this.dhTimeDepart);
        parcel.writeString(this.dhTimeArrival);
        parcel.writeString(this.cabinClass);
        parcel.writeString(this.legsOfFlight);
        parcel.writeString(this.numberOfTravellers);
        parcel.writeString(this.tripDuration);
        parcel.writeString(this.arrCountryIATA);
        parcel.writeString(this.depCountryIATA);
        parcel.writeString(this.arrCityIATA);
        parcel.writeString(this.depCityIATA);
        parcel.writeString(this.tripType);
        parcel.writeString(this.arrivalDate);
        // Read into a local once, so the null test and the unboxing below see the same value.
        Integer segmentsLeftCount = this.segmentsLeftCount;
        // A leading 1/0 flag marks whether the nullable count follows.
        if (segmentsLeftCount != null) {
            // For a count of 3 the parcel gets 1 then 3; a null count gets only 0. Exactly one or
            // two ints are written.
            parcel.writeInt(1);
            parcel.writeInt((int) segmentsLeftCount);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.eTicketNumber);
        Collection flightCollection = (Collection) this.flights;
        // The size goes first so the reader knows how many strings follow. Two flights "A" and "B"
        // go out as 2, "A", "B", and an empty list writes just 0.
        parcel.writeInt(flightCollection.size());
        Iterator flightIterator = flightCollection.iterator();

        while (flightIterator.hasNext()) {
            String flight = (String) flightIterator.next();
            // Elements may be null. writeString records the null and readString returns it, so
            // null entries survive the round trip.
            parcel.writeString(flight);
        }

        parcel.writeString(this.ffNumber);
        parcel.writeString(this.bDatetimeGMT);
        parcel.writeString(this.eDatetimeGMT);
        parcel.writeString(this.bLoc);
        parcel.writeString(this.eLoc);
        parcel.writeString(this.watchData);
        parcel.writeInt(this.isRTReturnBound ? 1 : 0);
        parcel.writeString(this.allTripJson);
        parcel.writeInt(this.isBoardingPassAvailable ? 1 : 0);
        parcel.writeString(this.localbDatetime);
        parcel.writeString(this.totalAmount);
        parcel.writeString(this.localeDatetime);
        parcel.writeInt(this.isPayLaterExpired ? 1 : 0);
        parcel.writeInt(this.isRefreshing ? 1 : 0);
        parcel.writeLong(this.checkInClosesCounter);
        Collection segmentCollection = (Collection) this.segments;
        // Same count-then-items layout as flights, with the count read back before the segments.
        parcel.writeInt(segmentCollection.size());
        Iterator segmentIterator = segmentCollection.iterator();

        while (segmentIterator.hasNext()) {
            TripSegment segment = (TripSegment) segmentIterator.next();
            // Each segment appends its own fields inline, with flags 0.
            // TripSegment.CREATOR.createFromParcel must consume exactly what this writes, or every
            // field after the list is misread.
            segment.writeToParcel(parcel, 0);
        }

        parcel.writeInt(this.isTripLinkedToFF ? 1 : 0);
        parcel.writeInt(this.addServiceEnabled ? 1 : 0);
        parcel.writeString(this.departureDate);
        // Must stay the final write, to match the final readLong in createFromParcel.
        parcel.writeLong(this.activeBoundDepartTime);
    }

    /**
     * Rebuilds a TripObject by reading values in exactly the order writeToParcel wrote them and
     * passing them to the primary constructor. It keeps no state between calls.
     */
    public static final class TripObjectCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Throws through the Kotlin runtime on a null parcel before any read.
            Intrinsics.checkParameterIsNotNull(in, "in");
            long checkInOpenCounter = in.readLong();
            String depCity = in.readString();
            String arrCity = in.readString();
            String depDate = in.readString();
            String depMonth = in.readString();
            String travelDates = in.readString();
            String bookingRef = in.readString();
            String lastName = in.readString();
            String firstName = in.readString();
            boolean checkInOpen;
            // Any non-zero int becomes true, so the 1 written by writeToParcel reads back as true
            // and 0 as false. Every boolean below follows the same rule.
            if (in.readInt() != 0) {
                checkInOpen = true;
            } else {
                checkInOpen = false;
            }

            String tripTime = in.readString();
            String departingInTime = in.readString();
            boolean pastTrip;
            if (in.readInt() != 0) {
                pastTrip = true;
            } else {
                pastTrip = false;
            }

            boolean onHold;
            if (in.readInt() != 0) {
                onHold = true;
            } else {
                onHold = false;
            }

            boolean payLater;
            if (in.readInt() != 0) {
                payLater = true;
            } else {
                payLater = false;
            }

            boolean checkedIn;
            if (in.readInt() != 0) {
                checkedIn = true;
            } else {
                checkedIn = false;
            }

            boolean disableCheckinCodeshare;
            if (in.readInt() != 0) {
                disableCheckinCodeshare = true;
            } else {
                disableCheckinCodeshare = false;
            }

            long time = in.readLong();
            long onHoldTime = in.readLong();
            String arrAirportIATA = in.readString();
            String depAirportIATA = in.readString();
            String dhDateDepart = in.readString();
            String dhDateArrival = in.readString();
            String dhTimeDepart = in.readString();
            String dhTimeArrival = in.readString();
            String cabinClass = in.readString();
            String legsOfFlight = in.readString();
            String numberOfTravellers = in.readString();
            String tripDuration = in.readString();
            String arrCountryIATA = in.readString();
            String depCountryIATA = in.readString();
            String arrCityIATA = in.readString();
            String depCityIATA = in.readString();
            String tripType = in.readString();
            String arrivalDate = in.readString();
            Integer segmentsLeftCount;
            // Tests the presence flag first. A 0 gives null without reading further; a non-zero
            // flag reads the count, which autoboxes to Integer.
            if (in.readInt() != 0) {
                segmentsLeftCount = in.readInt();
            } else {
                segmentsLeftCount = null;
            }

            String eTicketNumber = in.readString();
            // flightCount comes straight from the parcel. A negative value makes the ArrayList
            // constructor throw IllegalArgumentException before any string is read.
            int flightCount = in.readInt();
            ArrayList<String> flights = new ArrayList<String>(flightCount);

            // Counts down from flightCount, but add appends, so the list keeps the written order.
            // A count of zero skips the loop and leaves an empty list.
            for (int i = flightCount; i != 0; --i) {
                String flight = in.readString();
                flights.add(flight);
            }

            String ffNumber = in.readString();
            String bDatetimeGMT = in.readString();
            String eDatetimeGMT = in.readString();
            String bLoc = in.readString();
            String eLoc = in.readString();
            String watchData = in.readString();
            boolean isRTReturnBound;
            if (in.readInt() != 0) {
                isRTReturnBound = true;
            } else {
                isRTReturnBound = false;
            }

            String allTripJson = in.readString();
            boolean isBoardingPassAvailable;
            if (in.readInt() != 0) {
                isBoardingPassAvailable = true;
            } else {
                isBoardingPassAvailable = false;
            }

            String localbDatetime = in.readString();
            String totalAmount = in.readString();
            String localeDatetime = in.readString();
            boolean isPayLaterExpired;
            if (in.readInt() != 0) {
                isPayLaterExpired = true;
            } else {
                isPayLaterExpired = false;
            }

            boolean isRefreshing;
            if (in.readInt() != 0) {
                isRefreshing = true;
            } else {
                isRefreshing = false;
            }

            long checkInClosesCounter = in.readLong();
            // Read at the point where writeToParcel wrote segmentCollection.size(), right after
            // checkInClosesCounter.
            int segmentCount = in.readInt();
            ArrayList<TripSegment> segments = new ArrayList<TripSegment>(segmentCount);

            for (int i = segmentCount; i != 0; --i) {
                // Delegates each element to TripSegment.CREATOR, which advances the same parcel
                // position past that segment before the next read.
                TripSegment segment = TripSegment.CREATOR.createFromParcel(in);
                segments.add(segment);
            }

            boolean isTripLinkedToFF;
            if (in.readInt() != 0) {
                isTripLinkedToFF = true;
            } else {
                isTripLinkedToFF = false;
            }

            boolean addServiceEnabled;
            if (in.readInt() != 0) {
                addServiceEnabled = true;
            } else {
                addServiceEnabled = false;
            }

            String departureDate = in.readString();
            long activeBoundDepartTime = in.readLong();
            // Goes through the primary constructor, so the list null checks run again. They pass
            // because both lists were just created here.
            return new TripObject(checkInOpenCounter, depCity, arrCity, depDate, depMonth, travelDates, bookingRef, lastName, firstName, checkInOpen, tripTime, departingInTime, pastTrip, onHold, payLater, checkedIn, disableCheckinCodeshare, time, onHoldTime, arrAirportIATA, depAirportIATA, dhDateDepart, dhDateArrival,
                    dhTimeDepart, dhTimeArrival, cabinClass, legsOfFlight, numberOfTravellers, tripDuration, arrCountryIATA, depCountryIATA, arrCityIATA, depCityIATA, tripType, arrivalDate, segmentsLeftCount, eTicketNumber, flights, ffNumber, bDatetimeGMT, eDatetimeGMT, bLoc, eLoc, watchData, isRTReturnBound, allTripJson, isBoardingPassAvailable,
                    localbDatetime, totalAmount, localeDatetime, isPayLaterExpired, isRefreshing, checkInClosesCounter, segments, isTripLinkedToFF, addServiceEnabled, departureDate, activeBoundDepartTime);

        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // expects for arrays.
            return new TripObject[size];
        }
    }

    /**
     * Android looks up a public static field named CREATOR when it unparcels a Parcelable, so this
     * field's name, visibility and static modifier must not change.
     */
    public static final Creator CREATOR = new TripObjectCreator();

    // Getters for the fields the trip store writes and the trip cards read back.
    public final String getDepDate() {
        return depDate;
    }

    public final String getDepMonth() {
        return depMonth;
    }

    public final String getDhDateDepart() {
        return dhDateDepart;
    }

    public final String getDhDateArrival() {
        return dhDateArrival;
    }

    public final String getDhTimeDepart() {
        return dhTimeDepart;
    }

    public final String getDhTimeArrival() {
        return dhTimeArrival;
    }

    /**
     * Returns the string as stored; no date parsing or time zone conversion happens in this class.
     */
    public final String getBDatetimeGMT() {
        return bDatetimeGMT;
    }

    public final String getLegsOfFlight() {
        return legsOfFlight;
    }

    public final String getDepCountryIATA() {
        return depCountryIATA;
    }

    public final String getDepCityIATA() {
        return depCityIATA;
    }

    public final String getBLoc() {
        return bLoc;
    }

    /**
     * Kept as a String that this class never parses as a number, so equality compares the exact
     * text, and "10" and "10.00" differ.
     */
    public final String getTotalAmount() {
        return totalAmount;
    }
}
