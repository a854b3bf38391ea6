/*
 * Holds the timetable form's state as a mutable value object whose equals, hashCode and toString
 * all cover the same seven fields. Setters change an instance in place. The copy methods build a
 * new instance instead: copy takes every value from its arguments, and copy$default picks each
 * field by one bit of a mask, either from the source object or from the argument, before going
 * through copy. Because hashing reads every field, any setter call changes the hash code.
 */
package app.timetable;

import java.util.Objects;

import app.search.model.AirportData;
import app.search.model.AirportListData;
import app.search.model.CalendarData;
import app.search.model.ItemList;

/**
 * The timetable search form: whether it is saved (under TIME_TABLE, through Gson), its title, the
 * trip-type tabs, the chosen airports, the airport lists offered for picking, the chosen dates and
 * the search button text.
 */
public final class TimeTableData {

    /**
     * No field is checked for null, so each getter returns whatever the constructor or setter was
     * given, null included.
     */
    private boolean persistable;
    private String title;
    private ItemList tripTypes;
    private AirportData airports;
    private AirportListData searchData;
    private CalendarData calendar;
    private String buttonText;

    /**
     * Stores the caller's references as they are, so the ItemList, AirportData, AirportListData
     * and CalendarData objects are shared with the caller.
     */
    public TimeTableData(boolean persistable, String title, ItemList tripTypes, AirportData airports, AirportListData searchData,
                         CalendarData calendar, String buttonText) {
        this.persistable = persistable;
        this.title = title;
        this.tripTypes = tripTypes;
        this.airports = airports;
        this.searchData = searchData;
        this.calendar = calendar;
        this.buttonText = buttonText;
    }

    /**
     * Nothing is taken from this object, so to keep a field the caller must pass its current
     * getter value.
     */
    public final TimeTableData copy(boolean persistable, String title, ItemList tripTypes, AirportData airports, AirportListData searchData,
                                    CalendarData calendar, String buttonText) {
        return new TimeTableData(persistable, title, tripTypes, airports, searchData, calendar, buttonText);
    }

    /** Copy in which each set bit of mask (bit 0 = persistable … bit 6 = buttonText) keeps this object's value. */
    public static TimeTableData copy$default(TimeTableData data, boolean persistable, String title, ItemList tripTypes, AirportData airports,
                                             AirportListData searchData, CalendarData calendar, String buttonText, int mask, Object marker) {
        // For example, mask 3 (bits 0 and 1) keeps the source's persistable and title and takes
        // the other five from the arguments. Mask 0 takes all seven from the arguments, and mask
        // 127 gives a copy equal to data. data is dereferenced for each set bit, so it must not be
        // null.
        return data.copy((mask & 1) != 0 ? data.persistable : persistable, (mask & 2) != 0 ? data.title : title,
                (mask & 4) != 0 ? data.tripTypes : tripTypes, (mask & 8) != 0 ? data.airports : airports,
                (mask & 16) != 0 ? data.searchData : searchData, (mask & 32) != 0 ? data.calendar : calendar,
                (mask & 64) != 0 ? data.buttonText : buttonText);
    }

    /**
     * Changing a field after the object has been put in a hash-based set or map key changes its
     * hash code, and later lookups can then miss it.
     */
    public final boolean isPersistable() { return persistable; }
    public final void setPersistable(boolean persistable) { this.persistable = persistable; }
    public final String getTitle() { return title; }
    public final void setTitle(String title) { this.title = title; }
    public final ItemList getTripTypes() { return tripTypes; }
    public final void setTripTypes(ItemList tripTypes) { this.tripTypes = tripTypes; }
    public final AirportData getAirports() { return airports; }
    public final void setAirports(AirportData airports) { this.airports = airports; }
    public final AirportListData getSearchData() { return searchData; }
    public final void setSearchData(AirportListData searchData) { this.searchData = searchData; }
    public final CalendarData getCalendar() { return calendar; }
    public final void setCalendar(CalendarData calendar) { this.calendar = calendar; }
    public final String getButtonText() { return buttonText; }
    public final void setButtonText(String buttonText) { this.buttonText = buttonText; }

    @Override
    public boolean equals(Object o) {
        // Same reference returns true without comparing fields.
        if (this == o) return true;
        // Null and objects of any other type return false. The class is final, so a match is
        // always exactly a TimeTableData.
        if (!(o instanceof TimeTableData)) return false;
        TimeTableData other = (TimeTableData) o;
        // persistable is compared by value. Objects.equals treats two nulls as equal and otherwise
        // uses each field's own equals.
        return persistable == other.persistable && Objects.equals(title, other.title) && Objects.equals(tripTypes, other.tripTypes)
                && Objects.equals(airports, other.airports) && Objects.equals(searchData, other.searchData)
                && Objects.equals(calendar, other.calendar) && Objects.equals(buttonText, other.buttonText);
    }

    @Override
    public int hashCode() {
        // Combines the seven fields in the same order as equals, so equal objects give equal
        // hashes.
        return Objects.hash(persistable, title, tripTypes, airports, searchData, calendar, buttonText);
    }

    @Override
    public String toString() {
        // Null fields print as "null". The other fields use their own toString.
        return "TimeTableData(persistable=" + persistable + ", title=" + title + ", tripTypes=" + tripTypes + ", airports=" + airports
                + ", searchData=" + searchData + ", calendar=" + calendar + ", buttonText=" + buttonText + ")";
    }
}
