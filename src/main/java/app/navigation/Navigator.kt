package app.navigation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.store.AppStoreKt
import org.rekotlinrouter.SetRouteAction
import java.lang.ref.WeakReference

/**
 * The route facade over ReKotlin-Router. A route is the list of screen identifiers from the root
 * (for example LaunchActivity, MainActivity, HomePageFragment); the current one is the store's
 * navigation state. navigate dispatches SetRouteAction and keeps the request of the route's last
 * screen, which the Router reads back with lookup while it builds that screen.
 */
object Navigator {
    private val requests = HashMap<String, WebViewRequest>()

    /** The current route. */
    @JvmStatic
    fun getStack(): List<String> = ArrayList(AppStoreKt.getAppStore().state.navigationState.route)

    /** The current route with id pushed on top. */
    @JvmStatic
    fun route(id: String): MutableList<String> = ArrayList(getStack()).apply { add(id) }

    /** The current route with id pushed on top, or, without id, the route one screen back. */
    @JvmStatic
    @JvmOverloads
    fun buildStack(id: String? = null): MutableList<String> =
        if (id != null) route(id) else ArrayList(getStack().dropLast(1))

    /** The screen on top of the current route, null when there is none. */
    @JvmStatic
    fun currentPage(): String? = getStack().lastOrNull()

    /** The request the route's screen was opened with; an empty one when none was kept. */
    @JvmStatic
    fun lookup(routeElement: String?): WebViewRequest =
        synchronized(requests) { requests[routeElement] } ?: WebViewRequest(null)

    @JvmStatic
    @JvmOverloads
    fun navigate(route: List<String>, request: WebViewRequest? = null, animated: Boolean = true) {
        val top = route.lastOrNull()
        if (top != null && request != null) {
            synchronized(requests) { requests[top] = request }
        }
        AppStoreKt.getAppStore().dispatch(SetRouteAction(route, animated))
    }

    /**
     * Navigates on behalf of activity: properties (for example ADD_TO_BACKSTACK) and bundle (the
     * screen's arguments) go into the request as "properties" and "bundle".
     */
    @JvmStatic
    @JvmOverloads
    fun navigate(route: List<String>, activity: AppCompatActivity, properties: Map<String, Any>? = null, bundle: Bundle? = null) {
        val request = WebViewRequest(WeakReference(activity))
        if (properties != null) {
            request.params["properties"] = HashMap(properties)
        }
        if (bundle != null) {
            request.params["bundle"] = bundle
        }
        navigate(route, request)
    }
}
