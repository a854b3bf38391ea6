package app.resources.config

/** A server-configured error: its id, the localised message shown to the user and its severity. */
data class ConfigResult(val errorId: Int, val message: String, val severity: String)
