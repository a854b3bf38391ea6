/*
 * Carries thirty values used together: trip type, departure and arrival codes and times, passenger
 * data, cabin, site and host details, feature flags, promo and corporate codes, a multi-city list
 * and a time zone id. The main constructor null-checks every reference argument and stores each
 * value as given, and nothing in the class reassigns a field afterwards. The mask constructor
 * fills chosen arguments with defaults before delegating to it, and the no-argument constructor
 * sets every mask bit. equals, hashCode and toString all cover the same thirty fields in the same
 * order.
 */
package app.search;

import app.search.model.MultiCityData;
import app.search.model.PaxData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Two instances are equal only when all thirty fields match, so a hash-based collection sees a
 * consistent key as long as the stored multi-city list is not changed.
 */
public final class AvailabilityData {

    private  String tripType;
    private  String depCode;
    private  String arrCode;
    /**
     * Both times are plain longs, default to 0 and are compared exactly in equals.
     */
    private  long depTime;
    private  long arrTime;
    /**
     * paxData is null-checked like the strings; its default is a fresh PaxData per object, so
     * defaulted instances do not share one.
     */
    private  PaxData paxData;
    private  String cabinCode;
    private  String host;
    private  String siteName;
    private  String protocol;
    private  String countrySite;
    private  String siteCode;
    /**
     * Four separate String fields in one declaration; each is null-checked and defaulted like the
     * others.
     */
    private  String langCode,
            externalId,
            siteOfficeId,
            appVersion;
    /**
     * Each boolean defaults to false when its mask bit is set.
     */
    private  boolean isFlexDateEnabled;
    private  String dateRangeValue;
    private  boolean showCabinClass;
    private  String defaultCFF;
    private  String defaultCabin;
    private  boolean isCompanionFlowEnabled;
    /**
     * encT and enc are not final but are set only in the constructor, like every other field here.
     */
    private String encT;
    private String enc;
    private  boolean isStrictFlowEnabled;
    /**
     * Holds a zone id string; the default is the JVM default zone id read when the object is
     * built.
     */
    private String timeZone;
    private String promoCode;
    private String corporateCode;
    private boolean isPayWithMilesChecked;
    /**
     * Kept by reference, not copied, so changes the caller makes to the list show through
     * getMultiCityList, equals and hashCode.
     */
    private  ArrayList<MultiCityData> multiCityList;

