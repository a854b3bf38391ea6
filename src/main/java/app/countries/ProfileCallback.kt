package app.countries

import app.miles.model.PassengerObject
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt
import com.google.gson.reflect.TypeToken

/**
 * Receives the stored "DB_USERPROFILES" JSON (a list of profiles) and hands its first profile to
 * the callback; nothing is handed on when no profile is stored.
 */
class ProfileCallback(private val callback: (PassengerObject) -> Unit) : (String?) -> Unit {
    override fun invoke(json: String?) {
        if (json.isNullOrEmpty()) return
        val profiles: List<PassengerObject>? =
            CoreUtilsKt.getGson().fromJson(json, object : TypeToken<ArrayList<PassengerObject>>() {}.type)
        profiles?.firstOrNull()?.let(callback)
    }
}
