package app.countries

import android.content.Context
import android.net.Uri
import app.booking.request.SiteUrlBuilder
import app.cache.bridge.SessionState
import app.model.locale.CountryObject
import app.model.locale.LangObject
import app.miles.model.PassengerObject
import core.app.base.common.storage.DataStore
import app.core.network.ApiRequest
import logging.core.Logger
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.util.ArrayList
import java.util.Properties

/**
 * Country and language lookups, asset property loading, version extraction
 * and the app-launch request.
 */
object CountryLookup {
    /** The Java callers' name for this object. */
    @JvmField val instance: CountryLookup = this

    val languageCode = "LANGUAGE_CODE"
    private val languageName = "LANGUAGE_NAME"
    val countryCode = "COUNTRY_CODE"
    private val countryName = "COUNTRY_NAME"
    val numberCode = "NUMBER_CODE"
    private val emptyString = ""

    /**
     * Looks up a country by its country code, country name, or phone
     * number code, depending on [countryObjectType].
     *
     * @param value              the value to compare against (ignoring case)
     * @param countryObjectType  one of [countryCode], [countryName], or [numberCode]
     * @param countryCodeList    JSON array of [number, name, code] arrays
     * @return matching [CountryObject], or `null` if no match is found
     */
    fun findCountry(value: String, countryObjectType: String, countryCodeList: String): CountryObject? {
        var rootObject: JSONArray? = null
        rootObject = JSONArray(countryCodeList)
        var countryCode: String? = ""
        var countryName: String? = ""
        var countryNumberCode: String? = ""
        val length: Int = rootObject.length()
        for (i in 0 until length) {
            val codeName = rootObject.getJSONArray(i).getString(2)
            // Takes the second space-separated word of the third element as the code.
            countryCode = codeName.split(" ").dropLastWhile { it.isEmpty() }[1]
            val name = rootObject.getJSONArray(i).getString(1)
            // Keeps the text before the first "(". Example: "France (FR)" becomes "France".
            countryName = name.split("\\(".toRegex()).dropLastWhile { it.isEmpty() }[0].trim()
            val number = rootObject.getJSONArray(i).getString(0)
            // Example: "+33" becomes "33", so number lookups must be passed without the plus sign.
            countryNumberCode = number.replace("+", "")
            // "this." is required because the locals countryCode and countryName shadow the
            // object's constants of the same name.
            if (countryObjectType.equals(this.countryCode)) {
                // The match ignores case, and the returned code is upper-cased.
                if (countryCode.equals(value, true)) {
                    return CountryObject(countryCode.toUpperCase(), countryName.toString(), countryNumberCode.toString(), countryObjectType)
                }
            } else if (countryObjectType.equals(this.countryName)) {
                if (countryName.equals(value, true)) {
                    return CountryObject(countryCode.toUpperCase(), countryName.toString(), countryNumberCode.toString(), countryObjectType)
                }
            } else if (countryObjectType.equals(this.numberCode)) {
                if (countryNumberCode.equals(value, true)) {
                    return CountryObject(countryCode.toUpperCase(), countryName.toString(), countryNumberCode.toString(), countryObjectType)
                }
            }
        }

        // Also returned when countryObjectType matches none of the three constants.
        return null
    }

    /**
     * Parses the "array" JSONArray from the given JSON string into a list
     * of [LangObject] instances.
     *
     * @param json  the language JSON
     * @return list of [LangObject]; entries parsed before an error are kept
     */
    fun parseLanguages(json: String): List<LangObject> {
        val languages: MutableList<LangObject> = ArrayList()
        // A missing "array" or a bad entry ends parsing. Entries already added are kept, so the
        // list may be partial or empty.
        try {
            val rootObject = JSONObject(json)
            val languageArray = rootObject.getJSONArray("array")
            val length: Int = languageArray.length()
            for (i in 0 until length) {
                val langObjJSON = languageArray.getJSONObject(i)
                val langObj = LangObject()
                langObj.langCode = langObjJSON.getString("code")
                langObj.langName = langObjJSON.getString("name")
                languages.add(langObj)
            }
        } catch (e: Exception) {
            Logger.logError(e.toString())
        }

        return languages
    }

    /**
     * Looks up a language by code or name in the given language JSON.
     *
     * @param languageSearchString  the value to compare against
     * @param languageJson          the language JSON
     * @param searchType            one of [languageCode] or [languageName]
     * @return matching [LangObject], or `null`
     */
    fun findLanguage(languageSearchString: String, languageJson: String, searchType: String): LangObject? {
        val languageList = parseLanguages(languageJson)
        // Comparisons here are case-sensitive, unlike findCountry. An unknown searchType returns
        // null.
        if (searchType.equals(languageCode)) {
            for (language in languageList) {
                if (language.langCode.equals(languageSearchString)) {
                    return language
                }
            }
        } else if (searchType.equals(languageName)) {
            for (language in languageList) {
                if (language.langName.equals(languageSearchString)) {
                    return language
                }
            }
        }

        return null
    }

