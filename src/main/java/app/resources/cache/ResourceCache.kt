package app.resources.cache

import app.cache.CacheManager
import app.cache.MemoryCache
import app.cache.RemoteFetcher
import app.resources.config.ConfigResult
import app.resources.exception.ResourceException
import app.resources.parser.parseGlobalList
import app.resources.parser.parseMap
import org.json.JSONException
import org.json.JSONObject

/**
 * `ResourceCache` is responsible for:
 * - Parsing and loading various types of resource data.
 * - Caching parsed data for labels, parameters, base parameters, and errors.
 * - Fetching and loading global list data.
 */
class ResourceCache {
    companion object Loader {
        /**
         * List of keys related to global lists.
         */
        private val globalListKeys = arrayListOf("airportRoutesMap")

        /**
         * Cached labels parsed from AppData.
         */
        private var labels: MutableMap<String, String> = mutableMapOf()

        /**
         * Cached errors parsed from AppData, structured as `ConfigResult` objects.
         */
        private var errors: MutableMap<String, ConfigResult> = mutableMapOf()

        /**
         * Cached parameters parsed from AppData.
         */
        private var parameters: MutableMap<String, String> = mutableMapOf()

        /**
         * Cached base parameters parsed from AppData.
         */
        private var baseParams: MutableMap<String, String> = mutableMapOf()

        /**
         * Retrieves the list of global list keys.
         */
        fun getGlobalListKeys(): ArrayList<String> {
            // This returns the backing list itself, so adding a key here changes how
            // parseGlobalList and getGlobalList route that key.
            return ResourceCache.globalListKeys
        }

        /**
         * Loads and parses an AppData JSON string to extract and cache various resource types.
         *
         * @param appDataJSON The JSON string to parse.
         * @param callback The callback to execute after loading the global list.
         */
        fun loadAppData(appDataJSON: String, callback: (() -> Unit)? = null) {
            // All loaders lock this companion object. The nested parse and load calls below take
            // the same lock again, which is allowed because JVM monitors are reentrant.
            synchronized(this) {
                try {
                    // Each cache is replaced as soon as its own parse succeeds. If a later step
                    // throws, the earlier caches already hold the new data while the rest keep
                    // their old contents.
                    parseLabels(appDataJSON)
                    parseParameters(appDataJSON)
                    parseErrors(appDataJSON)
                    // Base params go through parseMap with the default flag, so they are read from
                    // data.globalData.global.requestParam.baseParams at the root rather than under
                    // data.booking.mindexa.
                    loadBaseParams(appDataJSON)
                    // The callback runs only after the remote global lists have been fetched. A
                    // null callback makes the wrapper a no-op.
                    loadGlobalList(appDataJSON, callback = object : () -> Unit {
                        override fun invoke() {
                            callback?.invoke()
                        }
                    })
                } catch (exception: JSONException) {
                    throw ResourceException("Invalid JSON passed and/or JSON passed does not match required format")
                }
            }
        }

        /**
         * Loads and parses a JSON string to extract labels.
         *
         * @param languageJSON The JSON string containing label definitions.
         */
        fun loadLabels(languageJSON: String) {
            synchronized(this) {
                // This expects a flat object of key to string. The whole map is replaced, so keys
                // missing from the new JSON disappear.
                val newLabel = parseMap(languageJSON, "LABEL")
                ResourceCache.labels = newLabel as MutableMap<String, String>
            }
        }

        /**
         * Loads and parses a JSON string to extract parameters.
         *
         * @param parameterJSON The JSON string containing parameter definitions.
         */
        fun loadParameters(parameterJSON: String) {
            synchronized(this) {
                // Same flat format and replace-not-merge behaviour as loadLabels.
                val newParam = parseMap(parameterJSON, "PARAMETER")
                ResourceCache.parameters = newParam as MutableMap<String, String>
            }
        }

        /**
         * Loads and parses a JSON string to extract error objects.
         *
         * @param errorJSON The JSON string containing error definitions.
         */
        fun loadErrors(errorJSON: String) {
            synchronized(this) {
                // Each value must be an error object with errorid, localizedMessage and severity.
                val newError = parseMap(errorJSON, "ERROR")
                ResourceCache.errors = newError as MutableMap<String, ConfigResult>
            }
        }

        /**
         * Retrieves a global list using the specified key and invokes a callback with the result.
         *
         * @param globalListKey The key identifying the global list.
         * @param callback The callback to handle the fetched global list.
         */
        fun getGlobalList(globalListKey: String, callback: (result: Any) -> Unit) {
            val value = MemoryCache.instance().get(globalListKey)

            if (value != null) {
                callback(value)
            } else if (getGlobalListKeys().contains(globalListKey)) {
                // Listed keys are read from CacheManager, where parseGlobalList stores them
                // through storeEntries.
                CacheManager.get(globalListKey) { result -> callback(result) }
            } else {
                // Keys that are neither in memory nor listed in globalListKeys are fetched first
                // and then read back from memory. If the fetch leaves nothing there, callback is
                // never invoked.
                RemoteFetcher.fetchByKey(globalListKey, object : () -> Unit {
                    override fun invoke() {
                        val value = MemoryCache.instance().get(globalListKey)
                        if (value != null) {
                            callback(value)
                        }
                    }
                })
            }
        }

        /**
         * Retrieves a base parameter by its key.
         *
         * @param baseParamKey The key identifying the base parameter.
         * @return The base parameter value, or an empty string if not found.
         */
        fun getBaseParam(baseParamKey: String): String {
            // Missing keys and empty values both yield "", so callers cannot tell them apart.
            if (ResourceCache.baseParams.isEmpty().not() && ResourceCache.baseParams[baseParamKey].isNullOrEmpty().not()) {
                return ResourceCache.baseParams[baseParamKey]!!
            } else {
                return ""
            }
        }

        /**
         * Retrieves a parameter by its key.
         *
         * @param parameterKey The key identifying the parameter.
         * @return The parameter value, or an empty string if not found.
         */
        fun getParameter(parameterKey: String): String {
            if (ResourceCache.parameters.isEmpty().not() && ResourceCache.parameters[parameterKey].isNullOrEmpty().not()) {
                return ResourceCache.parameters[parameterKey]!!
            } else {
                return ""
            }
        }

        /**
         * Retrieves a label by its key.
         *
         * @param localizationStringKey The key identifying the label.
         * @return The label value, or an empty string if not found.
         */
        fun getLabel(localizationStringKey: String): String {
            if (ResourceCache.labels.isEmpty().not() && ResourceCache.labels[localizationStringKey].isNullOrEmpty().not()) {
                return ResourceCache.labels[localizationStringKey]!!
            } else {
                return ""
            }
        }

        /**
         * Retrieves an error by its key.
         *
         * @param errorObjectKey The key identifying the error.
         * @return The `ConfigResult` object for the error, or `null` if not found.
         */
        fun getError(errorObjectKey: String): ConfigResult? {
            // Unlike the string getters, a missing error yields null.
            if (ResourceCache.errors.isEmpty().not() && ResourceCache.errors[errorObjectKey] != null) {
                return ResourceCache.errors[errorObjectKey]!!
            } else {
                return null
            }
        }

        /**
         * Stores base parameters from a JSON string.
         *
         * @param baseParamJSON The JSON string containing base parameters.
         */
        fun storeBaseParams(baseParamJSON: String) {
            // This merges into the current map instead of replacing it, so existing keys survive
            // unless overwritten. Every value must be a JSON string or the cast throws
            // ClassCastException. Malformed input surfaces as JSONException, not
            // ResourceException.
            var baseArray = JSONObject(baseParamJSON)
            var keys = baseArray.keys()
            while (keys.hasNext()) {
                var key = keys.next()
                var entry = baseArray.get(key)
                ResourceCache.baseParams[key] = entry as String
            }
        }

        /**
         * Loads and parses error objects from a JSON string.
         *
         * @param errorJSON The JSON string containing error definitions.
         */
        fun parseErrors(errorJSON: String) {
            synchronized(this) {
                // Passing false means this reads data.booking.mindexa.errors of a full AppData
                // document.
                val newError = parseMap(errorJSON, "ERROR", false)
                ResourceCache.errors = newError as MutableMap<String, ConfigResult>
            }
        }

        /**
         * Loads and parses labels from a JSON string.
         *
         * @param languageJSON The JSON string containing label definitions.
         */
        fun parseLabels(languageJSON: String) {
            synchronized(this) {
                val newLabel = parseMap(languageJSON, "LABEL", false)
                ResourceCache.labels = newLabel as MutableMap<String, String>
            }
        }

        /**
         * Loads and parses parameters from a JSON string.
         *
         * @param parameterJSON The JSON string containing parameter definitions.
         */
        fun parseParameters(parameterJSON: String) {
            synchronized(this) {
                val newParam = parseMap(parameterJSON, "PARAMETER", false)
                ResourceCache.parameters = newParam as MutableMap<String, String>
            }
        }

        /**
         * Loads and parses base parameters from a JSON string.
         *
         * @param baseParamJSON The JSON string containing base parameters.
         */
        fun loadBaseParams(baseParamJSON: String) {
            synchronized(this) {
                val newParam = parseMap(baseParamJSON, "BASE_PARAM")
                ResourceCache.baseParams = newParam as MutableMap<String, String>
            }
        }

        /**
         * Checks if the cache is empty.
         *
         * @return true if any of the caches is empty, false otherwise.
         */
        fun isCacheEmpty(): Boolean {
            // This is true when any single cache is empty, for example when labels are loaded but
            // errors are not yet.
            return ResourceCache.parameters.isEmpty()
                || ResourceCache.labels.isEmpty()
                || ResourceCache.baseParams.isEmpty()
                || ResourceCache.errors.isEmpty()
        }

        /**
         * Loads and parses a global list from a JSON string.
         *
         * @param globalListJSON The JSON string containing global list data.
         * @param callback The callback to execute after parsing the global list.
         */
        @Throws(ResourceException::class)
        fun loadGlobalList(globalListJSON: String, callback: () -> Unit?) {
            synchronized(this) {
                // Passing false makes the parser descend to data.booking.mindexa.globalList.
                parseGlobalList(globalListJSON, callback = callback, false)
            }
        }

        // The forms the callers reach the cache by: `instance` / `INSTANCE` / `Companion` /
        // `LocalizedStrings` from Java, `instance` / `getInstance()` from Kotlin. All are this object.
        @JvmField val instance: Loader = this
        @JvmField val INSTANCE: Loader = this
        @JvmField val Companion: Loader = this
        @JvmField val LocalizedStrings: Loader = this
        fun getInstance(): Loader = this

        /** A label, or a parameter of that name when there is no such label ("" when neither). */
        fun getString(key: String): String = getLabel(key).ifEmpty { getParameter(key) }
        fun get(key: String) = getString(key)
        fun localize(key: String) = getString(key)
        fun localizeOrEmpty(key: String) = getString(key)
        fun getLocalizedText(key: String) = getString(key)
        fun getStringOrEmpty(key: String) = getString(key)
        fun getStringOrNull(key: String): String? = getString(key).ifEmpty { null }

        // Label names.
        fun getLocalizedString(key: String) = getLabel(key)
        fun getText(key: String) = getLabel(key)
        fun getTranslation(key: String) = getLabel(key)
        fun localized(key: String) = getLabel(key)

        // Site parameter names.
        fun getValue(key: String) = getParameter(key)
        fun value(key: String) = getParameter(key)
        fun getConfig(key: String) = getParameter(key)
        fun getConfigValue(key: String) = getParameter(key)
        fun getSetting(key: String) = getParameter(key)
        fun setting(key: String) = getParameter(key)
        fun getParam(key: String) = getParameter(key)
        fun getParameterValue(key: String) = getParameter(key)
        fun getStringValue(key: String) = getParameter(key)
        fun getStoredAttributes(key: String) = getParameter(key)

        // Error names.
        fun getErrorResult(key: String) = getError(key)
        fun getResult(key: String) = getError(key)

        // Global list names; the list reaches the callback as its JSON text (null when not stored).
        fun fetch(key: String, callback: (String?) -> Unit) = getGlobalList(key) { callback(it as String?) }
        fun get(key: String, callback: (String?) -> Unit) = fetch(key, callback)
        fun fetchResource(key: String, callback: (String?) -> Unit) = fetch(key, callback)
        fun observe(key: String, callback: (String?) -> Unit) = fetch(key, callback)
        fun load(key: String, callback: (String?) -> Unit) = fetch(key, callback)
        fun loadAttribute(key: String, callback: (String?) -> Unit) = fetch(key, callback)
        fun whenReady(key: String, callback: (String?) -> Unit) = fetch(key, callback)
        fun loadData(key: String, callback: (String) -> Unit) = fetch(key) { it?.let(callback) }

        // The splash screen's names: one stored section each, and the whole bundled app data.
        fun setSiteParams(json: String) = loadParameters(json)
        fun setLabels(json: String) = loadLabels(json)
        fun setErrorList(json: String) = loadErrors(json)
        fun setBaseParams(json: String) = storeBaseParams(json)
        fun parseAppData(json: String, callback: () -> Any?) = loadAppData(json) { callback() }

        /** A screen restored after the process was killed finds the cache empty and restarts the app to reload it. */
        fun shouldRestart() = isCacheEmpty()
        fun isRestartRequired() = isCacheEmpty()
    }
}

/** The label and parameter lookup under the name NavigationEventHandler and BackgroundWorker import. */
val LocalizedStrings: ResourceCache.Loader get() = ResourceCache.instance
