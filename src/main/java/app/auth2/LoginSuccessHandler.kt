package app.auth2

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.core.network.ApiRequest.RequestKey
import app.cache.bridge.SessionState
import app.events.ProfileLoadedEvent
import app.navigation.Navigator
import app.store.appStore
import app.trips.UpcomingTripStore
import org.json.JSONObject

/**
 * Callback run after the login response was processed successfully. Marks the session as logged in, stores the
 * credentials, broadcasts the loaded profile and navigates on
 */
internal class LoginSuccessHandler(
    internal val manager: ProfileManager,
    internal val request: Map<RequestKey, Any> ) :() -> Unit {
    override fun invoke() = performLogin()


    /**
     * Marks the session as logged in, stores the credentials from the original request and broadcasts success
     */
    internal fun performLogin() {
        // This is set before the preference write, so the stored "login" value is "true".
        SessionState.isLoggedIn = true

        UpcomingTripStore.putPreference("login", SessionState.isLoggedIn.toString())
        // JSON_PARAM of the login request is a JSONObject (ProfileManager.login). optString yields ""
        // for a missing PIN or ID instead of throwing.
        manager.encryptPassword((request[RequestKey.JSON_PARAM] as JSONObject).optString("PIN"))
        manager.saveUserId((request[RequestKey.JSON_PARAM] as JSONObject).optString("ID"))

        appStore.dispatch(ProfileLoadedEvent())

        val bundle = bundleOf("isLoggedIn" to true)
        // With no context the session still counts as logged in, but no navigation happens.
        manager.context?.let { Navigator.navigate(Navigator.buildStack(), it as AppCompatActivity, bundle = bundle) }
    }
}
