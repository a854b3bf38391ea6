/*
 * Converts server resource payloads into forms the app uses: a route map JSON becomes a flat
 * name/code list, and a pipe-separated "key=value" string becomes a map of integers. Small Timber
 * logging helpers sit alongside, and every member is a stateless function on a singleton object.
 */
package com.dalrotia.mdp.dynamicResources

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

object AirportUtils {

    /**
     * Text that fails to parse is logged and becomes -1, e.g. "12" gives 12 and "x" gives -1; a
     * literal "-1" gives the same value, so callers cannot tell the two apart.
     */
    private fun parseIntOrDefault(s: String): Int {
        return try {
            Integer.parseInt(s)
        } catch (e: Exception) {
            Timber.e(e.toString())
            -1
        }
    }

    /**
     * Output looks like {"array":[{"name":..,"code":..}]}. A JSON error keeps the items read
     * before it.
     */
    fun toAirportListJson(airportRoutesMap: String): String {
        val airportsList = JSONObject()
        val airportListArray = JSONArray()
        try {
            // Each top-level value must be an object with string "name" and "code" fields; other
            // fields such as destinations are dropped, and items follow keys() order. Input that
            // is not JSON at all yields {"array":[]}.
            val routesMap = JSONObject(airportRoutesMap)
            val routeKeys = routesMap.keys()
            while (routeKeys.hasNext()) {
                val connectionObject = routesMap.getJSONObject(routeKeys.next())
                val name = connectionObject.getString("name")
                val code = connectionObject.getString("code")
                val airportObject = JSONObject()
                airportObject.put("name", name)
                airportObject.put("code", code)
                airportListArray.put(airportObject)
            }
            airportsList.put("array", airportListArray)
        } catch (e: JSONException) {
            Timber.e(e)
            airportsList.put("array", airportListArray)
        }

        return airportsList.toString()
    }

    /**
     * "a=1|b=x|c|d=" yields {a=1, b=-1}: "c" has no "=", and "d=" loses its empty trailing part,
     * so both fail the size check, as does "e=1=2". A repeated key keeps its last value.
     */
    fun parseParameterMap(parameterVal: String): Map<String, Int> {
        val parameters = HashMap<String, Int>()
        if (parameterVal.isNotEmpty()) {
            val items = parameterVal.split("\\|".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            for (parameter in items) {
                val keyValue = parameter.split("=".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                if (keyValue.size == 2) {
                    parameters[keyValue[0]] = parseIntOrDefault(keyValue[1])
                }
            }
        }
        return parameters
    }

    fun logError(error: String) {
        Timber.e(error)
    }

    /**
     * Only exactly -1 is logged; null and every other value pass silently.
     */
    fun logDatabaseFailure(l: Long?) {
        if (l == -1L) Timber.e("Database Entry Failed")
    }

}
