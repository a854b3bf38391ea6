/*
 * Replaces the web view slice with the page an OpenWebViewAction describes (title, url, post
 * string, type) or the page a TimeTableRequestEvent converts into; other actions keep it.
 */
package com.app.mobile.store.feature.mapper

import app.booking.state.actions.OpenWebViewAction
import app.reduxstore.models.webview.AvailabilityResult
import app.reduxstore.redux.actions.TimeTableRequestEvent
import app.reduxstore.redux.states.WebViewState
import org.rekotlin.Action

/**
 * Web view slice: the page an OpenWebViewAction or a TimeTableRequestEvent asks for.
 */
object WebViewMapper {
    @JvmStatic
    fun reduce(action: Action, state: WebViewState?): WebViewState? {
        // A new WebViewState each time, so no earlier page fields carry over.
        return when (action) {
            is OpenWebViewAction -> WebViewState(AvailabilityResult(action.title, action.url, action.postString, action.type))
            is TimeTableRequestEvent -> WebViewState(action.toAvailabilityResult())
            else -> state
        }
    }
}
