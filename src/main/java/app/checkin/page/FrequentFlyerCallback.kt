package app.checkin.page

import org.json.JSONArray
import org.json.JSONObject

/**
 * The global list freqFlyerRestList ({"array": [{"code", "name"}, …]} or a plain array) adds its
 * airlines to the frequent-flyer airline map the spinner is built from, keeping the names the
 * site's ssciFqtvAirlineList already gives.
 */
class FrequentFlyerCallback(private val airlines: HashMap<String, String>) : (String?) -> Unit {
    override fun invoke(list: String?) {
        if (list.isNullOrEmpty()) return
        val array = if (list.trim().startsWith("[")) JSONArray(list) else JSONObject(list).optJSONArray("array") ?: return
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i) ?: continue
            val code = item.optString("code")
            if (code.isNotEmpty() && !airlines.containsKey(code)) {
                airlines[code] = item.optString("name", code)
            }
        }
    }
}
