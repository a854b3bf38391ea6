package app.events

import org.rekotlin.Action

/**
 * The user switched marketing notifications off.
 */
class MarketingDisabledEvent : Action
