package app.search.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Plain value holder: equals and hashCode cover all eight fields, so changing a field through a
 * setter changes the hash. Do not mutate an instance while it is a key in a hash-based collection.
 */
public final class Destination {

    private String name;
    private String code;

    private Long flightStartTime;
    private String days;
    private Long saleStartTime;
    private Long flightEndTime;
    private Long saleEndTime;
    private boolean isValid;

    public Destination(String name, String code, Long flightStartTime, String days, Long saleStartTime, Long flightEndTime, Long saleEndTime, boolean isValid){
        // name, code and days must be non-null. The four time fields may be null, and equals,
        // hashCode and toString handle that.
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(days, "days");
        this.name = name;
        this.code = code;
        this.flightStartTime = flightStartTime;
        this.days = days;
        this.saleStartTime = saleStartTime;
        this.flightEndTime = flightEndTime;
        this.saleEndTime = saleEndTime;
        this.isValid = isValid;
    }

    public String getCode() {
        return code;
    }

    public void setFlightStartTime(Long flightStartTime) {
        this.flightStartTime = flightStartTime;
    }

    public Long getFlightStartTime() {
        return flightStartTime;
    }

    public String getName() {
        return name;
    }

    public Long getSaleEndTime() {
        return saleEndTime;
    }

    public Long getSaleStartTime() {
        return saleStartTime;
    }

    /**
     * Each mask bit replaces one argument with its default, in parameter order: 1 name, 2 code, 4
     * flightStartTime, 8 days, 16 saleStartTime, 32 flightEndTime, 64 saleEndTime, 128 isValid.
     * For example, mask 9 turns name and days into "".
     */
    public Destination(String name, String code, Long flightStartTime, String days, Long saleStartTime, Long flightEndTime, Long saleEndTime, boolean isValid, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : code, (mask & 4) != 0 ? null : flightStartTime, (mask & 8) != 0 ? "" : days, (mask & 16) != 0 ? null : saleStartTime, (mask & 32) != 0 ? null : flightEndTime, (mask & 64) != 0 ? null : saleEndTime, (mask & 128) != 0 ? false : isValid);
    }

    /** A destination with only its name and code; the days and travel period are set later. */
    public Destination(String name, String code) {
        this(name, code, null, "", null, null, null, false);
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        Intrinsics.checkParameterIsNotNull(days, "<set-?>");
        this.days = days;
    }


    public Long getFlightEndTime() {
        return this.flightEndTime;
    }

    public void setSaleEndTime(Long saleEndTime) {
        this.saleEndTime = saleEndTime;
    }

    public void setSaleStartTime(Long saleStartTime) {
        this.saleStartTime = saleStartTime;
    }

    public void setFlightEndTime(Long flightEndTime) {
        this.flightEndTime = flightEndTime;
    }

    public Destination() {
        // Mask 255 sets all eight bits, so the nulls passed here are ignored. Strings become "",
        // times become null and isValid becomes false.
        this(null, null, null, null, null, null, null, false, 255, null);
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Destination)) {
            return false;
        }
        Destination destination = (Destination) obj;
        return Intrinsics.areEqual(this.name, destination.name) && Intrinsics.areEqual(this.code, destination.code) && Intrinsics.areEqual(this.flightStartTime, destination.flightStartTime) && Intrinsics.areEqual(this.days, destination.days) && Intrinsics.areEqual(this.saleStartTime, destination.saleStartTime) && Intrinsics.areEqual(this.flightEndTime, destination.flightEndTime) && Intrinsics.areEqual(this.saleEndTime, destination.saleEndTime) && this.isValid == destination.isValid;
    }


    @Override
    public int hashCode() {
        String name = this.name;
        // Each field is added and then multiplied by 31, and a null field counts as 0. For
        // example, if only name is set, the result is name.hashCode() times 31 to the seventh
        // power, with int overflow.
        int result = (name != null ? name.hashCode() : 0) * 31;
        String code = this.code;
        result = (result + (code != null ? code.hashCode() : 0)) * 31;
        Long flightStartTime = this.flightStartTime;
        result = (result + (flightStartTime != null ? flightStartTime.hashCode() : 0)) * 31;
        String days = this.days;
        result = (result + (days != null ? days.hashCode() : 0)) * 31;
        Long saleStartTime = this.saleStartTime;
        result = (result + (saleStartTime != null ? saleStartTime.hashCode() : 0)) * 31;
        Long flightEndTime = this.flightEndTime;
        result = (result + (flightEndTime != null ? flightEndTime.hashCode() : 0)) * 31;
        Long saleEndTime = this.saleEndTime;
        result = (result + (saleEndTime != null ? saleEndTime.hashCode() : 0)) * 31;
        // true adds 1 and false adds 0, after the final multiply.
        int validHash = this.isValid ? 1 : 0;
        if (validHash != 0) {
            validHash = 1;
        }
        return result + validHash;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Destination(name=");
        sb.append(this.name);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", flightStartTime=");
        sb.append(this.flightStartTime);
        sb.append(", days=");
        sb.append(this.days);
        sb.append(", saleStartTime=");
        sb.append(this.saleStartTime);
        sb.append(", flightEndTime=");
        sb.append(this.flightEndTime);
        sb.append(", saleEndTime=");
        sb.append(this.saleEndTime);
        sb.append(", isValid=");
        sb.append(this.isValid);
        sb.append(")");
        return sb.toString();
    }
}
