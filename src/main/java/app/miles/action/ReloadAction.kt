package app.miles.action

import org.rekotlin.Action

/**
 * The claim data is being reloaded from scratch.
 */
class ReloadAction : Action
