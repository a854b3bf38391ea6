package app.events

import org.rekotlin.Action

/**
 * The member profile request finished (successfully or not).
 */
class ProfileLoadedEvent : Action
