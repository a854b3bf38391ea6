package app.state.events

import org.rekotlin.Action

/**
 * A password request (reset or change) finished.
 */
class LoadingFinishedEvent : Action
