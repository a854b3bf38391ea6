package app.miles.action

import org.rekotlin.Action

/**
 * The claim screen was left; stops its loading state.
 */
class CancelAction : Action