    /**
     * Looks up a country by code or name in the given country JSON.
     *
     * @param countrySearchString  the value to compare against
     * @param countryJson          the country JSON
     * @param searchType           one of [countryCode] or [countryName]
     * @return matching [CountryObject], or `null`
     */
    fun searchCountry(countrySearchString: String, countryJson: String, searchType: String): CountryObject? {
        val countryList = parseCountries(countryJson)
        // Matching is case-sensitive against the "code" and "name" fields of the "array" JSON, not
        // the list format used by findCountry.
        if (searchType.equals(countryCode)) {
            for (country in countryList) {
                if (country.countryCode.equals(countrySearchString)) {
                    return country
                }
            }
        } else if (searchType.equals(countryName)) {
            for (country in countryList) {
                if (country.countryName.equals(countrySearchString)) {
                    return country
                }
            }
        }

        return null
    }

    /**
     * Loads a properties file from the application's assets and returns
     * it as a [Properties] object.
     *
     * @param context       caller context
     * @param fileLocation  asset path of the properties file
     * @return the loaded [Properties]; empty if an I/O error occurs
     */
    fun loadProperties(context: Context, fileLocation: String): Properties {
        var properties: Properties? = null
        try {
            // The Properties object is created before load, so it is non-null below even if load
            // fails. In that case the result is empty or holds only the entries read before the
            // error.
            properties = Properties()
            context.assets.open(fileLocation).use { properties.load(it) }
        } catch (e: IOException) {
            Logger.logException(e, e.toString())
        }

        return properties!!
    }

    /**
     * Parses the "array" JSONArray from the given JSON string into a list
     * of [CountryObject] instances.
     *
     * @param json  the country JSON
     * @return list of [CountryObject]; entries parsed before an error are kept
     */
    fun parseCountries(json: String): List<CountryObject> {
        var countries: MutableList<CountryObject>
        countries = ArrayList()
        try {
            val rootObject = JSONObject(json)
            val countryArray = rootObject.getJSONArray("array")
            val length: Int = countryArray.length()
            for (i in 0 until length) {
                val countryObjJSON = countryArray.getJSONObject(i)
                val country = CountryObject()
                country.countryCode = countryObjJSON.getString("code")
                country.countryName = countryObjJSON.getString("name")
                countries.add(country)
            }
        } catch (e: Exception) {
            Logger.logError(e.toString())
        }

        return countries
    }

    /**
     * Reads a property value from the "version.properties" asset.
     *
     * @param context    caller context
     * @param configKey  the property key
     * @return the property value, or `""` if it is missing
     */
    fun getVersionProperty(context: Context, configKey: String): String {
        return loadProperties(context, "version.properties").getProperty(configKey) ?: ""
    }

    /**
     * Extracts an integer parameter by key (ignoring case) from a config string.
     * e.g. `"PARAMETER=23|GLOBAL=42"` -> `getParameterInt(cfg, "PARAMETER") == 23`
     * Returns `-1` if the key is not found.
     */
    fun getParameterInt(parameterVal: String, key: String): Int {
        val pairs = parameterVal.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
        for (pr in pairs) {
            val entry = pr.split("=".toRegex()).dropLastWhile { it.isEmpty() }
            // The key match ignores case and the first match wins. A non-integer value throws
            // NumberFormatException rather than returning -1.
            if (entry.size == 2 && entry[0].equals(key, true)) return entry[1].toInt()
        }
        return -1
    }

    /**
     * Loads user profile data from the DB cache.
     */
    fun loadUserProfiles(callback: (PassengerObject) -> Unit) {
        DataStore.get("DB_USERPROFILES", ProfileCallback(callback))
    }

    /**
     * Sends the app launch request; the response is delivered to [callback].
     */
    fun requestAppLaunch(context: Context, callback: (String?) -> Unit): String? {
        // The request is a GET sent as a form request, tagged "MAppLaunch".
        val map = mapOf(
            ApiRequest.RequestKey.URL to buildLaunchUrl(context),
            ApiRequest.RequestKey.METHOD to "GET",
            ApiRequest.RequestKey.TYPE to "FORM",
            ApiRequest.RequestKey.REQ_TAG to "MAppLaunch"
        )
        ApiRequest.RequestSender.send(map, LaunchCallback(callback))
        // Returns an empty string at once. The response reaches the caller only through the
        // callback.
        return ""
    }

    private fun buildLaunchUrl(context: Context): String {
        val requestUrl = ApiRequest.RequestSender.getAppVersionName()
        val baseUrl = SiteUrlBuilder.buildSiteUri(context, SessionState.language, requestUrl).toString()
        // Adds UI_EMBEDDED_TRANSACTION=MAppLaunch and doNotProcessFareData=true to the session
        // base URL, keeping any existing query parameters.
        return Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MAppLaunch")
            .appendQueryParameter("doNotProcessFareData", "true")
            .toString()
    }

}
