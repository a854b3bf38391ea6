/*
 * Assembles request URLs and Uris from values in ResourceCache and the packaged config. For the
 * site Uri, buildSiteUri reads host, site name and site code and parses the override config. It
 * builds a base ".../Override.action?" URL, then appendSiteQueryParams adds fixed query parameters
 * plus session-dependent encoding ones. buildDdsUri picks between two postBooking paths on the DDS
 * domain. The remaining helpers wrap a URL with its params or form a static CSS JSON URL.
 */
package app.booking.request

import android.content.Context
import android.net.Uri
import app.cache.bridge.SessionState
import app.resources.cache.ResourceCache
import app.util.toBoolean
import java.util.HashMap

object SiteUrlBuilder {
    fun buildSiteUri(context: Context, language: String, appVersionName: String): Uri {
        val host = ResourceCache.instance.getValue("host")
        val siteName = ResourceCache.instance.getValue("siteName")
        val siteCode = ResourceCache.instance.getValue("siteCode")
        // This reads the protocol property below, so the jcpSessionId flag can force "https" here.
        val protocol = protocol
        val siteParamStrings = getSiteOverrideParams(context)
        val baseUrl = buildBaseUrl(host, siteName, protocol)
        return appendSiteQueryParams(language, siteCode, SessionState.country,
            appVersionName, siteParamStrings, baseUrl)
    }

    fun buildDdsUri(context: Context, requestType: String): Uri {
        val domain = DxUrlBuilder.INSTANCE.readConfigValue(context, "DDS_DOMAIN")
        val protocol = ResourceCache.instance.getValue("protocol")
        return Uri.parse(buildRetrieveUrl(requestType, domain, protocol))
    }

    /**
     * When the jcpSessionId param reads as true, "https" is forced; otherwise the configured
     * protocol is returned and may be null.
     */
    val protocol: String?
        get() = if (toBoolean(ResourceCache.instance.getParam("jcpSessionId"))) "https" else ResourceCache.instance.getValue("protocol")

    private fun buildBaseUrl(host: String?, siteName: String?, protocol: String?): String {
        // The base ends in "?" so the query parameters appended later follow it.
        return protocol + "://" + host + ResourceCache.instance.getValue("urlPrefix") + "/" + siteName + "/Override.action?"
    }

    fun getSiteOverrideParams(context: Context): Map<String, String> {
        val siteParamJavaString = DxUrlBuilder.INSTANCE.readConfigValue(context, "SITE_OVERRIDE_PARAMS")
        val siteParamsStringsMap: MutableMap<String, String> = HashMap()
        // Splits the config on "&", then each piece on "=", e.g. "EXTERNAL_ID=abc&X=1" gives
        // {EXTERNAL_ID=abc, X=1}. A repeated key keeps its last value. An empty config yields an
        // empty map, because the single empty piece is dropped. Each piece needs a non-empty value
        // after "=", since index 1 is read.
        for (param in siteParamJavaString.split("&".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()) {
            val keyValue = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            siteParamsStringsMap[keyValue[0]] = keyValue[1]
        }
        return siteParamsStringsMap
    }

    fun appendSiteQueryParams(
        language: String,
        siteCode: String,
        countrySite: String,
        appVersion: String,
        stringMap: Map<String, String>,
        baseUrl: String
    ): Uri {
        val builder: Uri.Builder = Uri.parse(baseUrl).buildUpon()
        builder.appendQueryParameter("SITE", siteCode)
        builder.appendQueryParameter("LANGUAGE", language)
        builder.appendQueryParameter("COUNTRY_SITE", countrySite)
        builder.appendQueryParameter("MT", "A")
        builder.appendQueryParameter("SO_SITE_MC_UI_FWK_TYPE", "ANGULAR")
        builder.appendQueryParameter("MRCVA", appVersion)
        builder.appendQueryParameter("result", "json")
        builder.appendQueryParameter("SO_SITE_ENABLE_ERR_REDIRECT", "FALSE")
        // Of the override map, only EXTERNAL_ID is passed on to the query.
        builder.appendQueryParameter("EXTERNAL_ID", stringMap["EXTERNAL_ID"])
        // ENC and ENCT are added only in offline mode and only when both session codes are
        // non-empty.
        if (SessionState.countryCode.isNotEmpty() && SessionState.localeCode.isNotEmpty()
            && SessionState.isOfflineMode()
        ) {
            builder.appendQueryParameter("ENC", SessionState.countryCode)
            builder.appendQueryParameter("ENCT", SessionState.localeCode)
        }
        return builder.build()
    }

    private fun buildRetrieveUrl(RequestType: String, domain: String, protocol: String?): String {
        // "RETRIEVE" selects directRetrievePnr; any other request type selects
        // retrieveTripDetails.json.
        return if (RequestType == "RETRIEVE"
        ) protocol + "://" + domain + "/JLInt/dyn/air/postBooking/directRetrievePnr?"
        else protocol + "://" + domain + "/JLInt/dyn/air/postBooking/retrieveTripDetails.json?"
    }

    fun buildRequestMap(
        url: String,
        paramMap: Map<String, String>
    ): HashMap<String, Any?> {
        // Packs the URL and its params under the REQ_URL and REQ_PARAMS keys.
        val requestMap = HashMap<String, Any?>()
        requestMap["REQ_URL"] = url
        requestMap["REQ_PARAMS"] = paramMap
        return requestMap
    }

    fun buildStaticCssUrl(staticSkin: String, jsonKey: String): String {
        return (ResourceCache.instance.getValue("protocol") + "://" + ResourceCache.instance.getValue("host")
                + "/plnext/" + ResourceCache.instance.getValue("siteName")
                + "/" + staticSkin + "/static/css/" + jsonKey + ".json")
    }
}
