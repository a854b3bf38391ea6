package app.mobile.core.feature.store.actions

import org.rekotlin.Action

/**
 * A message posted by a web page (JSON); its pageData.header sets the web view header slice.
 */
data class PostMessageEvent(val message: String) : Action
