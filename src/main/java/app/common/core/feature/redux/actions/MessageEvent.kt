package app.common.core.feature.redux.actions

import org.rekotlin.Action

/**
 * A push message arrived; payload holds its title, body and data keys.
 */
data class MessageEvent(val payload: Map<String, String>) : Action
