package app.shared.store.action

import org.rekotlin.Action

/**
 * A forgot-password request was sent.
 */
class RequestPasswordResetAction : Action
