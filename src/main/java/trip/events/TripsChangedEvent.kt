package trip.events

import org.rekotlin.Action

/**
 * The upcoming-trip snapshot was rewritten.
 */
class TripsChangedEvent : Action
