/*
 * Turns the answer to a web-view request into either an error toast or navigation to the "webView"
 * route. The params are sent as a POST string in a bundle. If the context has been collected, or
 * the answer has neither an error nor params, nothing is shown.
 */
package app.home

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.navigation.Navigator
import app.navigation.WebViewRequest
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt
import es.dmoral.toasty.Toasty
import java.lang.ref.WeakReference

/**
 * Result handler for a web-view request: an error message wins (an error answer has no url), and
 * otherwise params are required to open the page.
 */
internal class WebViewLauncher(
    private val presenter: DynamicHomePresenter,
    private val contextRef: WeakReference<Context>
) : (String?, Map<String, String>?, String?) -> Unit {

    override fun invoke(url: String?, params: Map<String, String>?, errorMessage: String?) {
        val context = contextRef.get() ?: return

        if (errorMessage != null) {
            Toasty.error(context, errorMessage, Toast.LENGTH_LONG, true).show()
            return
        }

        if (params != null) {

            val webRequest = WebViewRequest(
                WeakReference(context as AppCompatActivity)
            )

            // The url may be null here, since only the params are checked.
            webRequest.params["bundle"] = bundleOf(
                "WV_REQ_URL" to url,
                "WV_TYPE" to "DX",
                "WV_SOURCE" to "TRIP-DETAILS",
                "WV_REQ_PARAMS" to CoreUtilsKt.buildPostString(params)
            )

            Navigator.navigate(Navigator.route("webView"), webRequest)
        }
    }
}
