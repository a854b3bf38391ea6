package app.shared.store.action

import org.rekotlin.Action

/**
 * The forgot-password link was sent.
 */
class ResetLinkSentAction : Action
