package app.booking.state.actions

import org.rekotlin.Action

/**
 * Opens a booking page (for example the DX availability) in the web view with this POST body.
 */
data class OpenWebViewAction(val title: String, val type: String, val url: String, val postString: String) : Action
