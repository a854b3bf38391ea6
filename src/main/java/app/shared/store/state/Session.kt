package app.shared.store.state

/**
 * Forgot-password slice: isSuccessful while the reset request runs, isSubmitted once it finished.
 */
data class Session(val isSuccessful: Boolean = false, val isSubmitted: Boolean = false, val rememberEmail: Boolean = false)
