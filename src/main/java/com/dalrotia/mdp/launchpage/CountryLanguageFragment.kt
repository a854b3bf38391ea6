/*
 * Runs the launch page where the user picks a country and a language, saving each choice to
 * preferences and dispatching a change event to appStore. When the view is created, it loads three
 * lists through ResourceCache. Each load callback bumps a shared, locked counter, and the third
 * one sets up selector clicks, defaults and arrow icons, then calls onFragmentCreated. Each
 * selector opens an AirportSearchDialog, whose "code#name" result returns through
 * onActivityResult, keyed by request code. Confirm is enabled only after both a country and a
 * language are chosen, and a language change reapplies layout direction and, after a delay,
 * rebinds all texts.
 */
package com.dalrotia.mdp.launchpage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog
import app.store.appStore
import app.resources.cache.ResourceCache
import app.preferences.AppPreferences
import ui.style.ViewStyler.applyFontStyle
import ui.style.ViewStyler.applyTextStyle
import app.util.IconBinder.bindIcon
import app.util.getDrawable as loadDrawable
import app.util.toMerciLanguageCode as toAppLanguage
import app.util.asBoolean as toBooleanFlag
import app.util.toIntOrZero as toIntValue
import app.util.DrawableLoader.load as updateLocale
import c.a.a.F.constants.LoadingDialog
import app.common.core.navigation.event.action.ActivityNavigationEvent as AppEvent
import app.search.model.SearchFormConfig
import app.search.model.TripTypeOption
import app.search.util.AppConfigHolder
import app.cache.bridge.SessionState.country as currentCountry
import app.cache.bridge.SessionState.language as currentLanguage
import app.countries.CountryLookup
import app.res.BackgroundDrawable
import java.util.Locale

/**
 * Launch page fragment where the user selects a country and a language.
 */
class CountryLanguageFragment : Fragment() {
    /**
     * Set by newInstance and called from checkReadyState once all three data sources have
     * reported.
     */
    lateinit var onFragmentCreated: ()->Unit
    lateinit var onConfirmPressed: ()->Unit
    /**
     * Captured in onCreateView from context!!, so it is usable only after that call; later
     * callbacks such as loadConfig and the delayed rebind rely on it.
     */
    lateinit var safeContext: Context

    /**
     * Root layout view, looked up once in onViewCreated; every UI method below reaches its child
     * views through it.
     */
    lateinit var launchPage: LaunchPage
    private var onDepartureSelected: ((code: String)->Unit)? = null
    private var onArrivalSelected : ((code: String)->Unit)? = null
    /**
     * Set by the selection handlers and never reset; confirm is enabled when the second of the two
     * becomes true.
     */
    private var languageSelected = false
    private var countrySelected = false
    /**
     * Lazily created map from view id to found view, filled by findCachedView and emptied in
     * onDestroyView.
     */
    private var viewCache: HashMap<Int, View>? = null
    lateinit var loadingDialog: LoadingDialog
    /**
     * Counts ready callbacks since the last onViewCreated; always changed under
     * synchronized(this).
     */
    private var readyCount = 0
    /**
     * Request codes attached to the dialogs; onActivityResult uses them to tell a country result
     * (111) from a language result (112).
     */
    private val departureRequestCode = 111
    private val arrivalRequestCode = 112
    /**
     * languageFilter holds the "countryCodeList" data and feeds the country dialog; countryFilter
     * holds "langNameList" and feeds the language dialog and language lookups; countrySiteFilter
     * holds "countries" and feeds country lookups.
     */
    private var languageFilter = String()
    private var countryFilter = String()
    private var countrySiteFilter = String()
    // Number of data sources that must be loaded before the page is ready
    private val requiredReadyCount = 3