    /**
     * Parameter order differs from field order: encT and enc come after isStrictFlowEnabled and
     * timeZone comes last, and the mask bits follow this parameter order. Every reference argument
     * is checked before any field is assigned, so a null throws and leaves no half-built object.
     */
    public AvailabilityData(String tripType, String depCode, String arrCode, long depTime, long arrTime, PaxData paxData, String cabinCode, String host, String siteName, String protocol, String countrySite, String siteCode, String langCode, String externalId, String siteOfficeId, String appVersion, boolean isFlexDateEnabled, String dateRangeValue, boolean showCabinClass, String defaultCFF, String defaultCabin, boolean isCompanionFlowEnabled, boolean isStrictFlowEnabled, String encT, String enc, String promoCode, String corporateCode, boolean isPayWithMilesChecked, ArrayList<MultiCityData> multiCityList, String timeZone) {
        // Checks run in parameter order, so with several nulls the first one in that order is the
        // one reported.
        Intrinsics.checkParameterIsNotNull(tripType, "tripType");
        Intrinsics.checkParameterIsNotNull(depCode, "depCode");
        Intrinsics.checkParameterIsNotNull(arrCode, "arrCode");
        Intrinsics.checkParameterIsNotNull(paxData, "paxData");
        Intrinsics.checkParameterIsNotNull(cabinCode, "cabinCode");
        Intrinsics.checkParameterIsNotNull(host, "host");
        Intrinsics.checkParameterIsNotNull(siteName, "siteName");
        Intrinsics.checkParameterIsNotNull(protocol, "protocol");
        Intrinsics.checkParameterIsNotNull(countrySite, "countrySite");
        Intrinsics.checkParameterIsNotNull(siteCode, "siteCode");
        Intrinsics.checkParameterIsNotNull(langCode, "langCode");
        Intrinsics.checkParameterIsNotNull(externalId, "externalId");
        Intrinsics.checkParameterIsNotNull(siteOfficeId, "siteOfficeId");
        Intrinsics.checkParameterIsNotNull(appVersion, "appVersion");
        Intrinsics.checkParameterIsNotNull(dateRangeValue, "dateRangeValue");
        Intrinsics.checkParameterIsNotNull(defaultCFF, "defaultCFF");
        Intrinsics.checkParameterIsNotNull(defaultCabin, "defaultCabin");
        Intrinsics.checkParameterIsNotNull(encT, "encT");
        Intrinsics.checkParameterIsNotNull(enc, "enc");
        Intrinsics.checkParameterIsNotNull(promoCode, "promoCode");
        Intrinsics.checkParameterIsNotNull(corporateCode, "corporateCode");
        Intrinsics.checkParameterIsNotNull(multiCityList, "multiCityList");
        Intrinsics.checkParameterIsNotNull(timeZone, "timeZone");
        // Values are stored as given, with no trimming, copying or validation beyond non-null; an
        // empty string is accepted.
        this.tripType = tripType;
        this.depCode = depCode;
        this.arrCode = arrCode;
        this.depTime = depTime;
        this.arrTime = arrTime;
        this.paxData = paxData;
        this.cabinCode = cabinCode;
        this.host = host;
        this.siteName = siteName;
        this.protocol = protocol;
        this.countrySite = countrySite;
        this.siteCode = siteCode;
        this.langCode = langCode;
        this.externalId = externalId;
        this.siteOfficeId = siteOfficeId;
        this.appVersion = appVersion;
        this.isFlexDateEnabled = isFlexDateEnabled;
        this.dateRangeValue = dateRangeValue;
        this.showCabinClass = showCabinClass;
        this.defaultCFF = defaultCFF;
        this.defaultCabin = defaultCabin;
        this.isCompanionFlowEnabled = isCompanionFlowEnabled;
        this.isStrictFlowEnabled = isStrictFlowEnabled;
        this.encT = encT;
        this.enc = enc;
        this.promoCode = promoCode;
        this.corporateCode = corporateCode;
        this.isPayWithMilesChecked = isPayWithMilesChecked;
        this.multiCityList = multiCityList;
        this.timeZone = timeZone;
    }

    public final String getArrCode() {
        return arrCode;
    }

    public final long getArrTime() {
        return arrTime;
    }

    public final String getCabinCode() {
        return cabinCode;
    }

    public final String getCorporateCode() {
        return corporateCode;
    }

    public final String getCountrySite() {
        return countrySite;
    }

    public final String getDateRangeValue() {
        return dateRangeValue;
    }

    public final String getDefaultCFF() {
        return defaultCFF;
    }

    public final String getDefaultCabin() {
        return defaultCabin;
    }

    public final String getDepCode() {
        return depCode;
    }

    public final long getDepTime() {
        return depTime;
    }

    public final String getExternalId() {
        return externalId;
    }

    public final String getHost() {
        return host;
    }

    public final String getLangCode() {
        return langCode;
    }

    /**
     * Returns the stored list itself, so changes through it alter this object's equality and hash.
     */
    public final ArrayList<MultiCityData> getMultiCityList() {
        return multiCityList;
    }

    /**
     * Returns the stored PaxData object itself, not a copy.
     */
    public final PaxData getPaxData() {
        return paxData;
    }

    public final String getPromoCode() {
        return promoCode;
    }

    public final String getProtocol() {
        return protocol;
    }

    public final boolean getShowCabinClass() {
        return showCabinClass;
    }

    public final String getSiteCode() {
        return siteCode;
    }

    public final String getSiteName() {
        return siteName;
    }

    public final String getTimeZone() {
        return timeZone;
    }

    public final String getTripType() {
        return tripType;
    }

    public final boolean isCompanionFlowEnabled() {
        return isCompanionFlowEnabled;
    }

    public final boolean isFlexDateEnabled() {
        return isFlexDateEnabled;
    }

