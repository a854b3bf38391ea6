package app.miles.state

import app.miles.model.MilesDataObject

/**
 * Loyalty slice of the profile: isSuccess while a claim request runs, the parsed claims (app.miles.model.PassengerObject), the
 * expiring-miles text and the miles statement grouped by month.
 */
data class ClaimState(
    val isSuccess: Boolean = false,
    val claims: List<*> = emptyList<Any>(),
    val errorMessage: String? = null,
    val claimsData: MilesDataObject = MilesDataObject(null)
) {
    fun hasClaims(): Boolean = claims.isNotEmpty()
}
