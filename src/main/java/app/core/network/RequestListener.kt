package app.core.network

/**
 * Receives the reply to a request sent with [ApiRequest]: on the main thread, with the request's
 * REQ_TAG, the reply body (or the error text) and the request map as it was sent.
 */
interface RequestListener {
    fun onSuccess(reqTag: String, data: String, originalRequest: Map<ApiRequest.RequestKey, Any>)

    fun onError(reqTag: String, error: String, originalRequest: Map<ApiRequest.RequestKey, Any>)
}