    public final boolean isPayWithMilesChecked() {
        return isPayWithMilesChecked;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AvailabilityData(String tripType, String depCode, String arrCode, long depTime, long arrTime, PaxData paxData, String cabinCode, String host, String siteName, String protocol, String countrySite, String siteCode, String langCode, String externalId, String siteOfficeId, String appVersion, boolean isFlexDateEnabled, String dateRangeValue, boolean showCabinClass, String defaultCFF, String defaultCabin, boolean isCompanionFlowEnabled, boolean isStrictFlowEnabled, String encT, String enc, String promoCode, String corporateCode, boolean isPayWithMilesChecked, ArrayList multiCityList, String timeZone, int mask, DefaultConstructorMarker marker) {
        // Bit n, counting from 0, belongs to the n-th parameter; e.g. mask 24 (8 plus 16) sets
        // depTime and arrTime to 0 and keeps the other arguments. Strings default to an empty
        // string, booleans to false, times to 0, multiCityList to a new ArrayList, paxData to a
        // new PaxData and timeZone to defaultTimeZoneId(). A null argument whose bit is clear
        // still reaches the main constructor's checks and throws.
        this((mask & 1) != 0 ? "" : tripType, (mask & 2) != 0 ? "" : depCode, (mask & 4) != 0 ? "" : arrCode, (mask & 8) != 0 ? 0 : depTime, (mask & 16) != 0 ? 0 : arrTime, (mask & 32) != 0 ? new PaxData(null, null, null, 7, null) : paxData, (mask & 64) != 0 ? "" : cabinCode, (mask & 128) != 0 ? "" : host, (mask & 256) != 0 ? "" : siteName, (mask & 512) != 0 ? "" : protocol, (mask & 1024) != 0 ? "" : countrySite, (mask & 2048) != 0 ? "" : siteCode, (mask & 4096) != 0 ? "" : langCode, (mask & 8192) != 0 ? "" : externalId, (mask & 16384) != 0 ? "" : siteOfficeId, (mask & 32768) != 0 ? "" : appVersion, (mask & 65536) != 0 ? false : isFlexDateEnabled, (mask & 131072) != 0 ? "" : dateRangeValue, (mask & 262144) != 0 ? false : showCabinClass, (mask & 524288) != 0 ? "" : defaultCFF, (mask & 1048576) != 0 ? "" : defaultCabin, (mask & 2097152) != 0 ? false : isCompanionFlowEnabled, (mask & 4194304) != 0 ? false : isStrictFlowEnabled, (mask & 8388608) != 0 ? "" : encT, (mask & 16777216) != 0 ? "" : enc, (mask & 33554432) != 0 ? "" : promoCode, (mask & 67108864) != 0 ? "" : corporateCode, (mask & 134217728) != 0 ? false : isPayWithMilesChecked, (mask & 268435456) != 0 ? new ArrayList() : multiCityList, (mask & 536870912) != 0 ? defaultTimeZoneId() : timeZone);
    }

    /**
     * Reads TimeZone.getDefault() on each call, so a default changed with TimeZone.setDefault
     * between constructions gives different ids, e.g. "Europe/Paris"; the two checks only assert
     * non-null results.
     */
    private static String defaultTimeZoneId() {
        TimeZone zone = TimeZone.getDefault();
        Intrinsics.checkExpressionValueIsNotNull((Object) zone, "TimeZone.getDefault()");
        String id = zone.getID();
        Intrinsics.checkExpressionValueIsNotNull((Object) id, "TimeZone.getDefault().id");
        return id;
    }

    /**
     * Gives empty strings, 0 times, false flags, a new PaxData, a new empty multi-city list and
     * the current default zone id; two such objects are equal only if their PaxData objects
     * compare equal and the default zone has not changed.
     */
    public AvailabilityData() {
        // 1073741823 is 2^30 - 1, so all thirty bits are set and every field takes its default;
        // the nulls and zeros passed here are all replaced and none is stored.
        this((String) null, (String) null, (String) null, 0, 0, (PaxData) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, false, (String) null, false, (String) null, (String) null, false, false, (String) null, (String) null, (String) null, (String) null, false, (ArrayList) null, (String) null, 1073741823, (DefaultConstructorMarker) null);
    }

    public boolean equals(Object obj) {
        // The same reference is equal at once; null or any other type fails instanceof and returns
        // false.
        if (this != obj) {
            if (!(obj instanceof AvailabilityData)) {
                return false;
            }
            AvailabilityData availabilityData = (AvailabilityData) obj;
            // All thirty fields are compared and the first mismatch returns false; strings and
            // objects use Intrinsics.areEqual, which counts two nulls as equal and otherwise calls
            // equals, while longs and booleans use ==. multiCityList uses ArrayList equality, so
            // it depends on element order and on MultiCityData.equals. Adding a field means adding
            // it here, in hashCode and in toString.
            if (!Intrinsics.areEqual((Object) this.tripType, (Object) availabilityData.tripType) || !Intrinsics.areEqual((Object) this.depCode, (Object) availabilityData.depCode) || !Intrinsics.areEqual((Object) this.arrCode, (Object) availabilityData.arrCode) || this.depTime != availabilityData.depTime || this.arrTime != availabilityData.arrTime || !Intrinsics.areEqual(this.paxData, availabilityData.paxData) || !Intrinsics.areEqual((Object) this.cabinCode, (Object) availabilityData.cabinCode) || !Intrinsics.areEqual((Object) this.host, (Object) availabilityData.host) || !Intrinsics.areEqual((Object) this.siteName, (Object) availabilityData.siteName) || !Intrinsics.areEqual((Object) this.protocol, (Object) availabilityData.protocol) || !Intrinsics.areEqual((Object) this.countrySite, (Object) availabilityData.countrySite) || !Intrinsics.areEqual((Object) this.siteCode, (Object) availabilityData.siteCode) || !Intrinsics.areEqual((Object) this.langCode, (Object) availabilityData.langCode) || !Intrinsics.areEqual((Object) this.externalId, (Object) availabilityData.externalId) || !Intrinsics.areEqual((Object) this.siteOfficeId, (Object) availabilityData.siteOfficeId) || !Intrinsics.areEqual((Object) this.appVersion, (Object) availabilityData.appVersion) || this.isFlexDateEnabled != availabilityData.isFlexDateEnabled || !Intrinsics.areEqual((Object) this.dateRangeValue, (Object) availabilityData.dateRangeValue) || this.showCabinClass != availabilityData.showCabinClass || !Intrinsics.areEqual((Object) this.defaultCFF, (Object) availabilityData.defaultCFF) || !Intrinsics.areEqual((Object) this.defaultCabin, (Object) availabilityData.defaultCabin) || this.isCompanionFlowEnabled != availabilityData.isCompanionFlowEnabled || this.isStrictFlowEnabled != availabilityData.isStrictFlowEnabled || !Intrinsics.areEqual((Object) this.encT, (Object) availabilityData.encT) || !Intrinsics.areEqual((Object) this.enc, (Object) availabilityData.enc) || !Intrinsics.areEqual((Object) this.promoCode, (Object) availabilityData.promoCode) || !Intrinsics.areEqual((Object) this.corporateCode, (Object) availabilityData.corporateCode) || this.isPayWithMilesChecked != availabilityData.isPayWithMilesChecked || !Intrinsics.areEqual((Object) this.multiCityList, (Object) availabilityData.multiCityList) || !Intrinsics.areEqual((Object) this.timeZone, (Object) availabilityData.timeZone)) {
                return false;
            }
        }
        // Reached for the same reference or when every field matched.
        return true;
    }

    public int hashCode() {
        String tripType = this.tripType;
        // Each field adds its hash and the sum is multiplied by 31, with no multiply after the
        // last field; a null field adds 0, and int overflow simply wraps.
        int result = (tripType != null ? tripType.hashCode() : 0) * 31;
        String depCode = this.depCode;
        result = (result + (depCode != null ? depCode.hashCode() : 0)) * 31;
        String arrCode = this.arrCode;
        result = (result + (arrCode != null ? arrCode.hashCode() : 0)) * 31;
        long depTime = this.depTime;
        long arrTime = this.arrTime;
        PaxData paxData = this.paxData;
        // A long folds its high 32 bits into its low 32 by XOR, as Long.hashCode does; e.g.
        // depTime 1L << 32 contributes 1, and 0 contributes 0.
        result = (((((result + ((int) (depTime ^ (depTime >>> 32)))) * 31) + ((int) (arrTime ^ (arrTime >>> 32)))) * 31) + (paxData != null ? paxData.hashCode() : 0)) * 31;
        String cabinCode = this.cabinCode;
        result = (result + (cabinCode != null ? cabinCode.hashCode() : 0)) * 31;
        String host = this.host;
        result = (result + (host != null ? host.hashCode() : 0)) * 31;
        String siteName = this.siteName;
        result = (result + (siteName != null ? siteName.hashCode() : 0)) * 31;
        String protocol = this.protocol;
        result = (result + (protocol != null ? protocol.hashCode() : 0)) * 31;
        String countrySite = this.countrySite;
        result = (result + (countrySite != null ? countrySite.hashCode() : 0)) * 31;
        String siteCode = this.siteCode;
        result = (result + (siteCode != null ? siteCode.hashCode() : 0)) * 31;
        String langCode = this.langCode;
        result = (result + (langCode != null ? langCode.hashCode() : 0)) * 31;
        String externalId = this.externalId;
        result = (result + (externalId != null ? externalId.hashCode() : 0)) * 31;
        String siteOfficeId = this.siteOfficeId;
        result = (result + (siteOfficeId != null ? siteOfficeId.hashCode() : 0)) * 31;
        String appVersion = this.appVersion;
        result = (result + (appVersion != null ? appVersion.hashCode() : 0)) * 31;
        // A boolean adds 1 when true and 0 when false, which is enough for consistency with
        // equals.
        result = (result + (this.isFlexDateEnabled ? 1 : 0)) * 31;
        String dateRangeValue = this.dateRangeValue;
        result = (result + (dateRangeValue != null ? dateRangeValue.hashCode() : 0)) * 31;
        result = (result + (this.showCabinClass ? 1 : 0)) * 31;
        String defaultCFF = this.defaultCFF;
        result = (result + (defaultCFF != null ? defaultCFF.hashCode() : 0)) * 31;
        String defaultCabin = this.defaultCabin;
        result = (result + (defaultCabin != null ? defaultCabin.hashCode() : 0)) * 31;
        result = (result + (this.isCompanionFlowEnabled ? 1 : 0)) * 31;
        result = (result + (this.isStrictFlowEnabled ? 1 : 0)) * 31;
        String encT = this.encT;
        result = (result + (encT != null ? encT.hashCode() : 0)) * 31;
        String enc = this.enc;
        result = (result + (enc != null ? enc.hashCode() : 0)) * 31;
        String promoCode = this.promoCode;
        result = (result + (promoCode != null ? promoCode.hashCode() : 0)) * 31;
        String corporateCode = this.corporateCode;
        result = (result + (corporateCode != null ? corporateCode.hashCode() : 0)) * 31;
        result = (result + (this.isPayWithMilesChecked ? 1 : 0)) * 31;
        ArrayList<MultiCityData> multiCityList = this.multiCityList;
        // ArrayList.hashCode is computed from the elements, so modifying the stored list changes
        // this result.
        result = (result + (multiCityList != null ? multiCityList.hashCode() : 0)) * 31;
        String timeZone = this.timeZone;
        return result + (timeZone != null ? timeZone.hashCode() : 0);
    }

    public String toString() {
        // Prints all thirty fields as name=value in equals order; paxData and multiCityList appear
        // through their own toString.
        return "AvailabilityData(tripType=" + this.tripType + ", depCode=" + this.depCode + ", arrCode=" + this.arrCode + ", depTime=" + this.depTime + ", arrTime=" + this.arrTime + ", paxData=" + this.paxData + ", cabinCode=" + this.cabinCode + ", host=" + this.host + ", siteName=" + this.siteName + ", protocol=" + this.protocol + ", countrySite=" + this.countrySite + ", siteCode=" + this.siteCode + ", langCode=" + this.langCode + ", externalId=" + this.externalId + ", siteOfficeId=" + this.siteOfficeId + ", appVersion=" + this.appVersion + ", isFlexDateEnabled=" + this.isFlexDateEnabled + ", dateRangeValue=" + this.dateRangeValue + ", showCabinClass=" + this.showCabinClass + ", defaultCFF=" + this.defaultCFF + ", defaultCabin=" + this.defaultCabin + ", isCompanionFlowEnabled=" + this.isCompanionFlowEnabled + ", isStrictFlowEnabled=" + this.isStrictFlowEnabled + ", encT=" + this.encT + ", enc=" + this.enc + ", promoCode=" + this.promoCode + ", corporateCode=" + this.corporateCode + ", isPayWithMilesChecked=" + this.isPayWithMilesChecked + ", multiCityList=" + this.multiCityList + ", timeZone=" + this.timeZone + ")";
    }
}
