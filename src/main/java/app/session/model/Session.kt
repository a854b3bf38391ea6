package app.session.model

/**
 * Login slice: isActive while the profile request runs; message of the last failure.
 */
data class Session(val isActive: Boolean = false, val message: String? = null)
