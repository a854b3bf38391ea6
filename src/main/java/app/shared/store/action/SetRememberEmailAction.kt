package app.shared.store.action

import org.rekotlin.Action

/**
 * Whether the forgot-password screen should remember the e-mail.
 */
data class SetRememberEmailAction(val remember: Boolean) : Action
