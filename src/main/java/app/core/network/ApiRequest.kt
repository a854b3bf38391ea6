package app.core.network

import app.core.api.RequestQueue
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * The app's one way to the network. A request is a map keyed by [RequestKey]:
 * URL, METHOD ("GET" or "POST"), TYPE ("JSON": JSON_PARAM, a JSONObject or a String, is the body;
 * "FORM": POST_PARAM, a string map, is sent as form fields), REQ_TAG (names the request for the
 * listener and for cancelling) and REQUEST_HEADERS (extra headers). It goes out on the Volley queue
 * of [RequestQueue] and the reply reaches the [RequestListener] on the main thread.
 */
class ApiRequest {

    enum class RequestKey {
        URL, METHOD, TYPE, REQ_TAG, JSON_PARAM, POST_PARAM, REQUEST_HEADERS,
        /** Read by nobody here: the bot-protection token is not used. */
        DISTIL_TOKEN_NEEDED,
        /** Carried back to the listener in the request map, not sent. */
        BODY_PARAM
    }

    object RequestSender {
        private var appVersionName = ""

        /** The app's version name, sent by the callers as MRCVA. */
        @JvmStatic
        fun setVersion(version: String) {
            appVersionName = version
        }

        @JvmStatic
        fun getAppVersionName(): String = appVersionName

        @JvmStatic
        fun send(request: Map<RequestKey, *>, listener: RequestListener) {
            @Suppress("UNCHECKED_CAST")
            val original = request as Map<RequestKey, Any>
            val tag = request[RequestKey.REQ_TAG]?.toString() ?: ""
            val url = request[RequestKey.URL]?.toString() ?: ""
            val method = if ("POST".equals(request[RequestKey.METHOD]?.toString(), ignoreCase = true))
                Request.Method.POST else Request.Method.GET
            val volleyRequest = AppRequest(method, url, tag, request, Response.Listener { data ->
                listener.onSuccess(tag, data, original)
            }, Response.ErrorListener { error ->
                listener.onError(tag, errorText(error), original)
            })
            RequestQueue.instance.add(tag, volleyRequest)
        }

        private fun errorText(error: VolleyError): String {
            // A refused authorisation is told by its type, which the profile refresh renews the token on.
            if (error is AuthFailureError) return error.javaClass.name
            val response = error.networkResponse ?: return error.toString()
            val body = String(response.data ?: ByteArray(0), Charsets.UTF_8)
            return if (body.isEmpty()) "HTTP " + response.statusCode else body
        }
    }

    /** A string request whose body and headers come from the request map. */
    private class AppRequest(
        method: Int,
        url: String,
        private val reqTag: String,
        private val request: Map<RequestKey, *>,
        private val listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) : Request<String>(method, url, errorListener) {

        private val json = "JSON".equals(request[RequestKey.TYPE]?.toString(), ignoreCase = true)

        init {
            setTag(reqTag)
            setShouldCache(false)
            setRetryPolicy(DefaultRetryPolicy(30000, 0, 1f))
        }

        @Throws(AuthFailureError::class)
        override fun getHeaders(): MutableMap<String, String> {
            val headers = HashMap<String, String>()
            (request[RequestKey.REQUEST_HEADERS] as? Map<*, *>)?.forEach { (key, value) ->
                if (key != null && value != null) headers[key.toString()] = value.toString()
            }
            return headers
        }

        override fun getBodyContentType(): String =
            if (json) "application/json; charset=utf-8" else super.getBodyContentType()

        @Throws(AuthFailureError::class)
        override fun getBody(): ByteArray? {
            if (!json) return super.getBody()
            val body = when (val param = request[RequestKey.JSON_PARAM]) {
                null -> return null
                is JSONObject -> param.toString()
                else -> param.toString()
            }
            return body.toByteArray(Charsets.UTF_8)
        }

        override fun getParams(): MutableMap<String, String> {
            val params = HashMap<String, String>()
            (request[RequestKey.POST_PARAM] as? Map<*, *>)?.forEach { (key, value) ->
                if (key != null) params[key.toString()] = value?.toString() ?: ""
            }
            return params
        }

        override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
            val charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8")
            val text = String(response.data ?: ByteArray(0), Charset.forName(charset))
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response))
        }

        override fun deliverResponse(response: String) {
            RequestQueue.instance.finished(reqTag, this)
            listener.onResponse(response)
        }

        override fun deliverError(error: VolleyError) {
            RequestQueue.instance.finished(reqTag, this)
            super.deliverError(error)
        }
    }

    companion object {
        /** The sender, under the names the callers use. */
        @JvmField
        val sender = RequestSender
        @JvmField
        val requestSender = RequestSender
        @JvmField
        val instance = RequestSender

        fun send(request: Map<RequestKey, *>, listener: RequestListener) = RequestSender.send(request, listener)

        fun getAppVersionName(): String = RequestSender.getAppVersionName()

        /** The bot-protection token that protected requests carry (X-D-Token). */
        @JvmStatic
        fun getToken(): String? = app.shared.base.common.network.RequestSender.distilToken()
    }
}
