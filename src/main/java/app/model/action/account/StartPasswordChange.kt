package app.model.action.account

import org.rekotlin.Action

/**
 * A password change request was sent.
 */
class StartPasswordChange : Action
