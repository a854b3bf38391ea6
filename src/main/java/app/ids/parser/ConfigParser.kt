package app.ids.parser

import app.enrolment.model.ConfigData
import com.google.gson.Gson
import org.json.JSONObject

/** Reads the enrolment configuration answer: its picker lists and its field validation rules. */
object ConfigParser {
    @JvmStatic
    fun parseConfigData(response: JSONObject): ConfigData =
        Gson().fromJson(response.toString(), ConfigData::class.java)

    @JvmStatic
    fun parseValidation(response: JSONObject): JSONObject = response.optJSONObject("passwordValidation") ?: JSONObject()
}
