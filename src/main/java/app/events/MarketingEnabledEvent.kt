package app.events

import org.rekotlin.Action

/**
 * The user switched marketing notifications on.
 */
class MarketingEnabledEvent : Action
