package app.checkin.page

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import app.checkin.R
import app.resources.cache.ResourceCache
import org.json.JSONArray
import org.json.JSONObject

/**
 * Receives the global airport list ({"array": [{"code", "name"}, …]}) and makes the boarding
 * point open a picker of those airports; the choice comes back to the form as the airport
 * picker's result (request code 101, "airport" = "CODE#Name").
 */
class AirportListCallback(private val fragment: CheckinFragment) : (String?) -> Unit {
    override fun invoke(list: String?) {
        if (list.isNullOrEmpty()) return
        val array = if (list.trim().startsWith("[")) JSONArray(list) else JSONObject(list).optJSONArray("array") ?: return
        val codes = ArrayList<String>()
        val names = ArrayList<String>()
        for (i in 0 until array.length()) {
            val airport = array.optJSONObject(i) ?: continue
            codes.add(airport.optString("code"))
            names.add(airport.optString("name"))
        }
        val view = fragment.view ?: return
        view.findViewById<TextView>(R.id.boardingPoint).setOnClickListener {
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(ResourceCache.instance.getLabel("tx_ssci_select_boardpoint"))
                .setItems(names.toTypedArray()) { _, which ->
                    fragment.onActivityResult(101, Activity.RESULT_OK,
                        Intent().putExtra("airport", codes[which] + "#" + names[which]))
                }
                .show()
        }
    }
}
