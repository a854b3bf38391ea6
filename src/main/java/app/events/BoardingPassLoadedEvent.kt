package app.events

import org.rekotlin.Action

/**
 * A boarding pass was opened from the stored passes.
 */
class BoardingPassLoadedEvent : Action
