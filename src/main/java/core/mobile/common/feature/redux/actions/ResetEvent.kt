package core.mobile.common.feature.redux.actions

import org.rekotlin.Action

/**
 * The shown push notification was handled; clears the push slice.
 */
class ResetEvent : Action
