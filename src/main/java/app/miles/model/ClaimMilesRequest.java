/*
 * Mutable holder of twelve nullable strings with no checks of its own. Each constructor takes the
 * fields in one fixed order, origin first and company last, and equals, hashCode and toString each
 * walk all twelve, so a field added here must join every one of them. RetroClaimEffect reads the
 * getters and posts each non-null, non-empty value as a form value named after its field.
 */
package app.miles.model;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A missing-miles (retro claim) request as filled from the claim form: flight (origin,
 * destination, cabin and booking class, flight number and date), ticket, member id, passenger name,
 * booking reference and operating company. Fields left empty on the form stay null.
 */
public final class ClaimMilesRequest {

    /**
     * Null marks a field the form left unset; an empty string is kept as it is here and is dropped
     * only when the claim is posted.
     */
    private String origin;
    private String destination;
    private String cabinClass;
    private String bookingClass;
    private String flightNumber;
    private String ticketNumber;
    private String memberId;
    private String flightDate;
    private String name;
    private String lastName;
    private String pnr;
    private String company;

    /**
     * Arguments follow the field order and are stored exactly as passed, null included.
     */
    public ClaimMilesRequest(String origin, String destination, String cabinClass, String bookingClass, String flightNumber, String ticketNumber, String memberId, String flightDate, String name, String lastName, String pnr, String company) {
        this.origin = origin;
        this.destination = destination;
        this.cabinClass = cabinClass;
        this.bookingClass = bookingClass;
        this.flightNumber = flightNumber;
        this.ticketNumber = ticketNumber;
        this.memberId = memberId;
        this.flightDate = flightDate;
        this.name = name;
        this.lastName = lastName;
        this.pnr = pnr;
        this.company = company;
    }

    /** Constructor with defaults: each set bit of mask leaves that argument (0-based) null. */
    public ClaimMilesRequest(String origin, String destination, String cabinClass, String bookingClass, String flightNumber, String ticketNumber, String memberId, String flightDate, String name, String lastName, String pnr, String company, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask nulls argument n, from bit 0 (value 1) for origin up to bit 11 (value
        // 2048) for company. For example mask 2049, that is 2048 + 1, nulls origin and company and
        // keeps the other ten; marker is not read and only sets this signature apart from the
        // twelve-argument one.
        this((mask & 1) != 0 ? null : origin, (mask & 2) != 0 ? null : destination, (mask & 4) != 0 ? null : cabinClass, (mask & 8) != 0 ? null : bookingClass, (mask & 16) != 0 ? null : flightNumber, (mask & 32) != 0 ? null : ticketNumber, (mask & 64) != 0 ? null : memberId, (mask & 128) != 0 ? null : flightDate, (mask & 256) != 0 ? null : name, (mask & 512) != 0 ? null : lastName, (mask & 1024) != 0 ? null : pnr, (mask & 2048) != 0 ? null : company);
    }

    /**
     * Every field starts null, so the form can fill them one by one through the setters.
     */
    public ClaimMilesRequest() {
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Accessors do no checking; each setter replaces its field with any value, null included.
     */
    public final String getOrigin() { return origin; }
    public final void setOrigin(String origin) { this.origin = origin; }
    public final String getDestination() { return destination; }
    public final void setDestination(String destination) { this.destination = destination; }
    public final String getCabinClass() { return cabinClass; }
    public final void setCabinClass(String cabinClass) { this.cabinClass = cabinClass; }
    public final String getBookingClass() { return bookingClass; }
    public final void setBookingClass(String bookingClass) { this.bookingClass = bookingClass; }
    public final String getFlightNumber() { return flightNumber; }
    public final void setFlightNumber(String flightNumber) { this.flightNumber = flightNumber; }
    public final String getTicketNumber() { return ticketNumber; }
    public final void setTicketNumber(String ticketNumber) { this.ticketNumber = ticketNumber; }
    public final String getMemberId() { return memberId; }
    public final void setMemberId(String memberId) { this.memberId = memberId; }
    public final String getFlightDate() { return flightDate; }
    public final void setFlightDate(String flightDate) { this.flightDate = flightDate; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final String getLastName() { return lastName; }
    public final void setLastName(String lastName) { this.lastName = lastName; }
    public final String getPnr() { return pnr; }
    public final void setPnr(String pnr) { this.pnr = pnr; }
    public final String getCompany() { return company; }
    public final void setCompany(String company) { this.company = company; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClaimMilesRequest)) return false;
        ClaimMilesRequest other = (ClaimMilesRequest) o;
        // Objects.equals counts two nulls as equal, so two blank requests compare equal, while an
        // empty string and null do not.
        return Objects.equals(origin, other.origin)
                && Objects.equals(destination, other.destination)
                && Objects.equals(cabinClass, other.cabinClass)
                && Objects.equals(bookingClass, other.bookingClass)
                && Objects.equals(flightNumber, other.flightNumber)
                && Objects.equals(ticketNumber, other.ticketNumber)
                && Objects.equals(memberId, other.memberId)
                && Objects.equals(flightDate, other.flightDate)
                && Objects.equals(name, other.name)
                && Objects.equals(lastName, other.lastName)
                && Objects.equals(pnr, other.pnr)
                && Objects.equals(company, other.company);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, so equal requests share a hash code;
        // because the fields are mutable, changing any of them changes the hash.
        return Objects.hash(origin, destination, cabinClass, bookingClass, flightNumber, ticketNumber, memberId, flightDate, name, lastName, pnr, company);
    }

    @Override
    public String toString() {
        // Null fields print as the word null, in the same field order as the constructor.
        return "ClaimMilesRequest(" + "origin=" + origin + ", " + "destination=" + destination + ", " + "cabinClass=" + cabinClass + ", " + "bookingClass=" + bookingClass + ", " + "flightNumber=" + flightNumber + ", " + "ticketNumber=" + ticketNumber + ", " + "memberId=" + memberId + ", " + "flightDate=" + flightDate + ", " + "name=" + name + ", " + "lastName=" + lastName + ", " + "pnr=" + pnr + ", " + "company=" + company + ")";
    }
}
