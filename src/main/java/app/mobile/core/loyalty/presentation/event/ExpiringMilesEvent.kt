package app.mobile.core.loyalty.presentation.event

import org.rekotlin.Action

/**
 * The expiring-miles text shown on the profile.
 */
data class ExpiringMilesEvent(val message: String?) : Action
