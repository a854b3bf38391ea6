/*
 * Holds an initialized flag, a flight number, an airline code and a CalendarData, with equality
 * and hashing over all four. Every construction path ends in the four-argument constructor, which
 * rejects null strings or calendar data, so the no-argument and mask constructors fill in defaults
 * before that check runs. copy$default picks which fields to take from the source and passes them
 * to copy, which checks them again and returns a new instance. Only the flag and the calendar data
 * have setters.
 */
package app.flight.status;

import app.search.model.CalendarData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlightStatusData {
    private boolean isInitialized;
    private String flightNumber;
    private String airlineCode;
    private CalendarData calendarData;

    public FlightStatusData(boolean isInitialized, String flightNumber, String airlineCode,
    CalendarData calendarData
            ) {
        // Each check throws an exception naming the parameter if it is null, so nothing is stored
        // unless all three are non-null.
        Intrinsics.checkParameterIsNotNull(flightNumber, "flightNumber");
        Intrinsics.checkParameterIsNotNull(airlineCode, "airlineCode");
        Intrinsics.checkParameterIsNotNull(calendarData, "calendarData");
        this.isInitialized = isInitialized;
        this.flightNumber = flightNumber;
        this.airlineCode = airlineCode;
        this.calendarData = calendarData;
    }

    public final void setInitialized(boolean isInitialized) {
        this.isInitialized = isInitialized;
    }

    public final boolean isInitialized() {
        return isInitialized;
    }

    // Substitutes the default value for every argument whose bit is set in mask.
    public FlightStatusData(boolean isInitialized, String flightNumber, String airlineCode, CalendarData calendarData ,int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits map to arguments in order: 1 isInitialized, 2 flightNumber, 4 airlineCode, 8
        // calendarData; mask 9 keeps the given strings but uses false and a new CalendarData. The
        // marker argument is not read.
        this((mask & 1) != 0 ? false : isInitialized, (mask & 2) != 0 ? "" : flightNumber, (mask & 4) != 0 ? "" : airlineCode, (mask & 8) != 0 ? new CalendarData() : calendarData);
    }

    public final CalendarData getCalendarData() {
        return calendarData;
    }

    public final void setCalendarData(CalendarData calendarData) {
        Intrinsics.checkParameterIsNotNull(calendarData, "<set-?>");
        this.calendarData = calendarData;
    }

    public FlightStatusData() {
        // Mask 15 sets all four bits, so the nulls passed here are replaced by false, empty
        // strings and a new CalendarData before the null checks run.
        this(false, null, null, null, 15, null);
    }

    // Copies the instance, keeping the current value for every argument whose bit is set in mask.
    public static FlightStatusData copy$default(FlightStatusData flightStatusData, boolean isInitialized, String flightNumber, String airlineCode, CalendarData calendarData ,int mask, Object obj) {
        // A set bit means keep, unlike the constructor mask: mask 6 keeps the source's
        // flightNumber and airlineCode and takes the given flag and calendarData.
        if ((mask & 1) != 0) {
            isInitialized = flightStatusData.isInitialized;
        }
        if ((mask & 2) != 0) {
            flightNumber = flightStatusData.flightNumber;
        }
        if ((mask & 4) != 0) {
            airlineCode = flightStatusData.airlineCode;
        }
        if ((mask & 8) != 0) {
            calendarData = flightStatusData.calendarData;
        }
        // Copy runs the null checks, so a cleared bit paired with a null argument throws rather
        // than producing a copy.
        return flightStatusData.copy(isInitialized, flightNumber, airlineCode, calendarData);
    }

    
    public final FlightStatusData copy(boolean isInitialized, String flightNumber, String airlineCode, CalendarData calendarData) {
        Intrinsics.checkParameterIsNotNull(flightNumber, "flightNumber");
        Intrinsics.checkParameterIsNotNull(airlineCode, "airlineCode");
        Intrinsics.checkParameterIsNotNull(calendarData, "calendarData");
        return new FlightStatusData(isInitialized, flightNumber, airlineCode, calendarData);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once; otherwise the other object must be a FlightStatusData
        // with the same flag and null-safely equal strings and calendar data.
        if (this != obj) {
            if (obj instanceof FlightStatusData) {
                FlightStatusData flightStatusData = (FlightStatusData) obj;
                if (isInitialized == flightStatusData.isInitialized) {
                    String str = this.flightNumber;
                    if (str != null) {
                        if (!str.equals(flightStatusData.flightNumber)) {
                            return false;
                        }
                    } else if (flightStatusData.flightNumber != null) {
                        return false;
                    }
                    str = this.airlineCode;
                    if (str != null) {
                        if (!str.equals(flightStatusData.airlineCode)) {
                            return false;
                        }
                    } else if (flightStatusData.airlineCode != null) {
                        return false;
                    }
                    if (Intrinsics.areEqual(this.calendarData, flightStatusData.calendarData)) {
                        return true;
                    }
                }

                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by adding and multiplying by 31, so a true flag adds 29791 (31
        // cubed) and the flightNumber, airlineCode and calendarData hashes are multiplied by 961,
        // 31 and 1, with int overflow wrapping.
        int i = (isInitialized ? 1 : 0) * 31;
        String str = this.flightNumber;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;
        str = this.airlineCode;
        i = (i + (str != null ? str.hashCode() : 0)) * 31;
        CalendarData calendarData = this.calendarData;
        return i + (calendarData != null ? calendarData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FlightStatusData(isInitialized=" + isInitialized + ", flightNumber=" + flightNumber + ", airlineCode=" + airlineCode + ", calendarData=" + calendarData + ")";
    }
}
