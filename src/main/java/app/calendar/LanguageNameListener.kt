package app.calendar

import app.cache.bridge.SessionState
import app.countries.CountryLookup
import app.resources.cache.ResourceCache

/**
 * Callback of ResourceCache.loadAttribute("langNameList"): keeps the language list, then the
 * country list (countryCodeList, the {"array": [{code, name}]} form the picker shows), looks up
 * the names of the session's language and country and sets up the page.
 */
internal class LanguageNameListener(private val owner: SettingsFragment) : (String?) -> Unit {
    override fun invoke(languages: String?) {
        owner.languageList = languages.orEmpty()
        owner.languageName = CountryLookup.findLanguage(SessionState.getLocale().orEmpty(), owner.languageList, CountryLookup.languageCode)?.langName.orEmpty()
        owner.countryCode = SessionState.getCountry().orEmpty()
        ResourceCache.loadAttribute("countryCodeList") { countries ->
            owner.countryList = countries.orEmpty()
            if (owner.countryList.isNotEmpty()) {
                owner.countryName = CountryLookup.searchCountry(owner.countryCode, owner.countryList, CountryLookup.countryCode)?.countryName.orEmpty()
            }
            owner.setupPageHeader()
        }
    }
}
