/*
 * Holds the values of one deal and flattens into or rebuilds from an Android Parcel. The values
 * are origin and destination codes, a travel window, cabin classes, trip types, date flag maps,
 * request parameters and passenger limits. The no-arg constructor passes an all-ones mask to the
 * mask constructor. That constructor swaps each flagged argument for its default and hands off to
 * the full constructor, where the null checks run. writeToParcel and
 * DealObjectCreator.createFromParcel share one fixed field order, with each collection preceded by
 * its size, so the two must change together. equals, hashCode and toString each cover all nineteen
 * fields in constructor-argument order.
 */
package app.flight.deal;

import android.os.Parcel;
import android.os.Parcelable;

import app.resources.cache.ResourceCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DealObject implements Parcelable {

    /**
     * Android looks up this static field by name when rebuilding a DealObject from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new DealObjectCreator();

    private String destinationLocationCode;
    private String originLocationCode;
    private Date travelEnd;
    private Date travelStart;
    /**
     * Kept non-null: the constructor and setTripTypes both reject null, and writeToParcel calls
     * size() on it without a check.
     */
    private ArrayList<String> tripTypes;
    /**
     * Defaults to true when built through the mask constructor; isValidCustomDates and
     * getValidCustomDates both return this same field.
     */
    private boolean validCustomDates;

    public final String getOriginLocationCode() {
        return this.originLocationCode;
    }

    public final void setOriginLocationCode(String originLocationCode) {
        this.originLocationCode = originLocationCode;
    }

    public final String getDestinationLocationCode() {
        return this.destinationLocationCode;
    }

    public final void setDestinationLocationCode(String destinationLocationCode) {
        this.destinationLocationCode = destinationLocationCode;
    }

    public final Date getTravelStart() {
        return this.travelStart;
    }

    public final void setTravelStart(Date travelStart) {
        this.travelStart = travelStart;
    }

    public final Date getTravelEnd() {
        return this.travelEnd;
    }

    public final void setTravelEnd(Date travelEnd) {
        this.travelEnd = travelEnd;
    }

    /**
     * Has no getter or setter here, so it is set only by a constructor and leaves the object only
     * through the parcel, equals, hashCode and toString.
     */
    private String offerCode;
    private ArrayList<String> cabinClasses;
    /**
     * Defaults to -1 under the mask constructor, while returnAfterDays defaults to 0.
     */
    private int returnWithinDays;
    private int returnAfterDays;
    /**
     * Maps each long key to a boolean flag and is written to the parcel as a long and an int 1 or
     * 0 per entry; like returnDatesMap, it has no accessor in this class.
     */
    private HashMap<Long, Boolean> departureDatesMap;
    private HashMap<Long, Boolean> returnDatesMap;
    private HashMap<String, String> requestParams;
    /**
     * Defaults to 1, while maxTotalPaxCount defaults to the parsed "numOfTrav" resource, or to 9
     * when that text is not an integer.
     */
    private int minAdtPaxCount;
    private int maxTotalPaxCount;
    private String marketManagementUrl;
    private String originList;
    /**
     * Rebuilt from a parcel as a LinkedHashMap, while the mask constructor defaults it to a
     * HashMap; equals treats both alike when their entries match.
     */
    private Map<String, String> originDestinationMap;
    private boolean hideCabinClass;

    public final ArrayList<String> getCabinClasses() {
        return this.cabinClasses;
    }

    public final void setCabinClasses(ArrayList<String> cabinClasses) {
        // Throws if given null, which keeps writeToParcel's size() call and iteration from failing
        // on this list.
        Intrinsics.checkParameterIsNotNull(cabinClasses, "<set-?>");
        this.cabinClasses = cabinClasses;
    }

    public final void setReturnWithinDays(int returnWithinDays) {
        this.returnWithinDays = returnWithinDays;
    }

    public final void setReturnAfterDays(int returnAfterDays) {
        this.returnAfterDays = returnAfterDays;
    }

    public final ArrayList<String> getTripTypes() {
        return this.tripTypes;
    }

    public final void setTripTypes(ArrayList<String> tripTypes) {
        Intrinsics.checkParameterIsNotNull(tripTypes, "<set-?>");
        this.tripTypes = tripTypes;
    }

    public final void setRequestParams(HashMap<String, String> requestParams) {
        // Rejects null like the other collection setters, since writeToParcel iterates this map's
        // entries without a guard.
        Intrinsics.checkParameterIsNotNull(requestParams, "<set-?>");
        this.requestParams = requestParams;
    }

    public final void setMinAdtPaxCount(int minAdtPaxCount) {
        this.minAdtPaxCount = minAdtPaxCount;
    }

    public final void setMaxTotalPaxCount(int maxTotalPaxCount) {
        this.maxTotalPaxCount = maxTotalPaxCount;
    }

    public final boolean isValidCustomDates() {
        return this.validCustomDates;
    }

    public final void setValidCustomDates(boolean validCustomDates) {
        this.validCustomDates = validCustomDates;
    }

    // Getters of the fields DealParser sets in Kotlin property form.
    public final boolean getHideCabinClass() {
        return this.hideCabinClass;
    }

    public final HashMap<String, String> getRequestParams() {
        return this.requestParams;
    }

    public final int getMinAdtPaxCount() {
        return this.minAdtPaxCount;
    }

    public final int getMaxTotalPaxCount() {
        return this.maxTotalPaxCount;
    }

    public final boolean getValidCustomDates() {
        return this.validCustomDates;
    }

    public final int getReturnWithinDays() {
        return this.returnWithinDays;
    }

    public final int getReturnAfterDays() {
        return this.returnAfterDays;
    }

    public final void setHideCabinClass(boolean hideCabinClass) {
        this.hideCabinClass = hideCabinClass;
    }

    /**
     * Only the eight collection and string arguments checked below must be non-null; the location
     * codes, dates and offerCode may be null. All checks throw before any field is assigned.
     */
    public DealObject(String originLocationCode, String destinationLocationCode, Date travelStart, Date travelEnd, String offerCode, ArrayList<String> cabinClasses, int returnWithinDays, int returnAfterDays, ArrayList<String> tripTypes, HashMap<Long, Boolean> departureDatesMap, HashMap<Long, Boolean> returnDatesMap, HashMap<String, String> requestParams, int minAdtPaxCount, int maxTotalPaxCount, boolean validCustomDates, String marketManagementUrl, String originList, Map<String, String> originDestinationMap, boolean hideCabinClass) {
        Intrinsics.checkParameterIsNotNull(cabinClasses, "cabinClasses");
        Intrinsics.checkParameterIsNotNull(tripTypes, "tripTypes");
        Intrinsics.checkParameterIsNotNull(departureDatesMap, "departureDatesMap");
        Intrinsics.checkParameterIsNotNull(returnDatesMap, "returnDatesMap");
        Intrinsics.checkParameterIsNotNull(requestParams, "requestParams");
        Intrinsics.checkParameterIsNotNull(marketManagementUrl, "marketManagementUrl");
        Intrinsics.checkParameterIsNotNull(originList, "originList");
        Intrinsics.checkParameterIsNotNull(originDestinationMap, "originDestinationMap");
        this.originLocationCode = originLocationCode;
        this.destinationLocationCode = destinationLocationCode;
        this.travelStart = travelStart;
        this.travelEnd = travelEnd;
        this.offerCode = offerCode;
        this.cabinClasses = cabinClasses;
        this.returnWithinDays = returnWithinDays;
        this.returnAfterDays = returnAfterDays;
        this.tripTypes = tripTypes;
        this.departureDatesMap = departureDatesMap;
        this.returnDatesMap = returnDatesMap;
        this.requestParams = requestParams;
        this.minAdtPaxCount = minAdtPaxCount;
        this.maxTotalPaxCount = maxTotalPaxCount;
        this.validCustomDates = validCustomDates;
        this.marketManagementUrl = marketManagementUrl;
        this.originList = originList;
        this.originDestinationMap = originDestinationMap;
        this.hideCabinClass = hideCabinClass;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public DealObject(String originLocationCode, String destinationLocationCode, Date travelStart, Date travelEnd, String offerCode, ArrayList cabinClasses, int returnWithinDays, int returnAfterDays, ArrayList tripTypes, HashMap departureDatesMap, HashMap returnDatesMap, HashMap requestParams, int minAdtPaxCount, int maxTotalPaxCount, boolean validCustomDates, String marketManagementUrl, String originList, Map originDestinationMap, boolean hideCabinClass, int mask, DefaultConstructorMarker marker) {
        // Defaults are null for the location codes, dates and offerCode, and new empty lists and
        // maps for the collections. The two day counts default to -1 and 0, and the pax counts to
        // 1 and the "numOfTrav" resource parsed by TravellerCountParser. validCustomDates defaults
        // to true, both strings to "" and hideCabinClass to false. Each ternary evaluates only its
        // chosen side, so the resource is read only when bit 8192 is set. For example, mask 12288
        // (4096 + 8192) replaces just the two pax counts and keeps every other argument as passed.
        this((mask & 1) != 0 ? (String) null : originLocationCode, (mask & 2) != 0 ? (String) null : destinationLocationCode, (mask & 4) != 0 ? (Date) null : travelStart, (mask & 8) != 0 ? (Date) null : travelEnd, (mask & 16) == 0 ? offerCode : (String) null, (mask & 32) != 0 ? new ArrayList() : cabinClasses, (mask & 64) != 0 ? -1 : returnWithinDays, (mask & 128) != 0 ? 0 : returnAfterDays, (mask & 256) != 0 ? new ArrayList() : tripTypes, (mask & 512) != 0 ? new HashMap() : departureDatesMap, (mask & 1024) != 0 ? new HashMap() : returnDatesMap, (mask & 2048) != 0 ? new HashMap() : requestParams, (mask & 4096) != 0 ? 1 : minAdtPaxCount, (mask & 8192) != 0 ? TravellerCountParser.parseTravellerCount(ResourceCache.Companion.getString("numOfTrav")) : maxTotalPaxCount, (mask & 16384) != 0 ? true : validCustomDates, (mask & 32768) != 0 ? "" : marketManagementUrl, (mask & 65536) == 0 ? originList : "", (mask & 131072) != 0 ? new HashMap() : originDestinationMap, (mask & 262144) != 0 ? false : hideCabinClass);
    }

    public DealObject() {
        // 524287 is 2^19 - 1, with all nineteen mask bits set, so every placeholder null or zero
        // here is replaced by its default before the checking constructor sees it. Clearing bit
        // 32, for instance, would let the null cabinClasses reach its non-null check and throw.
        this((String) null, (String) null, (Date) null, (Date) null, (String) null, (ArrayList) null, 0, 0, (ArrayList) null, (HashMap) null, (HashMap) null, (HashMap) null, 0, 0, false, (String) null, (String) null, (Map) null, false, 524287, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal without comparing any field.
        if (this == obj) {
            return true;
        }
        // Null and objects of any other class fail this test and fall through to return false.
        if (obj instanceof DealObject) {
            DealObject other = (DealObject) obj;
            // areEqual treats two nulls as equal and otherwise calls equals on the first value, so
            // a null code and a non-null code differ.
            boolean sameOrigin = Intrinsics.areEqual((Object) originLocationCode, (Object) other.originLocationCode);
            boolean sameDestination = Intrinsics.areEqual((Object) destinationLocationCode, (Object) other.destinationLocationCode);
            boolean sameTravelStart = Intrinsics.areEqual(travelStart, other.travelStart);
            boolean sameTravelEnd = Intrinsics.areEqual(travelEnd, other.travelEnd);
            boolean sameOfferCode = Intrinsics.areEqual((Object) offerCode, (Object) other.offerCode);
            boolean sameCabinClasses = Intrinsics.areEqual(cabinClasses, other.cabinClasses);
            boolean sameReturnWithinDays = returnWithinDays == other.returnWithinDays;
            boolean sameReturnAfterDays = returnAfterDays == other.returnAfterDays;
            boolean sameTripTypes = Intrinsics.areEqual(tripTypes, other.tripTypes);
            // Maps compare by their entries regardless of concrete type or insertion order, so the
            // same date flags added in a different order still compare equal.
            boolean sameDepartureDates = Intrinsics.areEqual(departureDatesMap, other.departureDatesMap);
            boolean sameReturnDates = Intrinsics.areEqual(returnDatesMap, other.returnDatesMap);
            boolean sameRequestParams = Intrinsics.areEqual(requestParams, other.requestParams);
            boolean sameMinAdtPaxCount = minAdtPaxCount == other.minAdtPaxCount;
            boolean sameMaxTotalPaxCount = maxTotalPaxCount == other.maxTotalPaxCount;
            boolean sameValidCustomDates = validCustomDates == other.validCustomDates;
            boolean sameMarketManagementUrl = Intrinsics.areEqual((Object) marketManagementUrl, (Object) other.marketManagementUrl);
            boolean sameOriginList = Intrinsics.areEqual((Object) originList, (Object) other.originList);
            boolean sameOriginDestinationMap = Intrinsics.areEqual(originDestinationMap, other.originDestinationMap);
            // All nineteen fields must match. hashCode folds in exactly these fields, so a field
            // added here must be added there too, or equal objects could hash differently.
            return sameOrigin && sameDestination && sameTravelStart && sameTravelEnd && sameOfferCode && sameCabinClasses && sameReturnWithinDays && sameReturnAfterDays && sameTripTypes && sameDepartureDates && sameReturnDates && sameRequestParams && sameMinAdtPaxCount && sameMaxTotalPaxCount && sameValidCustomDates && sameMarketManagementUrl && sameOriginList && sameOriginDestinationMap && hideCabinClass == other.hideCabinClass;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Stays 0 when originDestinationMap is null, matching the null-as-0 rule used for every
        // other reference field.
        int originDestinationHash = 0;
        String origin = originLocationCode;
        // Builds a 31-based polynomial over the fields in constructor order: each step adds a
        // field's hash and multiplies by 31, and int overflow wraps around. A lone
        // originLocationCode with hash h, with everything else null, zero or false, yields h times
        // 31^18.
        int hashOrigin = (origin != null ? origin.hashCode() : 0) * 31;
        String destination = destinationLocationCode;
        int hashDestination = (hashOrigin + (destination != null ? destination.hashCode() : 0)) * 31;
        Date start = travelStart;
        int hashTravelStart = (hashDestination + (start != null ? start.hashCode() : 0)) * 31;
        Date end = travelEnd;
        int hashTravelEnd = (hashTravelStart + (end != null ? end.hashCode() : 0)) * 31;
        String offer = offerCode;
        int hashOfferCode = (hashTravelEnd + (offer != null ? offer.hashCode() : 0)) * 31;
        ArrayList<String> cabins = cabinClasses;
        // The two day counts enter as their raw int values, so a returnWithinDays of -1 adds -1 at
        // its step.
        int hashReturnDays = (((((hashOfferCode + (cabins != null ? cabins.hashCode() : 0)) * 31) + returnWithinDays) * 31) + returnAfterDays) * 31;
        ArrayList<String> trips = tripTypes;
        int hashTripTypes = (hashReturnDays + (trips != null ? trips.hashCode() : 0)) * 31;
        HashMap<Long, Boolean> departureDates = departureDatesMap;
        int hashDepartureDates = (hashTripTypes + (departureDates != null ? departureDates.hashCode() : 0)) * 31;
        HashMap<Long, Boolean> returnDates = returnDatesMap;
        int hashReturnDates = (hashDepartureDates + (returnDates != null ? returnDates.hashCode() : 0)) * 31;
        HashMap<String, String> params = requestParams;
        // The pax counts likewise enter as plain ints, after requestParams' hash.
        int hashPaxCounts = (((((hashReturnDates + (params != null ? params.hashCode() : 0)) * 31) + minAdtPaxCount) * 31) + maxTotalPaxCount) * 31;
        boolean validDates = validCustomDates;
        if (validDates) {
            validDates = true;
        }
        // Booleans count as 1 for true and 0 for false.
        int hashValidDates = (hashPaxCounts + (validDates ? 1 : 0)) * 31;
        String marketUrl = marketManagementUrl;
        int hashMarketUrl = (hashValidDates + (marketUrl != null ? marketUrl.hashCode() : 0)) * 31;
        String origins = originList;
        int hashOriginList = (hashMarketUrl + (origins != null ? origins.hashCode() : 0)) * 31;
        Map<String, String> originDestinations = originDestinationMap;
        if (originDestinations != null) {
            originDestinationHash = originDestinations.hashCode();
        }
        int hashOriginDestinations = (hashOriginList + originDestinationHash) * 31;
        boolean hideCabin = hideCabinClass;
        if (hideCabin) {
            hideCabin = true;
        }
        // The final field is added without a trailing multiply, so if only hideCabinClass is true
        // and all else is null, zero or false, the hash is 1.
        return hashOriginDestinations + (hideCabin ? 1 : 0);
    }

    @Override
    public String toString() {
        String origin = originLocationCode;
        String destination = destinationLocationCode;
        Date start = travelStart;
        Date end = travelEnd;
        String offer = offerCode;
        ArrayList<String> cabins = cabinClasses;
        int withinDays = returnWithinDays;
        int afterDays = returnAfterDays;
        ArrayList<String> trips = tripTypes;
        HashMap<Long, Boolean> departureDates = departureDatesMap;
        HashMap<Long, Boolean> returnDates = returnDatesMap;
        HashMap<String, String> params = requestParams;
        int minAdults = minAdtPaxCount;
        int maxTotal = maxTotalPaxCount;
        boolean validDates = validCustomDates;
        String marketUrl = marketManagementUrl;
        String origins = originList;
        Map<String, String> originDestinations = originDestinationMap;
        boolean hideCabin = hideCabinClass;
        StringBuilder sb = new StringBuilder();
        sb.append("DealObject(originLocationCode=");
        sb.append(origin);
        sb.append(", destinationLocationCode=");
        sb.append(destination);
        sb.append(", travelStart=");
        sb.append(start);
        sb.append(", travelEnd=");
        sb.append(end);
        sb.append(", offerCode=");
        sb.append(offer);
        sb.append(", cabinClasses=");
        sb.append(cabins);
        sb.append(", returnWithinDays=");
        sb.append(withinDays);
        sb.append(", returnAfterDays=");
        sb.append(afterDays);
        sb.append(", tripTypes=");
        sb.append(trips);
        sb.append(", departureDatesMap=");
        sb.append(departureDates);
        sb.append(", returnDatesMap=");
        sb.append(returnDates);
        sb.append(", requestParams=");
        sb.append(params);
        sb.append(", minAdtPaxCount=");
        sb.append(minAdults);
        sb.append(", maxTotalPaxCount=");
        sb.append(maxTotal);
        sb.append(", validCustomDates=");
        sb.append(validDates);
        sb.append(", marketManagementUrl=");
        sb.append(marketUrl);
        sb.append(", originList=");
        sb.append(origins);
        sb.append(", originDestinationMap=");
        sb.append(originDestinations);
        sb.append(", hideCabinClass=");
        sb.append(hideCabin);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The writes form a fixed sequence with no field tags, and createFromParcel reads them
        // back by position alone. Any reordering or new field must be mirrored there at the same
        // point.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(originLocationCode);
        parcel.writeString(destinationLocationCode);
        // Dates go through Java serialization, which also carries a null value through as null.
        parcel.writeSerializable(travelStart);
        parcel.writeSerializable(travelEnd);
        parcel.writeString(offerCode);
        // Each list is written as its size followed by that many strings, so a cabinClasses of two
        // entries writes 2 and then both strings in list order.
        parcel.writeInt(cabinClasses.size());
        Iterator cabinClassIterator = cabinClasses.iterator();
        while (cabinClassIterator.hasNext()) {
            parcel.writeString((String) cabinClassIterator.next());
        }
        parcel.writeInt(returnWithinDays);
        parcel.writeInt(returnAfterDays);
        parcel.writeInt(tripTypes.size());
        Iterator tripTypeIterator = tripTypes.iterator();
        while (tripTypeIterator.hasNext()) {
            parcel.writeString((String) tripTypeIterator.next());
        }
        // Each flag map is written as its size, then a long key and an int 1 or 0 per entry, in
        // the HashMap's iteration order. A map of one key set to true writes 1, the key, then 1.
        parcel.writeInt(departureDatesMap.size());
        Iterator departureIterator = departureDatesMap.entrySet().iterator();
        while (departureIterator.hasNext()) {
            Entry departureEntry = (Entry) departureIterator.next();
            parcel.writeLong(((Number) departureEntry.getKey()).longValue());
            parcel.writeInt(((Boolean) departureEntry.getValue()).booleanValue() ? 1 : 0);
        }
        parcel.writeInt(returnDatesMap.size());
        Iterator returnIterator = returnDatesMap.entrySet().iterator();
        while (returnIterator.hasNext()) {
            Entry returnEntry = (Entry) returnIterator.next();
            parcel.writeLong(((Number) returnEntry.getKey()).longValue());
            parcel.writeInt(((Boolean) returnEntry.getValue()).booleanValue() ? 1 : 0);
        }
        // String maps use the same size-then-pairs layout, with both key and value written as
        // strings.
        parcel.writeInt(requestParams.size());
        Iterator paramIterator = requestParams.entrySet().iterator();
        while (paramIterator.hasNext()) {
            Entry paramEntry = (Entry) paramIterator.next();
            parcel.writeString((String) paramEntry.getKey());
            parcel.writeString((String) paramEntry.getValue());
        }
        parcel.writeInt(minAdtPaxCount);
        parcel.writeInt(maxTotalPaxCount);
        // Booleans are stored as an int 1 or 0, and the reader decodes any non-zero int as true.
        parcel.writeInt(validCustomDates ? 1 : 0);
        parcel.writeString(marketManagementUrl);
        parcel.writeString(originList);
        // Pairs go out in the map's own iteration order, which the reader keeps by rebuilding into
        // a LinkedHashMap.
        parcel.writeInt(originDestinationMap.size());
        for (Entry originDestinationEntry : originDestinationMap.entrySet()) {
            parcel.writeString((String) originDestinationEntry.getKey());
            parcel.writeString((String) originDestinationEntry.getValue());
        }
        // Written last, because the reader consumes it as the final constructor argument.
        parcel.writeInt(hideCabinClass ? 1 : 0);
    }

    /**
     * Reads the Parcel back in writeToParcel's exact order and passes the results through the full
     * constructor, so its non-null checks also apply to rebuilt objects.
     */
    public static final class DealObjectCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            String originLocationCode = in.readString();
            String destinationLocationCode = in.readString();
            // A null written for travelStart reads back as null before the cast.
            Date travelStart = (Date) in.readSerializable();
            Date travelEnd = (Date) in.readSerializable();
            String offerCode = in.readString();
            // The size prefix serves both as the list's initial capacity and as the countdown for
            // the read loop; a size of 0 skips the loop and yields an empty list.
            int cabinClassCount = in.readInt();
            ArrayList cabinClasses = new ArrayList(cabinClassCount);
            while (cabinClassCount != 0) {
                cabinClasses.add(in.readString());
                cabinClassCount--;
            }
            int returnWithinDays = in.readInt();
            int returnAfterDays = in.readInt();
            int tripTypeCount = in.readInt();
            ArrayList tripTypes = new ArrayList(tripTypeCount);
            while (tripTypeCount != 0) {
                tripTypes.add(in.readString());
                tripTypeCount--;
            }
            int departureCount = in.readInt();
            // The count is only a capacity hint here; the entries come from that many pairs of a
            // long key and an int flag.
            HashMap departureDatesMap = new HashMap(departureCount);
            while (departureCount != 0) {
                Long departureDate = Long.valueOf(in.readLong());
                boolean departureValue = false;
                // Any non-zero int reads as true, matching the 1 or 0 that was written.
                if (in.readInt() != 0) {
                    departureValue = true;
                }
                departureDatesMap.put(departureDate, Boolean.valueOf(departureValue));
                departureCount--;
            }
            int returnCount = in.readInt();
            HashMap returnDatesMap = new HashMap(returnCount);
            while (returnCount != 0) {
                Long returnDate = Long.valueOf(in.readLong());
                boolean returnValue = false;
                if (in.readInt() != 0) {
                    returnValue = true;
                }
                returnDatesMap.put(returnDate, Boolean.valueOf(returnValue));
                returnCount--;
            }
            int paramCount = in.readInt();
            HashMap requestParams = new HashMap(paramCount);
            while (paramCount != 0) {
                // Java evaluates the two readString calls left to right, so the key is read before
                // its value, matching the write order.
                requestParams.put(in.readString(), in.readString());
                paramCount--;
            }
            int minAdtPaxCount = in.readInt();
            int maxTotalPaxCount = in.readInt();
            boolean validCustomDates = in.readInt() != 0;
            String marketManagementUrl = in.readString();
            String originList = in.readString();
            int originDestinationCount = in.readInt();
            // LinkedHashMap keeps the pairs in the order they were written.
            LinkedHashMap originDestinationMap = new LinkedHashMap(originDestinationCount);
            while (originDestinationCount != 0) {
                originDestinationMap.put(in.readString(), in.readString());
                originDestinationCount--;
            }
            // Arguments are evaluated left to right, so the trailing readInt for hideCabinClass
            // runs after every earlier read, matching its place as the last value written.
            return new DealObject(originLocationCode, destinationLocationCode, travelStart, travelEnd, offerCode, cabinClasses, returnWithinDays, returnAfterDays, tripTypes, departureDatesMap, returnDatesMap, requestParams, minAdtPaxCount, maxTotalPaxCount, validCustomDates, marketManagementUrl, originList, originDestinationMap, in.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new DealObject[size];
        }
    }
}
