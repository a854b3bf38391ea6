/*
 * Fixed table of string constants used as keys, codes and parameter names for flight, booking and
 * check-in data, each read through a static getter. They fall into short upper-case codes,
 * lower-case type tags, lower-case parameter names, camelCase field names, two upper-case values
 * and a date pattern. Nothing writes them after class initialization, so every getter returns the
 * same string for the life of the process.
 */
package app.cache.card;

public final class FlightParamKeys {
    /**
     * No constant has a value where it is declared. Each is assigned once in the static block at
     * the end of the class, and that block runs before any getter can be called.
     */
    private static final String SN_CODE;
    private static final String FN_CODE;
    private static final String DD_CODE;
    private static final String BP_CODE;
    private static final String BOOKING_REF;
    private static final String TICKET;
    private static final String FF_CODE;
    private static final String TYPE_MY_TRIPS;
    private static final String TYPE_NATIVE_CHECKIN;
    private static final String AIRLINE_CODE;
    private static final String FLIGHT_NUMBER;
    private static final String DEPARTURE_DATE_TIME;
    private static final String RL_CODE;
    private static final String ET_CODE;
    private static final String FF_KEY;
    private static final String PNR_PARAM;
    private static final String LNAME_PARAM;
    private static final String DEP_CODE;
    private static final String DEP_DATE;
    private static final String BPOINT_PARAM;
    private static final String ETICKET_PARAM;
    private static final String FNAME_PARAM;
    private static final String FFNUM_PARAM;
    private static final String FLTNUM_PARAM;
    private static final String FLTCARRIER_PARAM;
    private static final String LANGUAGE;
    private static final String IDENTIFICATION;
    private static final String PNR;
    private static final String ETKT;
    private static final String DATE_FORMAT;

    /**
     * getFfCode and getFfKey come from two separate constants that both hold "FF", so a comparison
     * with equals treats them as the same key.
     */
    public static final String getFfCode() {
        return FF_CODE;
    }

    public static final String getTicket() {
        return TICKET;
    }

    public static final String getTypeMyTrips() {
        return TYPE_MY_TRIPS;
    }

    public static final String getTypeNativeCheckin() {
        return TYPE_NATIVE_CHECKIN;
    }

    public static final String getAirlineCode() {
        return AIRLINE_CODE;
    }

    public static final String getDepartureDateTime() {
        return DEPARTURE_DATE_TIME;
    }

    public static final String getFlightNumber() {
        return FLIGHT_NUMBER;
    }

    public static final String getEtCode() {
        return ET_CODE;
    }

    public static final String getFfKey() {
        return FF_KEY;
    }

    public static final String getRlCode() {
        return RL_CODE;
    }

    public static final String getBpCode() {
        return BP_CODE;
    }

    public static final String getDdCode() {
        return DD_CODE;
    }

    public static final String getFnCode() {
        return FN_CODE;
    }

    public static final String getSnCode() {
        return SN_CODE;
    }

    public static final String getFltcarrierParam() {
        return FLTCARRIER_PARAM;
    }

    public static final String getEtkt() {
        return ETKT;
    }

    public static final String getPnr() {
        return PNR;
    }

    public static final String getBpointParam() {
        return BPOINT_PARAM;
    }

    public static final String getDepCode() {
        return DEP_CODE;
    }

    public static final String getDepDate() {
        return DEP_DATE;
    }

    public static final String getFfnumParam() {
        return FFNUM_PARAM;
    }

    public static final String getFltnumParam() {
        return FLTNUM_PARAM;
    }

    public static final String getFnameParam() {
        return FNAME_PARAM;
    }

    public static final String getIdentification() {
        return IDENTIFICATION;
    }

    public static final String getLanguage() {
        return LANGUAGE;
    }

    public static final String getLnameParam() {
        return LNAME_PARAM;
    }

    public static final String getPnrParam() {
        return PNR_PARAM;
    }

    public static final String getEticketParam() {
        return ETICKET_PARAM;
    }

    public static final String getDateFormat() {
        return DATE_FORMAT;
    }

    public static final String getBookingRef() {
        return BOOKING_REF;
    }

    static  {
        // Short upper-case codes. "FF" is assigned to both FF_CODE and, further down, FF_KEY.
        SN_CODE = "SN";
        FN_CODE = "FN";
        DD_CODE = "DD";
        BP_CODE = "BP";
        BOOKING_REF = "BOOKINGREF";
        TICKET = "TICKET";
        FF_CODE = "FF";
        // Lower-case type tags, kept distinct from every code value above.
        TYPE_MY_TRIPS = "type_my_trips";
        TYPE_NATIVE_CHECKIN = "type_native_checkin";
        // Lower-case parameter names. Each value is its constant's name lower-cased without the
        // _PARAM suffix; for example, FLTCARRIER_PARAM is "fltcarrier". DEP_CODE and DEP_DATE have
        // no suffix and simply drop the underscore.
        PNR_PARAM = "pnr";
        LNAME_PARAM = "lname";
        DEP_CODE = "depcode";
        DEP_DATE = "depdate";
        BPOINT_PARAM = "bpoint";
        ETICKET_PARAM = "eticket";
        FNAME_PARAM = "fname";
        FFNUM_PARAM = "ffnum";
        FLTNUM_PARAM = "fltnum";
        FLTCARRIER_PARAM = "fltcarrier";
        // camelCase and lower-case field names, followed by PNR and ETKT in upper case. Keys are
        // matched case-sensitively, so "PNR" and PNR_PARAM's "pnr" are different keys.
        AIRLINE_CODE = "airlineCode";
        FLIGHT_NUMBER = "flightNumber";
        DEPARTURE_DATE_TIME = "departureDateTime";
        LANGUAGE = "language";
        IDENTIFICATION = "identification";
        PNR = "PNR";
        ETKT = "ETKT";
        // SimpleDateFormat pattern. dd is the two-digit day, MM is the month in capitals because
        // mm means minutes, and yyyy is the four-digit year. So day 5 of month 3 starts as 05/03/.
        DATE_FORMAT = "dd/MM/yyyy";
        RL_CODE = "RL";
        ET_CODE = "ET";
        FF_KEY = "FF";
    }
}
