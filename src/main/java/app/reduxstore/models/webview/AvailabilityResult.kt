package app.reduxstore.models.webview

/**
 * A page to open in the web view: title, URL, POST body and page type (for example DX).
 */
data class AvailabilityResult(val title: String, val url: String, val params: String, val type: String)
