/*
 * Builds the query string for a check-in URL by filling placeholder values in a parameter template
 * with data from a CheckinObject. buildUrlParams asks allowedKeys which placeholders may be filled
 * for the request type, keeps only the template pairs whose value is one of them, and asks
 * valueFor for each replacement. For native check-in the allowed placeholders come from
 * collectKeys, which depends on the form of identification and on the field codes listed in
 * identificationFormMap. Flight details are read from the first object of the JSON array in
 * watchData.
 */
package app.booking.request

import app.util.toISOCode as toIsoLanguageCode
import app.cache.bridge.SessionState
import app.cache.card.FlightParamKeys
import app.checkin.form.CheckinObject
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONException
import logging.core.Logger

// Keeps only the URL parameters whose value is an allowed key for the given type
// and replaces those values with the matching check-in data.
object CheckInUrlBuilder {

    /**
     * Types other than the two recognised ones get an empty list, which makes buildUrlParams
     * return an empty string.
     */
    private fun allowedKeys(type: String, checkinObject: CheckinObject): ArrayList<String> = when (type) {
        FlightParamKeys.getTypeMyTrips()        -> SupportedCarrierList()
        FlightParamKeys.getTypeNativeCheckin()  -> ArrayList<String>().also { collectKeys(checkinObject, it) }
        else                               -> ArrayList()
    }

    fun buildUrlParams(paramString: String, checkinObject: CheckinObject, type: String): String {
        val builder = StringBuilder()
        // Trailing empty pieces from a final "&" are dropped.
        val params = paramString.split("&").dropLastWhile { it.isEmpty() }
        val allowedKeys = allowedKeys(type, checkinObject)
        var keyValue: Array<String>

        val keyValuesWhichNeedsToBeChanged = arrayListOf<Array<String>>()
        for (index in params) {
            keyValue = index.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
            // A pair is kept only when it splits into exactly two parts, so "a=" (its empty value
            // is dropped) and "a=b=c" never pass.
            if(keyValue.size == 2){
                // The template's value, not its name, is the placeholder; with "lang=L&x=1", only
                // "lang=L" survives when L is allowed, and L is then replaced.
                if(allowedKeys.contains(keyValue[1])) keyValuesWhichNeedsToBeChanged.add(keyValue)
            }
        }

        for (index in keyValuesWhichNeedsToBeChanged) {
            // A placeholder that resolves to null is written as an empty value; every value is
            // URL-encoded as UTF-8.
            builder.append(index[0]).append("=").append(URLEncoder.encode(valueFor(index[1], checkinObject) ?: "", "UTF-8")).append("&")
        }
        // Strips the final "&"; when no pair survived, the builder is empty and the result is "".
        return if (builder.toString().endsWith("&"))
            builder.toString().substring(0, builder.toString().length - 1)
        else ""
    }

    /**
     * Maps the form of identification to the value sent for the identification placeholder; the
     * frequent-flyer form sends its own code followed by airlineCode.
     */
    private fun identificationKey(checkinObject: CheckinObject): String {
        return when {
            checkinObject.formOfIdentification == FlightParamKeys.getBookingRef() -> FlightParamKeys.getPnr()
            checkinObject.formOfIdentification == FlightParamKeys.getTicket() -> FlightParamKeys.getEtkt()
            checkinObject.formOfIdentification == FlightParamKeys.getFfCode() -> {
                checkinObject.formOfIdentification + checkinObject.airlineCode
            }
            else -> ""
        }
    }

    /**
     * Language and identification are always allowed; the rest depends on the form of
     * identification, and an unrecognised form adds nothing more.
     */
    private fun collectKeys(checkinObject: CheckinObject, allowedKeys: ArrayList<String>) {
        allowedKeys.add(FlightParamKeys.getLanguage())
        allowedKeys.add(FlightParamKeys.getIdentification())
        when {
            checkinObject.formOfIdentification == FlightParamKeys.getBookingRef() -> {
                allowedKeys.add(FlightParamKeys.getPnrParam())
                // The form map's entry is cast to a list of field codes, and mapKeysToFields turns
                // each code into a URL placeholder.
                val keys = checkinObject.identificationFormMap[FlightParamKeys.getRlCode()] as List<String>?
                mapKeysToFields(keys, allowedKeys)
            }
            checkinObject.formOfIdentification == FlightParamKeys.getTicket() -> {
                allowedKeys.add(FlightParamKeys.getEticketParam())
                val keys = checkinObject.identificationFormMap[FlightParamKeys.getEtCode()] as List<String>?
                mapKeysToFields(keys, allowedKeys)
            }
            checkinObject.formOfIdentification == FlightParamKeys.getFfCode() -> {
                allowedKeys.add(FlightParamKeys.getFfnumParam())
                allowedKeys.add(FlightParamKeys.getFltnumParam())
                val keys = checkinObject.identificationFormMap[FlightParamKeys.getFfKey()] as List<String>?
                mapKeysToFields(keys, allowedKeys)
            }
        }
    }

