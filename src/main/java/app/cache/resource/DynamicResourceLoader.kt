/*
 * Reads a language-specific appdata JSON asset, builds a resource version signature, and copies
 * four nested JSON objects into separate DataStore entries before reporting through the callback.
 * The signature comes from a cached "KEY=N|KEY=N" string that parseResourceVersions turns into a
 * map, with -1 filling any missing PARAMETER, GLOBAL or LABEL entry. The asset must be read before
 * anything is stored. A JSON parse failure is only logged, so the callback still receives true.
 * After the four writes, shared preferences are marked as holding the data.
 */
package app.cache.resource

import android.content.Context
import android.text.TextUtils
import app.cache.bridge.SessionState
import app.resources.cache.ResourceCache
import app.util.toIntOrZero
import core.app.base.common.storage.DataStore
import app.preferences.AppPreferences
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAsset
import logging.core.Logger
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

/**
 * Builds the dynamic resource version signature, loads the localised appdata JSON,
 * and stores its four dictionary categories into the DataStore.
 */
object DynamicResourceLoader {
    /** The Java callers' name for this object. */
    @JvmField val instance: DynamicResourceLoader = this

    /**
     * Loads the appdata JSON for the given language code, parses it, and
     * stores siteParams, labels, errorList, and baseParams into the DataStore.
     */
    fun loadAppData(context: Context, defaultLangCode: String, callback: (Boolean) -> Unit) {
        val assetPath = "www/custom/json/${defaultLangCode}_appdata.json"
        // A missing asset ends the load with false before any version check or DataStore write
        // happens.
        val buffer = readAsset(context, assetPath) ?: run {
            callback(false)
            return
        }
        val resourceVersion = getDynamicResourceVersion()
        // The freshly built signature is handed to ResourceVersionCheck together with the
        // DB_DYNAMIC_RESOURCE_VERSION lookup.
        DataStore.get("DB_DYNAMIC_RESOURCE_VERSION", ResourceVersionCheck(resourceVersion))

        parseAndStoreAppData(buffer)

        callback(true)
    }

    /**
     * Builds the version signature from the cached "dynamicResourceType" value,
     * using -1 for every missing entry:
     *   "PARAMETER=N|GLOBAL=N|LABEL=N"
     */
    fun getDynamicResourceVersion(): String {
        val cacheSignature = ResourceCache.instance.getString("dynamicResourceType")
        val defaultValue = -1

        val versionMap = parseResourceVersions(cacheSignature, defaultValue)
        // The map is empty when the cached string is empty or has no well-formed pairs, so all
        // three entries fall back to -1.
        if (versionMap.isEmpty()) {
            return String.format("PARAMETER=%d|GLOBAL=%d|LABEL=%d", defaultValue, defaultValue, defaultValue)
        }

        // For example, "GLOBAL=42|LABEL=x" parses to GLOBAL 42 and LABEL -1, and PARAMETER is
        // added here, giving "PARAMETER=-1|GLOBAL=42|LABEL=-1".
        if (!versionMap.containsKey("PARAMETER") || versionMap["PARAMETER"] == null) versionMap["PARAMETER"] = defaultValue
        if (!versionMap.containsKey("GLOBAL") || versionMap["GLOBAL"] == null) versionMap["GLOBAL"] = defaultValue
        if (!versionMap.containsKey("LABEL") || versionMap["LABEL"] == null) versionMap["LABEL"] = defaultValue

        return String.format(
            "PARAMETER=%d|GLOBAL=%d|LABEL=%d",
            versionMap["PARAMETER"],
            versionMap["GLOBAL"],
            versionMap["LABEL"]
        )
    }

    private fun parseAndStoreAppData(buffer: String) {
        try {
            val jsonObject = JSONObject(buffer)
            // Every lookup runs before the first put, so a missing object throws at this point and
            // no entry is written.
            val data = jsonObject.getJSONObject("data")
            val mindexa = data.getJSONObject("booking").getJSONObject("mindexa")
            val siteParams = mindexa.getJSONObject("siteParam")
            val labels = mindexa.getJSONObject("labels")
            val errors = mindexa.getJSONObject("errors")
            val global = data.getJSONObject("globalData").getJSONObject("global")
            val baseParams = global.getJSONObject("requestParam").getJSONObject("baseParams")

            // The DataStore result is a row id, and logEntryFailure logs only the -1 case.
            DataStore.put("siteParams", siteParams.toString()) { logEntryFailure(it) }
            DataStore.put("labels", labels.toString()) { logEntryFailure(it) }
            DataStore.put("errorList", errors.toString()) { logEntryFailure(it) }
            DataStore.put("baseParams", baseParams.toString()) { logEntryFailure(it) }

            val sharedPreferences = AppPreferences.sharedPreferences
            val sharedPfEditor = sharedPreferences.edit()
            sharedPfEditor.putBoolean("DB_DATA_IS_PRESENT", true)
            sharedPfEditor.putInt("storedAppVersion", SessionState.deviceId.toIntOrZero())
            // commit() writes synchronously, and its boolean result is not checked.
            sharedPfEditor.commit()
        } catch (e: JSONException) {
            Logger.logError("JSON parsing exception")
        }
    }

    /** The Java cache handlers' name for the logging helper. */
    @JvmStatic fun reportEntryResult(loader: DynamicResourceLoader, roRow: Long?) = loader.logEntryFailure(roRow)

    private fun logEntryFailure(roRow: Long?) {
        roRow?.let {
            // A null result or any row id other than -1 passes silently.
            if (it == -1L) {
                Logger.logError("Database Entry Failed")
            }
        }
    }

    /**
     * Parses "KEY=N|KEY=N" into a map; values that are not integers become [defaultVal].
     */
    fun parseResourceVersions(parameterVal: String, defaultVal: Int): MutableMap<String, Int> {
        val retrievedResourceVersions: MutableMap<String, Int> = HashMap()
        if (!TextUtils.isEmpty(parameterVal)) {
            // dropLastWhile removes the empty piece left by a trailing "|".
            val pairs = parameterVal.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            for (pair in pairs) {
                val entry = pair.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                // Pieces without exactly one value are skipped: "LABEL" and "A=1=2" are ignored,
                // and "A=" is ignored too, because its empty value is dropped.
                if (entry.size == 2) {
                    val numberVal = try {
                        entry[1].toInt()
                    } catch (e: Exception) {
                        Logger.logError(e.toString())
                        null
                    }
                    // If a key appears twice, the later pair overwrites the earlier one.
                    retrievedResourceVersions[entry[0]] = numberVal ?: defaultVal
                }
            }
        }
        return retrievedResourceVersions
    }
}
