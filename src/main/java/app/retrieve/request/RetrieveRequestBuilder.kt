/*
 * Builds the URL and parameter map for retrieving an existing booking, returned together as a
 * Pair. Both public builders follow the same order. They take DxUrlBuilder's base Uri, or the
 * "url" from tripJson if present. Then they add site and encoding params, their own fixed retrieve
 * flags, an optional SITE and the nested parameter objects from tripJson. retrieveByBookingRef
 * instead goes to the DDS direct-retrieve request when the context package equals
 * SessionState.packageName.
 */
package app.retrieve.request

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.booking.request.DxUrlBuilder
import app.booking.request.SiteUrlBuilder
import app.cache.bridge.SessionState
import app.cache.card.FlightParamKeys
import app.country.CountryCodeMapper
import app.preferences.AppPreferences
import logging.core.Logger
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

object RetrieveRequestBuilder {
    fun retrieveByBookingRef(
        bookingRef: String,
        lName: String,
        key: String,
        context: Context,
        tripJson: JSONObject?
    ): Pair<String, HashMap<String, String>>? {
        // Both values are uppercased with the default locale, and apostrophes in the surname
        // become spaces: "O'Neil" gives "O NEIL".
        val recLoc: String = bookingRef.uppercase(Locale.getDefault())
        val lastNameVal: String = lName.replace("'", " ").uppercase(Locale.getDefault())
        val defaultUri = DxUrlBuilder.INSTANCE.makeBaseUri(context)
        var uri = defaultUri
        // The DDS path gets the raw lName, not the cleaned lastNameVal, together with the
        // uppercased reference.
        if (context.packageName == SessionState.packageName) {
            return buildDirectRetrieveParams(lName, recLoc, context)
        }
        try {
            // getString throws JSONException when "url" is absent; the exception is logged and the
            // default Uri is kept.
            uri = if (tripJson == null || TextUtils.isEmpty(tripJson.getString("url"))) uri else Uri.parse(tripJson.getString("url"))
        } catch (e: JSONException) {
            Logger.logException(e)
        }
        val paramJavaString = HashMap<String, String>()
        // The site and encoding params go in first, so the fixed keys written below replace any
        // same-named entries they put in the map.
        DxUrlBuilder.INSTANCE.addSiteParams(context, paramJavaString)
        DxUrlBuilder.INSTANCE.addEncParams(paramJavaString)
        paramJavaString["EMBEDDED_TRANSACTION"] = "RetrievePNR"
        // When key is the ticket key, the reference is sent as E_TICKET_NUMBER; any other key
        // sends it as REC_LOC.
        if (key == FlightParamKeys.getTicket()) {
            paramJavaString["E_TICKET_NUMBER"] = recLoc
        } else {
            paramJavaString["REC_LOC"] = recLoc
        }
        paramJavaString["DIRECT_RETRIEVE_LASTNAME"] = lastNameVal
        paramJavaString["DIRECT_RETRIEVE"] = "TRUE"
        paramJavaString["ACTION"] = "MODIFY"
        // has("site") is checked first because this getString sits outside the try block. A
        // non-empty value replaces any SITE already in the map.
        if (tripJson != null && tripJson.has("site") && !TextUtils.isEmpty(tripJson.getString("site"))) {
            paramJavaString["SITE"] = tripJson.getString("site")
        }
        // The nested objects are merged in this order; unlike retrieveByRecLoc,
        // "requestParameters" is included here.
        DxUrlBuilder.INSTANCE.mergeJsonParams(paramJavaString, tripJson, "siteParameters")
        DxUrlBuilder.INSTANCE.mergeJsonParams(paramJavaString, tripJson, "backendParameters")
        DxUrlBuilder.INSTANCE.mergeJsonParams(paramJavaString, tripJson, "requestParameters")
        return Pair(uri.toString(), paramJavaString)
    }

