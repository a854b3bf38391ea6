package app.home

/**
 * The home page when rule-driven cards are on. Besides the general page it opens the booking web
 * view a home card asks for: the booking request answers the callback with (url, params, error).
 */
interface DynamicHomePresenter {
    fun webViewLauncher(): (String?, Map<String, String>?, String?) -> Unit
}
