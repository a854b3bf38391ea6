package app.calendar

import logging.core.Logger

/** Result of AppLaunchNavigator.changeLanguage for the Settings page: a failure is logged, the language row kept. */
internal class NavigationCallback(private val owner: SettingsFragment) : (Boolean) -> Unit {
    override fun invoke(changed: Boolean) {
        if (!changed) {
            Logger.error("Language not changed: " + owner.languageName)
        }
    }
}
