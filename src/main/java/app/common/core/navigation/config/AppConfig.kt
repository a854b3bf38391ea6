package app.common.core.navigation.config

import app.cache.bridge.SessionState

object AppConfig {
    /** The code that names the bundled app data (`<code>_appdata.json`): the session language. */
    fun customerCode(): String = SessionState.getLanguage()
}
