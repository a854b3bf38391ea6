package app.state.events

import org.rekotlin.Action

/**
 * The password change was accepted.
 */
class PasswordChangeSucceededEvent : Action