    fun retrieveByRecLoc(
        recLoc: String,
        lastName: String,
        context: Context,
        tripJson: JSONObject?
    ): Pair<String, HashMap<String, String>>? {
        // This uses the same URL choice as retrieveByBookingRef but has no package check, so it
        // never takes the DDS path.
        val defaultUri = DxUrlBuilder.INSTANCE.makeBaseUri(context)
        var uri = defaultUri
        try {
            uri = if (tripJson == null || TextUtils.isEmpty(tripJson.getString("url"))) {
                uri
            } else {
                Uri.parse(tripJson.getString("url"))
            }
        } catch (e: JSONException) {
            Logger.logException(e)
        }
        val paramJavaString = HashMap<String, String>()
        DxUrlBuilder.INSTANCE.addSiteParams(context, paramJavaString)
        DxUrlBuilder.INSTANCE.addEncParams(paramJavaString)
        // This flow uses UI_EMBEDDED_TRANSACTION with OnHoldModifyDispatcher and the on-hold
        // flags, rather than EMBEDDED_TRANSACTION=RetrievePNR.
        paramJavaString["UI_EMBEDDED_TRANSACTION"] = "OnHoldModifyDispatcher"
        paramJavaString["REC_LOC"] = recLoc.uppercase(Locale.getDefault())
        paramJavaString["DIRECT_RETRIEVE_LASTNAME"] = lastName.replace("'", " ").uppercase(Locale.getDefault())
        paramJavaString["ACTION"] = "MODIFY"
        paramJavaString["REGISTER_START_OVER"] = "false"
        paramJavaString["IS_PAY_ON_HOLD"] = "IS_PAY_ON_HOLD"
        paramJavaString["IS_DOB_MANDATORY"] = "false"
        paramJavaString["SO_SITE_RTRV_BEFORE_MODIF"] = "TRUE"
        paramJavaString["DIRECT_RETRIEVE"] = "TRUE"
        if (tripJson != null && tripJson.has("site") && !TextUtils.isEmpty(tripJson.getString("site"))) {
            paramJavaString["SITE"] = tripJson.getString("site")
        }
        DxUrlBuilder.INSTANCE.mergeJsonParams(paramJavaString, tripJson, "siteParameters")
        DxUrlBuilder.INSTANCE.mergeJsonParams(paramJavaString, tripJson, "backendParameters")
        return Pair(uri.toString(), paramJavaString)
    }

    private fun buildDirectRetrieveParams(
        lastName: String,
        bookingRef: String,
        context: Context
    ): Pair<String, HashMap<String, String>> {
        val paramStrings = HashMap<String, String>()
        // "RETRIEVE" makes SiteUrlBuilder choose the directRetrievePnr path on the configured DDS
        // domain.
        val ddsBuilder = SiteUrlBuilder.buildDdsUri(context, "RETRIEVE")

        // The session country is mapped to a site code for COUNTRY_SITE, while SITE comes from the
        // DDS_SITE_CODE config entry.
        paramStrings["COUNTRY_SITE"] = CountryCodeMapper.getSiteCode(SessionState.country)
        paramStrings["SITE"] = DxUrlBuilder.INSTANCE.readConfigValue(context, "DDS_SITE_CODE")
        paramStrings["LANGUAGE"] = SessionState.language
        paramStrings["DEVICE_TYPE"] = "MOBILE"
        paramStrings["LASTNAME"] = lastName
        paramStrings["REC_LOC"] = bookingRef
        // ENC and ENCT are sent only when MC_DDS_ENC_TYPE is "2". ENC is the stored "ENCRYPTION"
        // preference, with "" as the default.
        if(DxUrlBuilder.INSTANCE.readConfigValue(context, "MC_DDS_ENC_TYPE") == "2"){
            paramStrings["ENC"] = AppPreferences.sharedPreferences.getString("ENCRYPTION", "")!!
            paramStrings["ENCT"] = "2"
        }
        return Pair(ddsBuilder.toString(),paramStrings)
    }
}
