package app.countries

import app.core.network.ApiRequest
import app.core.network.RequestListener
import logging.core.Logger

/**
 * Listener of the MAppLaunch request: hands the reply to the callback, or null when it failed.
 */
class LaunchCallback(private val callback: (String?) -> Unit) : RequestListener {
    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<ApiRequest.RequestKey, Any>) {
        callback(data)
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<ApiRequest.RequestKey, Any>) {
        Logger.error(error)
        callback(null)
    }
}