    companion object {
        /**
         * Wires both callbacks before the fragment is attached; they are lateinit, so reading one
         * before this runs throws.
         */
        fun newInstance(onFragmentCreatedCallback: ()->Unit, onConfirmCountryAndLanguageCallback: ()->Unit) : CountryLanguageFragment {
            val launchPage = CountryLanguageFragment()
            launchPage.onFragmentCreated = onFragmentCreatedCallback
            launchPage.onConfirmPressed = onConfirmCountryAndLanguageCallback
            return launchPage
        }

        // What the page's Java listeners and callbacks read and call.
        @JvmStatic fun getLanguageFilter(owner: CountryLanguageFragment) = owner.languageFilter
        @JvmStatic fun getCountryFilter(owner: CountryLanguageFragment) = owner.countryFilter
        @JvmStatic fun setLanguageFilter(owner: CountryLanguageFragment, value: String) { owner.languageFilter = value }
        @JvmStatic fun setCountryFilter(owner: CountryLanguageFragment, value: String) { owner.countryFilter = value }
        @JvmStatic fun setCountrySiteFilter(owner: CountryLanguageFragment, value: String) { owner.countrySiteFilter = value }
        /**
         * Lets an outside step count toward requiredReadyCount the same way a data callback does.
         */
        @JvmStatic fun onStepDone(owner: CountryLanguageFragment) = owner.checkReadyState()
        @JvmStatic fun getDepartureRequestCode(owner: CountryLanguageFragment) = owner.departureRequestCode
        @JvmStatic fun getArrivalRequestCode(owner: CountryLanguageFragment) = owner.arrivalRequestCode
        @JvmStatic fun startLoading(owner: CountryLanguageFragment, onDone: () -> Unit) = owner.setCountryFilterAndLoad(onDone)
        /**
         * Runs bindHeaderTexts, which reloads the data without counting toward readiness and
         * rebinds selector and header texts.
         */
        @JvmStatic fun resetAllViews(owner: CountryLanguageFragment) = owner.bindHeaderTexts()
        @JvmStatic fun openAutocomplete(owner: CountryLanguageFragment, json: String, favJson: String?, key: String,
            title: String, hint: String, emptyTitle: String, emptyText: String, recent: Boolean, favorite: Boolean,
            maxDistance: Boolean, routeRestriction: Boolean, requestCode: Int, parent: Fragment) {
            // Passes every flag and favJson straight to the dialog; the target fragment and
            // request code route the result to parent's onActivityResult.
            val dialog = AirportSearchDialog.newInstance(json, favJson, key, title, hint, emptyTitle, emptyText,
                recent, favorite, maxDistance, routeRestriction)
            dialog.setTargetFragment(parent, requestCode)
            dialog.show(parent.requireFragmentManager(), key)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View {
        // context!! throws if the fragment is not attached; the loading dialog needs a context, so
        // both are set before inflating.
        safeContext = context!!
        loadingDialog = LoadingDialog(safeContext)
        return inflater.inflate(R.layout.layout_mdp_fragment_launch_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment's view is already set when onViewCreated runs, so the lookup finds the
        // root; the cast throws if the id is absent.
        launchPage = findCachedView(R.id.launch_page) as LaunchPage

        // Reset under the same lock checkReadyState uses, so a recreated view again needs three
        // fresh callbacks before setup runs.
        synchronized(this) {
            readyCount = 0
        }
        // false makes each of the three callbacks count toward readiness.
        loadDataSources(false)

        setFlagFrameBackgrounds()
    }

    /**
     * Starts three ResourceCache loads and stores each result in its field when its callback
     * fires; with loadingFlag true the callbacks only refresh the data and leave readyCount alone.
     */
    private fun loadDataSources(loadingFlag: Boolean) {
        ResourceCache.loadData(
            "countries"
        ) { data ->
            countrySiteFilter = data
            if (!loadingFlag)
                checkReadyState()
        }
        ResourceCache.loadData(
            "langNameList"
        ) { data ->
            countryFilter = data
            if (!loadingFlag)
                checkReadyState()
        }
        ResourceCache.loadData(
            "countryCodeList"
        ) { data ->
            languageFilter = data
            if (!loadingFlag)
                checkReadyState()
        }
    }

    /**
     * Shows the localized loading dialog, then hides it and runs onLoadingFinished once
     * AppConfigHolder has loaded the config; the loaded value itself is ignored.
     */
    private fun setCountryFilterAndLoad(onLoadingFinished: ()->Unit) {
        loadingDialog.showLoading(ResourceCache.getLocalizedString("tx_merci_loading"), emptyMap<String, Any>())
        AppConfigHolder.loadConfig(safeContext) { _ ->
            loadingDialog.hideLoading()
            onLoadingFinished()
        }
    }

    private fun checkReadyState() {
        // The lock keeps two callbacks from both reading the same count. The equality test runs
        // the setup once per view, on the third callback.
        synchronized(this) {
            readyCount++
            if (readyCount == requiredReadyCount) {
                // Half opacity marks confirm as inactive; onCountrySelected or onLanguageSelected
                // raise it to 1 once both choices exist.
                launchPage.confirmButton.alpha = 0.5f
                setSelectorClickListeners()
                // initDefaults may already select a language and a country, which can enable
                // confirm before onFragmentCreated is called.
                initDefaults()
                updateArrowIcons()
                onFragmentCreated()
            }
        }
    }

    private fun updateArrowIcons() {

        launchPage.fieldSelectorCountry.fieldSelectorArrow.setImageResource(R.drawable.img_nav_arrow)

        launchPage.fieldSelectorLanguage.fieldSelectorArrow.setImageResource(R.drawable.img_nav_arrow)
    }

    private fun initDefaults() {
        // Reads the system-wide configuration, not this app's resources.
        val locale: Locale = Resources.getSystem().configuration.locale
        val languageCode = locale.language
        // Example: a device language "fr" is passed to toAppLanguage; if that gives null, the
        // defaultLanguage parameter is used instead. Either way onLanguageCode does nothing when
        // the code is not found in countryFilter.
        val sysLanguage: String? = languageCode.toAppLanguage()
        if (sysLanguage != null)
            onLanguageCode(sysLanguage)
        else
            onLanguageCode(ResourceCache.getParameter("defaultLanguage"))

        // The default country comes only from the defaultCountryCode parameter and is rebuilt into
        // "code#name" form, e.g. "IN" and "India" give "IN#India", the shape onCountrySelected
        // splits.
        val countryCode = ResourceCache.getParameter("defaultCountryCode")
        val userCountry = CountryLookup.findCountry(
            countryCode,
            CountryLookup.countryCode, countrySiteFilter
        )

        if (userCountry != null) {
            currentCountry = userCountry.countryCode
            onCountrySelected(userCountry.countryCode + "#" + userCountry.countryName)
        }
    }

    private fun setSelectorClickListeners() {
        // The language selector uses arrivalRequestCode and the country selector
        // departureRequestCode, so onActivityResult routes 112 to onLanguageSelected and 111 to
        // onCountrySelected.
        launchPage.fieldSelectorLanguage.setOnClickListener {
            openAutocomplete(
                countryFilter, ResourceCache.getLocalizedString("tx_merciapps_languages"),
                "LANGUAGE_SEARCH_FIELD", "",
                ResourceCache.getLocalizedString("ibe_language_search_hint"),
                ResourceCache.getLocalizedString("ibe_choose_language"),
                ResourceCache.getLocalizedString("tx_merci_error_airport"),
                true, false, true, false,
                arrivalRequestCode, this)
        }

        launchPage.fieldSelectorCountry.setOnClickListener {
            openAutocomplete(
                languageFilter, ResourceCache.getLocalizedString("tx_merciapps_countries"),
                "COUNTRY_SEARCH_FIELD", "",
                ResourceCache.getLocalizedString("ibe_country_search_hint"),
                ResourceCache.getLocalizedString("ibe_choose_country"),
                ResourceCache.getLocalizedString("tx_merci_error_airport"),
                true, false, true, false,
                departureRequestCode, this)
        }
    }

    /**
     * Called after a language change and from Java through resetAllViews; the isAdded check
     * matters because it may run 300 ms later, after the fragment has been removed.
     */
    private fun bindHeaderTexts() {
        if (!isAdded)
            return


        // Reload the country and language data
        loadDataSources(true)

        // Defaults "GB" and "IN" apply when nothing has been saved; the !! casts rely on getString
        // returning that default rather than null.
        val languageCode = AppPreferences.getPreferences().getString("LANGUAGE", "GB")
        currentLanguage = languageCode!!
        val countrySite = AppPreferences.getPreferences().getString("COUNTRY_SITE", "IN")
        currentCountry = countrySite!!

        // The selector texts change only when a lookup finds a match; otherwise they keep their
        // current text.
        val language = CountryLookup.findLanguage(
            currentLanguage,
            countryFilter, CountryLookup.languageCode
        )

        if (language != null)
            launchPage.fieldSelectorLanguage.fieldSelectorText.text = language.langName

        val userCountry = CountryLookup.findCountry(
            currentCountry, CountryLookup.countryCode, countrySiteFilter
        )

        if (userCountry != null)
            launchPage.fieldSelectorCountry.fieldSelectorText.text = userCountry.countryName

        // Update texts now



        launchPage.launchPageHeader.customHeaderTitle.text = ResourceCache.getLocalizedString(
            "tx_merciapps_custom_header_title"
        )
        launchPage.launchPageHeader.customHeaderContent.text = ResourceCache.getLocalizedString(
            "tx_merciapps_custom_header_content"
        )

        launchPage.countryTitle.text = ResourceCache.getLocalizedString("tx_merciapps_country")

        launchPage.languageTitle.text = ResourceCache.getLocalizedString("tx_merciapps_language")
        launchPage.confirmButton.text = ResourceCache.getLocalizedString("tx_merciapps_confirm_now")
    // Hides the loading dialog whenever the fragment is added, including when none was shown.
    loadingDialog.hideLoading()
    }

    /**
     * Shows an AirportSearchDialog over whatType's data with the given labels; the request code
     * and target let parentFragment.onActivityResult receive the pick.
     */
    private fun openAutocomplete(
        whatType: String, title: String, elementID: String, defaultIataCode: String,
        editTextHintText: String, boxHint: String, errorText: String, showFlag: Boolean,
        displayAllHomeAirport: Boolean, isEditTextEditable: Boolean, showMergingListString: Boolean,
        resultAirportRequestCode: Int, parentFragment: Fragment
    ) {

        val autoCompleteDialog = AirportSearchDialog.newInstance(whatType, null, elementID,
            title, editTextHintText, boxHint, errorText, false, false, false, false)
        autoCompleteDialog.setTargetFragment(parentFragment, resultAirportRequestCode)
        autoCompleteDialog.show(parentFragment.requireFragmentManager(), elementID)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored; for OK results the "airport" extra is read as
        // a "code#name" string, and the !! calls throw if the intent or extras are missing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                departureRequestCode -> {
                    onCountrySelected(data!!.extras!!.get("airport").toString())
                    // The optional callbacks get the same raw string after the selection has been
                    // applied.
                    onDepartureSelected?.invoke(data!!.extras!!.get("airport").toString())
                }
                arrivalRequestCode -> {
                    onLanguageSelected(data!!.extras!!.get("airport").toString())
                    onArrivalSelected?.invoke(data!!.extras!!.get("airport").toString())
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Example: "IN#India" shows "India", saves "IN" under COUNTRY_SITE and loads flag_in. A string
     * without "#" makes split()[1] throw.
     */
    private fun onCountrySelected(qualifiedCodeString: String) {
        applyTextStyle(
            launchPage.fieldSelectorCountry.fieldSelectorText, "searchContent2",
            context
        )
        launchPage.fieldSelectorCountry.fieldSelectorText.text =
            qualifiedCodeString.split("#")[1]
        //Save country to app state
        val countrySiteCode = qualifiedCodeString.split("#")[0]
        // commit() writes synchronously, so bindHeaderTexts reads the new value even when called
        // right after.
        AppPreferences.getPreferences().edit()
            .putString("COUNTRY_SITE", countrySiteCode).commit()
        appStore.dispatch(AppEvent("COUNTRY_CHANGE", "COUNTRY_CHANGE"))

        countrySelected = true

        // Whichever of the two handlers runs second enables confirm; later selections set the same
        // kind of listener again.
        if (languageSelected) {
            launchPage.confirmButton.alpha = 1f
            setConfirmClickListener()
        }

        launchPage.fieldSelectorCountry.fieldSelectorIconFrame.visibility = View.VISIBLE

        launchPage.fieldSelectorCountry.fieldSelectorIcon.setImageDrawable(
            getFlagDrawable(countrySiteCode))
    }

    /**
     * Example: "en#English" sets the text "English", stores "en" under LANGUAGE and passes "en" to
     * updateLocale.
     */
    private fun onLanguageSelected(qualifiedCodeString: String) {
        applyFontStyle(
            launchPage.fieldSelectorLanguage.fieldSelectorText,
            "searchHeading1"
        )
        applyTextStyle(
            launchPage.fieldSelectorLanguage.fieldSelectorText, "searchContent2",
            context
        )
        launchPage.fieldSelectorLanguage.fieldSelectorText.text =
            qualifiedCodeString.split("#")[1]
        //Save language to app state
        val languageCode = qualifiedCodeString.split("#")[0]
        AppPreferences.getPreferences().edit().putString("LANGUAGE", languageCode)
            .commit()
        appStore.dispatch(AppEvent("LANGUAGE_CHANGE", "LANGUAGE_CHANGE"))

        languageSelected = true

        if (countrySelected) {
            launchPage.confirmButton.alpha = 1f
            setConfirmClickListener()
        }

        launchPage.fieldSelectorLanguage.fieldSelectorIconFrame.visibility = View.VISIBLE

        updateLocale(
            safeContext, languageCode
        )
        updateLayoutDirection()

        bindIcon(launchPage.fieldSelectorCountry.fieldSelectorArrow, safeContext)
        bindIcon(launchPage.fieldSelectorLanguage.fieldSelectorArrow, safeContext)

        // Handler() binds to the calling thread's looper; the 300 ms delay defers the text rebind,
        // which checks isAdded because the fragment may be gone by then.
        Handler().postDelayed({
            bindHeaderTexts()
        }, 300L)
    }

    /**
     * An unknown code leaves all state untouched; a match sets currentLanguage and selects
     * "langCode#langName", e.g. "en" found as English gives "en#English".
     */
    private fun onLanguageCode(languageCode: String) {
        val language = CountryLookup.findLanguage(
            languageCode,
            countryFilter, CountryLookup.languageCode
        )
        if (language == null)
            return
        currentLanguage = languageCode
        onLanguageSelected(language.langCode + "#" + language.langName)
    }

    /**
     * Copies the application configuration's layout direction to the page root and both flag
     * icons, so right-to-left languages mirror them.
     */
    private fun updateLayoutDirection() {
        val layoutDirection = safeContext.applicationContext.resources
            .configuration.layoutDirection
        launchPage.layoutDirection = layoutDirection
        launchPage.fieldSelectorCountry.fieldSelectorIcon.layoutDirection = layoutDirection
        launchPage.fieldSelectorLanguage.fieldSelectorIcon.layoutDirection = layoutDirection
    }

    private fun setConfirmClickListener() {
        // A new listener object replaces any earlier one on each call.
        launchPage.confirmButton.setOnClickListener(FirstLaunchClickListener(this))
    }

    /**
     * Both flag frames get the same background style.
     */
    private fun setFlagFrameBackgrounds() {
        launchPage.fieldSelectorCountry.fieldSelectorIconFrame.background =
            BackgroundDrawable("languageSelectionBg", 5)
        launchPage.fieldSelectorLanguage.fieldSelectorIconFrame.background =
            BackgroundDrawable("languageSelectionBg", 5)
    }

    // Falls back to a question mark image when no flag exists for the country
    private fun getFlagDrawable(countryCode: String) : Drawable {
        // Example: "IN" loads "flag_in"; lowercasing with English rules keeps "IN" as "in" even
        // under a Turkish locale. If img_question is also missing, !! throws.
        return ("flag_" + countryCode.toLowerCase(Locale.ENGLISH)).loadDrawable(safeContext)
            ?: "img_question".loadDrawable(safeContext)!!
    }

    /**
     * Round trip "R" and one way "O" are always offered and multi-city "M" only when
     * siteAllowMulticity is true; numeric parameters go through toIntValue and flags through
     * toBooleanFlag.
     */
    fun buildSearchOptions() : SearchFormConfig{
        val tripTypeArrayList = ArrayList<TripTypeOption>()
        tripTypeArrayList.add(TripTypeOption("R",
            ResourceCache.getLocalizedString("tx_merci_text_tt_round_trip")))
        tripTypeArrayList.add(TripTypeOption("O",
            ResourceCache.getLocalizedString("tx_merci_text_tt_one_way")))

        val isMultiCityEnabled =
            ResourceCache.getParameter("siteAllowMulticity").toBooleanFlag()
        if (isMultiCityEnabled) {
            tripTypeArrayList.add(TripTypeOption("M",
                ResourceCache.getLocalizedString("tx_merci_multiCity")))
        }

        return SearchFormConfig(
            tripTypeArrayList,
            ResourceCache.getLocalizedString("tx_merciapps_departure"),
            ResourceCache.getLocalizedString("tx_merciapps_select"),
            ResourceCache.getLocalizedString("tx_merciapps_arrival"),
            ResourceCache.getLocalizedString("tx_merciapps_select"),
            ResourceCache.getParameter("departureUIOffsetDate").toIntValue(),
                ResourceCache.getParameter("returnDayRange").toIntValue(),
                    ResourceCache.getParameter("displaySearchFlexDates").toBooleanFlag(),
                        ResourceCache.getParameter("flexDateChecked").toBooleanFlag(),
                        ResourceCache.getParameter("siteSearchCount").toIntValue())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view, so dropping them keeps a later view from
        // being served stale references.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Returns the cached view when present, otherwise searches the current root and caches the
     * result. A miss stores null, so the next call searches again; with no root view it returns
     * null without caching.
     */
    fun findCachedView(id: Int) : View? {
        if (viewCache == null)
            viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null && getView() != null) {
            view = getView()!!.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

}
