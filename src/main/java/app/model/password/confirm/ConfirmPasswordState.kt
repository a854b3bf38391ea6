package app.model.password.confirm

/**
 * Confirm-password slice: isMatched while the change request runs, isExpired once the old
 * password was replaced.
 */
data class ConfirmPasswordState(val isMatched: Boolean = false, val isExpired: Boolean = false)
