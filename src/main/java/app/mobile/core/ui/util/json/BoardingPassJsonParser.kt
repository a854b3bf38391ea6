package app.mobile.core.ui.util.json

import app.flow.button.CustomButton
import com.google.gson.Gson
import org.json.JSONArray

/** Parses the "customButtons" configuration (a JSON array of buttons) into [CustomButton]s. */
class BoardingPassJsonParser {
    companion object {
        fun parse(array: JSONArray): List<CustomButton> =
            Gson().fromJson(array.toString(), Array<CustomButton>::class.java).toList()
    }
}
