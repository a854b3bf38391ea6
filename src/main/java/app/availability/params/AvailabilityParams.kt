/*
 * Builds the key-value request parameters for a flight availability search from an
 * AvailabilityData and a search JSON config, then hands the finished map to a callback.
 * requestAvailability starts the main path: buildAvailabilityParams fills one HashMap in a fixed
 * order (transaction keys, common base and search keys, JSON-supplied keys, award converter keys),
 * and dispatchPostParams delivers it. Because every step writes into the same map, a later step
 * overwrites any key an earlier step set. The helpers are public, so other request builders can
 * reuse single steps, such as the market-management variant, which builds a smaller map without
 * the JSON or encryption parameters.
 */
package app.availability.params

import android.text.TextUtils
import app.booking.request.DxUrlBuilder
import app.booking.request.ParamsAppender
import app.cache.bridge.SessionState
import core.app.base.common.storage.DataStore
import app.core.network.ApiRequest
import app.resources.cache.ResourceCache
import app.search.AvailabilityData
import app.search.model.MultiCityData
import app.search.model.PaxData
import app.search.model.Pax
import app.reduxstore.models.webview.AvailabilityResult
import app.search.util.AppConfigHolder
import app.util.toBoolean
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

object AvailabilityParams {

    @JvmStatic
    fun requestAvailability(
        title: String,
        type: String,
        availabilityData: AvailabilityData,
        searchJson: JSONObject,
        callback: (AvailabilityResult) -> Unit
    ) {
        // The finished map goes to invoke on a TripResultCallback built from the title, data,
        // search JSON, type and caller callback, so the caller's callback is reached only through
        // that object.
        buildAvailabilityParams(
            availabilityData,
            searchJson,
            TripResultCallback(title, availabilityData, searchJson, type, callback)::invoke
        )
    }

    @JvmStatic
    fun appendAwardConverterParams(
        availabilityData: AvailabilityData,
        postParamMap: HashMap<String, String>
    ) {
        // Both conditions must hold, so a logged-out session gets no converter keys from here.
        // appendAdditionalParams writes the same two keys on the flag alone.
        if (!SessionState.isLoggedIn || !AppConfigHolder.AwardConverterFlag.isEnabled()) {
            return
        }

        postParamMap["SO_SITE_AWARD_CONVERTER_MODE"] = "MILES"
        postParamMap["SO_SITE_FP_CONVERT_TO_MILES"] = "TRUE"
    }


    @JvmStatic
    fun appendPaxInfoTypes(
        availabilityData: AvailabilityData,
        hashMap: HashMap<String, String>
    ) {
        (availabilityData.paxData.paxInfoTypes).filter { paxInfo ->
            paxInfo.id.isNotEmpty() && paxInfo.name.isNotEmpty()
        }.map { validPaxInfo ->
            val key = "PAX_${validPaxInfo.id.uppercase(Locale.getDefault())}_${validPaxInfo.name.uppercase(Locale.getDefault())}"
            // The key joins the upper-cased id and name, so id "adt" and name "count" give
            // "PAX_ADT_COUNT" with the count as text, such as "2". Entries with an empty id or
            // name are dropped first. The same key written twice keeps the last count.
            val value = validPaxInfo.count.toString().uppercase(Locale.getDefault())
            hashMap.put(key, value)
        }
    }

