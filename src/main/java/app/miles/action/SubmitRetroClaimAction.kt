package app.miles.action

import org.rekotlin.Action

/**
 * A retro-claim request (an app.miles.model.ClaimMilesRequest) was submitted.
 */
data class SubmitRetroClaimAction(val request: Any) : Action
