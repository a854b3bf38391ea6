package app.events

import org.rekotlin.Action

/**
 * The member profile started loading (login or refresh).
 */
class ProfileLoadingEvent : Action