    @JvmStatic
    fun getAvailabilityUrl(
        availabilityData: AvailabilityData,
        searchJson: JSONObject
    ): String {
        try {
            // getString throws JSONException when "url" is absent. That case and an empty value
            // both fall through to the built base URL.
            if (!TextUtils.isEmpty(searchJson.getString("url"))) {
                return searchJson.getString("url")
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
        return DxUrlBuilder.INSTANCE.buildBaseUrl(
            availabilityData.host,
            availabilityData.siteName,
            availabilityData.protocol
        )
    }

    private fun appendTransactionParams(
        availabilityData: AvailabilityData,
        queryParams: HashMap<String, String>,
        configJson: JSONObject
    ) {
        // has is checked first so a missing "site" uses siteCode instead of throwing. An empty
        // "site" also falls back.
        if (configJson.has("site") && !TextUtils.isEmpty(configJson.getString("site"))) {
            queryParams["SITE"] = configJson.getString("site")
        } else {
            queryParams["SITE"] = availabilityData.siteCode
        }

        // Only trip type "M" selects the complex transaction. "O", "R" and any other value get the
        // flex pricer one.
        if (availabilityData.tripType == "M") {
            queryParams["EMBEDDED_TRANSACTION"] = "AirComplexAvailability"
        } else {
            queryParams["EMBEDDED_TRANSACTION"] = "FlexPricerAvailability"
        }

        queryParams["EXTERNAL_ID"] = availabilityData.externalId
        queryParams["PRICING_TYPE"] = "O"
        queryParams["DISPLAY_TYPE"] = "2"

        // ARRANGE_BY is always written, even when the cached resource is empty.
        val arrangeBy = ResourceCache.instance.getString("dxArrangeBy")
        queryParams["ARRANGE_BY"] = arrangeBy
    }

    private fun buildAvailabilityParams(
        availabilityData: AvailabilityData,
        configJson: JSONObject,
        paramMapCallback: (HashMap<String, String>) -> Unit
    ) {
        // Order matters: appendAvailCommonParams merges the JSON parameter blocks after the
        // transaction keys, so those blocks can override SITE, EMBEDDED_TRANSACTION or the other
        // fixed values set before them.
        val postParamMap = hashMapOf<String, String>()
        appendTransactionParams(availabilityData, postParamMap, configJson)
        appendAvailCommonParams(availabilityData, postParamMap, configJson)
        appendAwardConverterParams(availabilityData, postParamMap)
        dispatchPostParams(postParamMap, paramMapCallback)
    }

    @JvmStatic
    fun dispatchPostParams(
        postParamMap: HashMap<String, String>,
        callback: (HashMap<String, String>) -> Unit
    ) {
        // A logged-in session reads the stored user profile response first, and the map and
        // callback travel inside JsonMapCallback, so delivery may happen later. Otherwise the
        // callback runs at once on the calling thread with the unchanged map.
        if (SessionState.isLoggedIn) {
            DataStore.read("DB_USERPROFILES_RESPONSE", JsonMapCallback(postParamMap, callback))
        } else {
            callback(postParamMap)
        }
    }

    @JvmStatic
    fun appendAvailCommonParamsForMarketManagement(
        availabilityData: AvailabilityData,
        postParamMap: HashMap<String, String>
    ) {

        // Unlike appendAvailCommonParams, this variant adds no encryption parameters and no JSON
        // blocks.
        ParamsAppender.appendBaseParams(
            postParamMap,
            availabilityData.countrySite,
            availabilityData.langCode,
            ApiRequest.RequestSender.getAppVersionName()
        )
        appendSearchParams(
            postParamMap,
            availabilityData.tripType,
            availabilityData.depCode,
            availabilityData.arrCode,
            availabilityData.depTime,
            availabilityData.arrTime,
            availabilityData.multiCityList,
            availabilityData.timeZone
        )
        // The final true sets appCustomAvailability, which also writes CABIN_CLASS with the same
        // value as CABIN or COMMERCIAL_FARE_FAMILY_1.
        appendAdditionalParams(
            postParamMap,
            availabilityData.isFlexDateEnabled,
            availabilityData.tripType,
            availabilityData.dateRangeValue,
            availabilityData.showCabinClass,
            availabilityData.defaultCFF,
            availabilityData.cabinCode,
            availabilityData.defaultCabin,
            availabilityData.paxData,
            availabilityData.isCompanionFlowEnabled,
            availabilityData.promoCode,
            availabilityData.corporateCode,
            availabilityData.isPayWithMilesChecked,
            true
        )
        appendPaxInfoTypes(availabilityData, postParamMap)
        // APPV is set last, so it replaces any APPV an earlier helper wrote.
        postParamMap["APPV"] = ApiRequest.RequestSender.getAppVersionName()
    }

    @JvmStatic
    fun appendAvailCommonParams(
        availabilityData: AvailabilityData,
        postParamMap: HashMap<String, String>,
        searchJson: JSONObject
    ) {
        ParamsAppender.appendBaseParams(
            postParamMap,
            availabilityData.countrySite,
            availabilityData.langCode,
            ApiRequest.RequestSender.getAppVersionName()
        )
        DxUrlBuilder.INSTANCE.addEncParams(postParamMap)

        appendSearchParams(
            postParamMap,
            availabilityData.tripType,
            availabilityData.depCode,
            availabilityData.arrCode,
            availabilityData.depTime,
            availabilityData.arrTime,
            availabilityData.multiCityList,
            availabilityData.timeZone
        )

        appendAdditionalParams(
            postParamMap,
            availabilityData.isFlexDateEnabled,
            availabilityData.tripType,
            availabilityData.dateRangeValue,
            availabilityData.showCabinClass,
            availabilityData.defaultCFF,
            availabilityData.cabinCode,
            availabilityData.defaultCabin,
            availabilityData.paxData,
            availabilityData.isCompanionFlowEnabled,
            availabilityData.promoCode,
            availabilityData.corporateCode,
            availabilityData.isPayWithMilesChecked
        )

        // The three blocks are merged in this order, so on a shared key requestParameters wins
        // over backendParameters, which wins over siteParameters.
        appendJsonParams(postParamMap, searchJson, "siteParameters")
        appendJsonParams(postParamMap, searchJson, "backendParameters")
        appendJsonParams(postParamMap, searchJson, "requestParameters")

    }

    private fun appendJsonParams(
        queryParams: MutableMap<String, String>,
        configJson: JSONObject,
        jsonKey: String
    ): MutableMap<String, String> {
        // The text under jsonKey is parsed by Gson as a string-to-string map. A missing key or
        // empty text leaves queryParams unchanged.
        if (configJson.has(jsonKey) && !TextUtils.isEmpty(
                configJson.getString(
                    jsonKey
                )
            )
        ) {
            try {
                val jsonMap: MutableMap<String, String> =
                    Gson().fromJson<MutableMap<String, String>>(
                        configJson.getString(jsonKey),
                        object : TypeToken<MutableMap<String, String?>?>() {}.type
                    )
                // putAll overwrites keys already in queryParams. Malformed JSON is logged by the
                // catches below, and the map keeps what it had.
                queryParams.putAll(jsonMap)
            } catch (e: JSONException) {
                Timber.e(e)
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
            }
        }
        // Returns the same map it was given, not a copy.
        return queryParams
    }

    @JvmStatic
    fun appendSearchParams(
        queryParams: MutableMap<String, String>,
        tripType: String,
        depCode: String,
        arrCode: String,
        dateDeparture: Long,
        dateArrival: Long,
        multiCityList: ArrayList<MultiCityData>,
        timeZone: String,
    ) {

        queryParams["TRIP_TYPE"] = tripType
        // "O" writes leg 1 only. "R" also writes leg 2 with the codes swapped. Every other trip
        // type, "M" included, is handled as multi-city from multiCityList, ignoring depCode,
        // arrCode and both dates.
        if (tripType == "O" || tripType == "R") {
            queryParams["B_LOCATION_1"] = depCode
            queryParams["E_LOCATION_1"] = arrCode
            // The epoch time is formatted as an eight-digit yyyyMMdd date in the given time zone
            // with US digits. "0000" is then appended, making a twelve-character value.
            queryParams["B_DATE_1"] =
                CoreUtilsKt.formatDateWithZone(dateDeparture, "yyyyMMdd", timeZone, Locale.US) + "0000"
            if (tripType == "R") {
                queryParams["B_LOCATION_2"] = arrCode
                queryParams["E_LOCATION_2"] = depCode
                queryParams["B_DATE_2"] =
                    CoreUtilsKt.formatDateWithZone(dateArrival, "yyyyMMdd", timeZone, Locale.US) + "0000"
            }
        } else {
            appendMultiCityParameters(queryParams, multiCityList)
        }
    }

    @JvmStatic
    fun appendMultiCityParameters(
        queryParams: MutableMap<String, String>,
        multiCityList: List<MultiCityData>
    ) {
        // Legs are numbered from 1 in list order, so the third entry fills B_LOCATION_3,
        // E_LOCATION_3 and B_DATE_3. An empty list adds no legs.
        var index = 1
        multiCityList.forEach { cityData ->
            queryParams["B_LOCATION_$index"] = cityData.departureCode
            queryParams["E_LOCATION_$index"] = cityData.arrivalCode
            // dateParamString is used as already formatted text. Only the "0000" suffix is added
            // here.
            queryParams["B_DATE_$index"] = cityData.dateParamString.toString() + "0000"
            index++
        }
    }

    @JvmStatic
    fun appendAdditionalParams(
        queryParams: MutableMap<String, String>,
        isFlexDateEnabled: Boolean,
        tripType: String,
        dateRangeValue: String,
        showCabinClass: Boolean,
        defaultCFF: String,
        cabinCode: String,
        defaultCabin: String,
        paxData: PaxData,
        isCompanionFlowEnabled: Boolean,
        promoCode: String,
        corporateCode: String,
        isPayWithMilesChecked: Boolean = false,
        appCustomAvailability: Boolean = false
    ) {

        // Qualifiers are written even when flex dates are off. In that case the range values below
        // are "0". The second leg gets them only for trip type "R".
        queryParams["DATE_RANGE_QUALIFIER_1"] = "C"
        if (tripType == "R") {
            queryParams["DATE_RANGE_QUALIFIER_2"] = "C"
        }

        if (isFlexDateEnabled) {
            queryParams["DATE_RANGE_VALUE_1"] = dateRangeValue
            if (tripType == "R") {
                queryParams["DATE_RANGE_VALUE_2"] = dateRangeValue
            }
        } else {
            queryParams["DATE_RANGE_VALUE_1"] = "0"
            if (tripType == "R") {
                queryParams["DATE_RANGE_VALUE_2"] = "0"
            }
        }

        val hideCabinClass =
            toBoolean(ResourceCache.instance.getString("appHideCabinClass"))

        if (showCabinClass) {
            // When appHideCabinClass is set, the defaults replace the user's cabinCode. For
            // example, with the flag on and showCabinClass false, COMMERCIAL_FARE_FAMILY_1 gets
            // defaultCFF. With the flag off it gets cabinCode.
            val defCabin = if (hideCabinClass) defaultCabin else cabinCode
            queryParams["CABIN"] = defCabin
            if (appCustomAvailability) {
                queryParams["CABIN_CLASS"] = defCabin
            }
        } else {
            var commercialFare = defaultCFF
            if (!hideCabinClass) {
                commercialFare = cabinCode
            }
            queryParams["COMMERCIAL_FARE_FAMILY_1"] = commercialFare
            if (appCustomAvailability) {
                queryParams["CABIN_CLASS"] = commercialFare
            }
        }


        // Promo and corporate keys are written only when the code is not empty, so an empty code
        // leaves any earlier value in the map.
        if (promoCode.isNotEmpty()) {
            queryParams["PROMOCODE"] = promoCode
        }
        if (corporateCode.isNotEmpty()) {
            queryParams["LIST_CORPORATE_NUMBER_1_1"] = corporateCode
            queryParams["TYPE_OF_CORPORATE_FARE_1"] = "2"
            queryParams["IS_PRICE_BY_INPUT_1"] = "TRUE"
        }

        if (AppConfigHolder.AwardConverterFlag.isEnabled()) {
            queryParams["SO_SITE_AWARD_CONVERTER_MODE"] = "MILES"
            queryParams["SO_SITE_FP_CONVERT_TO_MILES"] = "TRUE"
        }
        // Passenger keys are merged last, so they replace any TRAVELLER_TYPE_n or HAS_INFANT_n
        // already present.
        queryParams.putAll(buildPaxParams(paxData, isCompanionFlowEnabled))
    }


    @JvmStatic
    fun buildPaxParams(paxData: PaxData, isCompanionFlowEnabled: Boolean): Map<String, String> {
        // Travellers and infants use separate 1-based counters: infants fill HAS_INFANT_n and take
        // no TRAVELLER_TYPE slot. Slots follow paxList order. For example, ADT 2, CHD 1, INF 1
        // without the companion flow gives TRAVELLER_TYPE_1=ADT, TRAVELLER_TYPE_2=ADT,
        // TRAVELLER_TYPE_3=CHD and HAS_INFANT_1=TRUE.
        val paxParams = hashMapOf<String, String>()
        var infantIndex = 1
        var travellerIndex = 1
        var adultCount = 0
        var childCount = 0
        var infantCount = 0
        var b15Count = 0
        var milCount = 0
        var stuCount = 0
        var oyouCount = 0
        var ycdCount = 0
        var ofwCount = 0
        var paxList: List<Pax> = paxData.paxList
        for (paxItem: Pax in paxList) {
            // Types not listed here are skipped without a key. A count of zero writes nothing for
            // that entry.
            when (paxItem.type) {
                "ADT" -> {
                    adultCount += paxItem.count
                    // The returned index is the next free traveller slot, and the types that
                    // follow continue numbering from it.
                    travellerIndex = appendTravellerTypes(
                        isCompanionFlowEnabled,
                        adultCount,
                        paxParams,
                        travellerIndex
                    )
                }

                "CHD" -> {
                    childCount += paxItem.count
                    for (i in 0 until childCount) {
                        paxParams["TRAVELLER_TYPE_$travellerIndex"] = "CHD"
                        travellerIndex++
                    }
                }

                "INF" -> {
                    infantCount += paxItem.count
                    for (i in 0 until infantCount) {
                        paxParams["HAS_INFANT_$infantIndex"] = "TRUE"
                        infantIndex++
                    }
                }

                "B15" -> {
                    b15Count += paxItem.count
                    for (i in 0 until b15Count) {
                        paxParams["TRAVELLER_TYPE_$travellerIndex"] = "B15"
                        travellerIndex++
                    }
                }

                "STU" -> {
                    stuCount += paxItem.count
                    for (i in 0 until stuCount) {
                        paxParams["TRAVELLER_TYPE_$travellerIndex"] = "STU"
                        travellerIndex++
                    }
                }

                "OFW" -> {
                    ofwCount += paxItem.count
                    for (i in 0 until ofwCount) {
                        paxParams["TRAVELLER_TYPE_$travellerIndex"] = "OFW"
                        travellerIndex++
                    }
                }

                "MIL" -> {
                    milCount += paxItem.count
                    for (i in 0 until milCount) {
                        paxParams["TRAVELLER_TYPE_$travellerIndex"] = "MIL"
                        travellerIndex++
                    }
                }

                "YTH" -> {
                    oyouCount += paxItem.count
                    for (i in 0 until oyouCount) {
                        paxParams["TRAVELLER_TYPE_$travellerIndex"] = "YTH"
                        travellerIndex++
                    }
                }

                "YCD" -> {
                    ycdCount += paxItem.count
                    for (i in 0 until ycdCount) {
                        paxParams["TRAVELLER_TYPE_$travellerIndex"] = "YCD"
                        travellerIndex++
                    }
                }
            }
        }
        return paxParams
    }

    // CMP / CMA populator
    @JvmStatic
    fun appendTravellerTypes(
        isCompanionPaxFlow: Boolean,
        adultCount: Int,
        passengerMap: HashMap<String, String>,
        travellerIndex: Int
    ): Int {
        var index = travellerIndex
        // The companion pattern needs at least two adults. One adult is written as ADT even in the
        // companion flow.
        if (isCompanionPaxFlow && adultCount > 1) {
            for (i in 0 until adultCount) {
                // Even positions get CMA and odd positions get CMP. Three adults starting at index
                // 1 give CMA, CMP, CMA in slots 1 to 3, and the method returns 4.
                val type = if (i % 2 == 0) "CMA" else "CMP"
                passengerMap["TRAVELLER_TYPE_$index"] = type
                index++
            }
        } else {
            for (i in 0 until adultCount) {
                passengerMap["TRAVELLER_TYPE_$index"] = "ADT"
                index++
            }
        }
        return index
    }
}
