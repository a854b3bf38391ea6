package app.checkin.action

import org.rekotlin.Action

/**
 * Check-in / boarding-pass loading started or ended.
 */
data class LoadingAction(val loading: Boolean) : Action