    /**
     * Field codes without a matching placeholder are skipped; a null or empty list adds nothing.
     */
    private fun mapKeysToFields(keys: List<String>?, allowedKeys: ArrayList<String>) {
        if (keys.isNullOrEmpty()) return
        for (key in keys) {
            when {
                key == FlightParamKeys.getSnCode() -> allowedKeys.add(FlightParamKeys.getLnameParam())
                key == FlightParamKeys.getFnCode() -> allowedKeys.add(FlightParamKeys.getFnameParam())
                key == FlightParamKeys.getDdCode() -> allowedKeys.add(FlightParamKeys.getDepDate())
                key == FlightParamKeys.getBpCode() -> allowedKeys.add(FlightParamKeys.getBpointParam())
            }
        }
    }

    private fun valueFor(type: String, checkinObject: CheckinObject): String? {
        try {
            var stringToReturnValue: String? = when {
                type == FlightParamKeys.getLanguage()              -> SessionState.language.toIsoLanguageCode()
                type == FlightParamKeys.getIdentification()        -> identificationKey(checkinObject)
                type == FlightParamKeys.getPnrParam()              -> checkinObject.bookingRef
                type == FlightParamKeys.getLnameParam()            -> checkinObject.lastName
                type == FlightParamKeys.getDepCode()               -> checkinObject.depAirportIATA
                type == FlightParamKeys.getEticketParam()          -> checkinObject.eTicketNumber
                type == FlightParamKeys.getFnameParam()            -> checkinObject.firstName
                type == FlightParamKeys.getFfnumParam()            -> checkinObject.freqFlyerNumber
                type == FlightParamKeys.getFltcarrierParam()       -> extractJsonField(checkinObject.watchData, FlightParamKeys.getAirlineCode())
                type == FlightParamKeys.getFltnumParam()           -> extractJsonField(checkinObject.watchData, FlightParamKeys.getFlightNumber())
                type == FlightParamKeys.getDepDate()               -> {
                    // Formats the departure timestamp from watchData, read as milliseconds since
                    // the epoch, in GMT with the configured pattern.
                    val sdf = SimpleDateFormat(FlightParamKeys.getDateFormat(), Locale.getDefault())
                    sdf.timeZone = TimeZone.getTimeZone("GMT")
                    sdf.format(Date(extractJsonField(checkinObject.watchData, FlightParamKeys.getDepartureDateTime()).toLong()))
                }
                else                                          -> null
            }
            // Any type not matched above is tried as a departure-date placeholder that carries its
            // own pattern. The departure time is parsed first, so an empty watchData makes toLong
            // fail here.
            if (stringToReturnValue == null) {
                val departureTime = extractJsonField(checkinObject.watchData, FlightParamKeys.getDepartureDateTime()).toLong()
                stringToReturnValue = formatDatePattern(type, Date(departureTime))
            }
            return stringToReturnValue
        } catch (e: Exception) {
            Logger.logError(e)
        }
        return null
    }

    private fun formatDatePattern(type: String, date: Date): String? {
        // For the departure-date key followed by {ddMMyy}, the split yields the key and "ddMMyy}";
        // because the pattern ends in "}", the brace is removed and the date is formatted in
        // English. A type without "{" fails on the index, and the exception ends in valueFor's
        // catch.
        val keyValue = type.split("\\{".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val key = keyValue[0]
        val pattern = keyValue[1]
        if (keyValue.size == 2 && FlightParamKeys.getDepDate() == key && pattern[pattern.length - 1] == '}') {
            val legitPattern = pattern.substring(0, pattern.length - 1)
            val dateFormat = SimpleDateFormat(legitPattern, Locale.ENGLISH)
            return dateFormat.format(date)
        }
        return null
    }

    @Throws(JSONException::class)
    private fun extractJsonField(watchData: String?, field: String): String {
        // An absent or empty watchData gives "", as does a missing field through optString; an
        // empty array throws JSONException at getJSONObject(0).
        if (watchData.isNullOrEmpty()) return ""
        val jsonArray = JSONArray(watchData)
        return jsonArray.getJSONObject(0).optString(field)
    }
}
