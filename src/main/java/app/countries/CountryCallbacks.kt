package app.countries

import app.core.network.ApiRequest
import app.core.network.RequestListener
import app.miles.model.PassengerObject
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt

/**
 * Reads the stored user profiles (DB_USERPROFILES, a JSON list, the account holder first) and
 * hands the first one to the callback; nothing is called when no profile is stored.
 */
class ProfileCallback(private val callback: (PassengerObject) -> Unit) : (String?) -> Unit {
    override fun invoke(stored: String?) {
        if (stored.isNullOrEmpty()) return
        val profiles = CoreUtilsKt.getGson().fromJson(stored, Array<PassengerObject>::class.java) ?: return
        val profile = profiles.firstOrNull() ?: return
        callback(profile)
    }
}

/** Hands the app-launch reply to the callback, or null when the request failed. */
class LaunchCallback(private val callback: (String?) -> Unit) : RequestListener {
    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<ApiRequest.RequestKey, Any>) {
        callback(data)
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<ApiRequest.RequestKey, Any>) {
        callback(null)
    }
}
