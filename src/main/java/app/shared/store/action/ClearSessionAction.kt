package app.shared.store.action

import org.rekotlin.Action

/**
 * Forgets the forgot-password screen state.
 */
class ClearSessionAction : Action
