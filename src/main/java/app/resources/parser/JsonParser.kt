package app.resources.parser

import app.cache.CacheManager
import app.cache.MemoryCache
import app.cache.RemoteFetcher
import app.resources.cache.ResourceCache
import app.resources.config.ConfigResult
import app.resources.exception.ResourceException
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.BackgroundTask
import org.json.JSONException
import org.json.JSONObject

// Parsing of various JSON structures, including global lists, error messages, labels,
// parameters, and base parameters, together with storing the data and fetching remote data.

/**
 * Adds entries to the cache manager.
 * @param map The map of entries to be added to the cache.
 */
private fun storeEntries(map: Map<String, String>) {
    for ((key, value) in map) {
        CacheManager.add(key, value)
    }
}

/**
 * Parses an AppData JSON input string to map specific resources such as errors, labels, parameters, or base parameters.
 *
 * @param jsonInput The JSON string to be parsed, typically representing AppData.
 * @param type The type of resource to be parsed (ERROR, LABEL, PARAMETER, or BASE_PARAM).
 * @param withDefaultSite Whether jsonInput is used as is instead of being read from data.booking.mindexa.
 * @return A mutable map of key-value pairs representing the parsed resources.
 * @throws ResourceException If the JSON format is invalid or unsupported.
 */
internal fun parseMap(
    jsonInput: String,
    type: String,
    withDefaultSite: Boolean = true
): MutableMap<String, Any> {
    val map = mutableMapOf<String, Any>()

    try {
        // With withDefaultSite true, the input is the section itself. With false, it is a full
        // AppData document and the section is found under data.booking.mindexa.
        var appData: JSONObject =
            if (withDefaultSite) JSONObject(jsonInput) else {
                val data = JSONObject(jsonInput)
                    .getJSONObject("data")
                    .getJSONObject("booking")
                    .getJSONObject("mindexa")
                data
            }
        when (type) {
            "ERROR" -> {
                appData = if (withDefaultSite) appData else appData.getJSONObject("errors")
                // One malformed error entry fails the whole parse, and no partial map is returned.
                appData.keys().forEach { key ->
                    map[key] = parseErrorObject(appData[key] as JSONObject)
                }
                return map
            }

            "LABEL" -> {
                appData = if (withDefaultSite) appData else appData.getJSONObject("labels")
                // Every label value must be a JSON string.
                appData.keys().forEach { key ->
                    map[key] = appData[key] as String
                }
                return map
            }

            "PARAMETER" -> {
                appData = if (withDefaultSite) appData else appData.getJSONObject("siteParam")
                appData.keys().forEach { key ->
                    map[key] = appData[key] as String
                }
                return map
            }

            "BASE_PARAM" -> {
                // BASE_PARAM skips the section step and always walks
                // data.globalData.global.requestParam.baseParams from the object chosen above. Its
                // values are kept as parsed, not cast to String.
                appData = appData
                    .getJSONObject("data")
                    .getJSONObject("globalData")
                    .getJSONObject("global")
                    .getJSONObject("requestParam")
                    .getJSONObject("baseParams")
                appData.keys().forEach { key ->
                    map[key] = appData[key]
                }
                return map
            }
        }
        // This is reached only for an unknown type. Being a ResourceException, it is not caught by
        // the JSONException handler below.
        throw ResourceException("Internal exception pass a valid map type to parse")
    } catch (exception: JSONException) {
        throw ResourceException("Invalid JSON passed and/or JSON passed does not match required format")
    }
}

/**
 * Parses an error object from a given [JSONObject].
 *
 * @param appData The [JSONObject] containing error data.
 * @return A [ConfigResult] containing the parsed error information.
 * @throws ResourceException If the JSON is invalid or does not match the expected format.
 */
@Throws(ResourceException::class)
private fun parseErrorObject(appData: JSONObject): ConfigResult {
    try {
        // A missing field or wrong type rejects this entry, and with it the whole ERROR parse.
        val errorID = appData.getInt("errorid")
        val localizedMessage = appData.getString("localizedMessage")
        val severity = appData.getString("severity")
        return ConfigResult(errorID, localizedMessage, severity)
    } catch (exception: JSONException) {
        throw ResourceException("Invalid JSON passed and/or JSON passed does not match required format")
    }
}

/**
 * Parses a global list from the given [jsonInput] string, which may be a complete AppData JSON,
 * or globallist portion of it.
 *
 * @param jsonInput The JSON string to be parsed.
 * @param callback A callback function that is executed after parsing and storing the data.
 * @param withDefaultSite Whether jsonInput is used as is instead of being read from data.booking.mindexa.
 * @throws ResourceException If the JSON format is invalid or unsupported.
 */
@Throws(ResourceException::class)
fun parseGlobalList(jsonInput: String, callback: () -> Unit?, withDefaultSite: Boolean) {
    try {
        val remoteMap: MutableMap<String, String> = mutableMapOf()
        var globalList: JSONObject =
            if (withDefaultSite) JSONObject(jsonInput) else {
                val data = JSONObject(jsonInput)
                    .getJSONObject("data")
                    .getJSONObject("booking")
                    .getJSONObject("mindexa")
                data
            }

        globalList =
            if (withDefaultSite) globalList else globalList.getJSONObject("globalList")

        // Add each key-value pair from jsonObject to the map
        val keys = globalList.keys()
        val notCachedMap: MutableMap<String, String> = mutableMapOf()
        // Split keys into locally stored global lists and remotely fetched ones
        keys.forEach { key ->
            val value = globalList.get(key).toString()

            // Keys named in getGlobalListKeys are persisted through CacheManager, and all others
            // go to RemoteFetcher.
            if (ResourceCache.getGlobalListKeys().contains(key)) {
                if (notCachedMap[key] == null) {
                    notCachedMap[key] = value
                }
            } else {
                remoteMap[key] = value
            }

            // Only add to the memory cache if key does not already exist
            if (MemoryCache.instance().get(key) == null) {
                MemoryCache.instance().put(key, value)
            }
        }

        // Fetch remote data directly if there is nothing to store locally, otherwise store in background first
        if (notCachedMap.isEmpty()) {
            fetchRemote(remoteMap, callback)
        } else {
            BackgroundTask.runInBackground(
                { storeEntries(notCachedMap) },
                { fetchRemote(remoteMap, callback) }
            )
        }
    } catch (exception: JSONException) {
        throw ResourceException("Invalid JSON passed and/or JSON passed does not match required format")
    }
}

/**
 * Fetches remote data based on the keys in the provided map.
 *
 * @param map A map of key-value pairs to be used for fetching.
 * @param callback A callback function to be executed after the data is fetched and stored.
 */
private fun fetchRemote(map: Map<String, String>, callback: () -> Unit?) {
    // The callback's return value is discarded.
    RemoteFetcher.fetch(map) { callback() }
}
