package app.reduxstore.redux.states

import app.reduxstore.models.webview.AvailabilityResult

/**
 * Web view slice: the last page a screen asked the web view to open.
 */
data class WebViewState(val availabilityResult: AvailabilityResult? = null)
