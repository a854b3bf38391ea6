package app.miles.action

import org.rekotlin.Action

/**
 * The claim data is being refreshed.
 */
class RefreshAction : Action
