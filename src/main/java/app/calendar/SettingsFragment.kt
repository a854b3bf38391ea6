/*
 * Builds and runs a settings page: it inflates the layout, fills labels and styles from
 * ResourceCache keys, and keeps the switches for marketing notifications, reminders and calendar
 * access in step with stored preferences and system permission state. Control runs from
 * onCreateView (which captures the context, the activity and the DISPLAY_BACK flag) to
 * onViewCreated (which either restarts the activity or loads the language name list), and then to
 * setupPageHeader, which shows the sections and attaches the listeners last. User changes arrive
 * through onClick, onCheckedChanged, onActivityResult and onRequestPermissionsResult. Each of
 * these writes to AppPreferences, and some also dispatch events to appStore or update
 * SessionState. onStart and onResume re-read permission and notification state, while onStop and
 * onDestroyView dismiss the dialogs this class opened.
 */
package app.calendar

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import app.booking.request.PermissionChecker
import app.cache.bridge.SessionState
import app.checkin.listener.StringCallback
import app.countries.CountryLookup
import app.common.core.navigation.event.action.ActivityNavigationEvent
import app.events.MarketingDisabledEvent
import app.events.MarketingEnabledEvent
import app.info.AppInfo
import app.launch.AppLaunchNavigator
import app.launch.DrawableIds
import app.launch.LayoutIds
import app.launch.ViewIds
import logging.core.Logger
import app.preferences.AppPreferences
import app.resources.cache.ResourceCache
import app.session.ActivityRestarter
import app.store.appStore
import ui.style.ViewStyler as StyleUtilities
import app.util.DimensionUtils
import app.util.DrawableLoader
import app.util.FragmentUtils
import app.util.IconBinder
import app.util.formatValues
import app.util.getDrawable
import app.util.toBoolean
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject as toJSON
import com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog
import com.dalrotia.mdp.uikit.formheader.FormHeaderView
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import org.jetbrains.anko.alert
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Settings screen. It manages:
 * - Language and country selection
 * - Notification preferences (marketing and reminders)
 * - Calendar integration settings
 * - Cookie settings entry
 * - App, OS and (in debug builds) build version information
 */
class SettingsFragment : Fragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onViewCreated before any other step there, so it is set even when the activity
     * is restarted instead of loading data; reading it earlier throws.
     */
    lateinit var pageHeader: PageHeader
    /**
     * Assigned in onCreateView only when the fragment has a context; almost every method reads it,
     * so they all depend on onCreateView having run first.
     */
    lateinit var safeContext: Context
    /**
     * Assigned in onCreateView by casting the host activity, so the cast throws if the host is not
     * an AppCompatActivity.
     */
    lateinit var safeActivity: AppCompatActivity

    /**
     * Holds the last notification access alert so that onStop can dismiss it; each new alert
     * replaces the reference.
     */
    private var notificationDialog: AlertDialog? = null
    /**
     * Nothing in this class assigns these five strings; it only reads them, using the two lists as
     * JSON input for the selection dialogs and the rest as display text and as the flag code.
     */
    internal var countryList: String = ""
    internal var languageList: String = ""
    internal var languageName: String = ""
    internal var countryName: String = ""
    internal var countryCode: String = ""
    /**
     * Read from the DISPLAY_BACK argument in onCreateView and false when there are no arguments;
     * when true, setupPageHeader shows a back icon in the page header.
     */
    private var isNotificationFlow: Boolean = false
    /**
     * Starts as true and is overwritten on every onResume, so switch changes made before the first
     * resume treat notifications as allowed.
     */
    private var notificationsEnabled: Boolean = true
    /**
     * Dismissed and set to null in onDestroyView, so no reference to a dialog outlives the view.
     */
    internal var calendarPermissionDialog: AlertDialog? = null
    /**
     * Both callbacks are set only through newInstance and are kept in fields, not in the arguments
     * bundle; the safe calls in onCreate and onViewCreated skip them when they are null.
     */
    private var navigationHandler: StringCallback? = null
    private var resultCallback: ((String) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageHeader = requireView().findViewById(ViewIds.settingsPageHeader)
        // When a restart is required, the activity is restarted and this page neither loads the
        // language names nor reports SETTINGS_FRAGMENT as view-created.
        if (ResourceCache.isRestartRequired()) {
            ActivityRestarter.INSTANCE.restartActivity(safeActivity)
        } else {
            // The language name list is requested by key, and LanguageNameListener receives this
            // fragment so it can carry the result back to it.
            ResourceCache.loadAttribute("langNameList", LanguageNameListener(this))
            navigationHandler?.onFragmentViewCreated("SETTINGS_FRAGMENT")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before any view exists, so the handler always gets onFragmentCreated before
        // onFragmentViewCreated, and it gets the second call only on the non-restart path.
        navigationHandler?.onFragmentCreated("SETTINGS_FRAGMENT")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = arguments
        // getBoolean on an existing bundle returns false when the key is absent, and the elvis
        // covers a missing bundle, so both cases leave the normal, non-back header.
        isNotificationFlow = arguments?.getBoolean("DISPLAY_BACK") ?: false

        val mContext = context
        // If there is no context, safeContext stays uninitialized, and later reads of it throw
        // instead of receiving null.
        if (mContext != null) {
            safeContext = mContext
        }
        val mActivity = activity
        if (mActivity != null) {
            safeActivity = mActivity as AppCompatActivity
        }
        return inflater.inflate(LayoutIds.fragment_mdp_settings, container, false)
    }

    internal fun setupPageHeader() {
        // The back icon is shown only in the notification flow; in every other case the icon keeps
        // its layout default.
        if (isNotificationFlow) {
            val pageHeaderIcon: ImageView = pageHeader.pageHeaderIcon
            pageHeaderIcon.visibility = View.VISIBLE
            pageHeaderIcon.setImageDrawable(DrawableLoader.load(safeContext, DrawableIds.img_page_back))
            pageHeaderIcon.setOnClickListener(CalendarDialogClickListener(this))
        }
        updateCalendarSection()
        populateSettingsViews()
        // Listeners are attached after the switches get their initial state, so the isChecked
        // assignments in updateCalendarSection do not run the change handlers.
        setupClickListeners()
    }

    private fun updateCalendarSection() {
        // The calendar section and the app settings header are shown only when the stored
        // attribute enableCalendarSync reads as true; otherwise both are removed from layout with
        // GONE.
        if (!ResourceCache.getStoredAttributes("enableCalendarSync").toBoolean()) {
            requireView().findViewById<LinearLayout>(ViewIds.calendarToggleLayout).visibility = View.GONE
            requireView().findViewById<FormHeaderView>(ViewIds.appSettingsHeader).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.calendarToggleLayout).visibility = View.VISIBLE
            requireView().findViewById<FormHeaderView>(ViewIds.appSettingsHeader).visibility = View.VISIBLE
            // The switch is on only when the OS permission is granted and the stored
            // allow_access_calendar flag is true. For example, a granted permission with the flag
            // false shows the switch off.
            requireView().findViewById<Switch>(ViewIds.calendarToggleSwitch).isChecked = PermissionChecker.INSTANCE.hasCalendarPermissions(safeContext) && AppPreferences.getInstance().getBoolean("allow_access_calendar", false)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun populateSettingsViews() {
        // Country and language flags
        requireView().findViewById<ImageView>(ViewIds.countryFlag).setImageDrawable(getCountryFlag(countryCode))
        requireView().findViewById<ImageView>(ViewIds.languageFlag).setImageDrawable(DrawableLoader.load(safeContext, DrawableIds.img_language))

        val mainLayout = requireView().findViewById<LinearLayout>(ViewIds.mainLayout)
        // Each label in this method gets its text from a ResourceCache key and its look from a
        // named style or color passed to StyleUtilities.
        StyleUtilities.applyColor(mainLayout, "pageBg")

        //Page header
        val headerTextView = pageHeader.pageHeaderText
        headerTextView.text = ResourceCache.getString("tx_merciapps_settings")
        StyleUtilities.applyStyle(headerTextView, "headerText", headerTextView.context)

        // Section header data
        val globalSettingsHeader = requireView().findViewById<FormHeaderView>(ViewIds.globalSettingsHeader)
        StyleUtilities.applyColor(globalSettingsHeader, "settingsSectionTitleBg")

        //Section header data
        globalSettingsHeader.title.text = ResourceCache.getString("tx_merciapps_cap_global_settings")
        StyleUtilities.applyStyle(globalSettingsHeader.title, "settingsSectionTitleText", globalSettingsHeader.title.context)
        globalSettingsHeader.icon.setImageDrawable(DrawableLoader.load(globalSettingsHeader.context, DrawableIds.img_settings_global))

        // App settings Header
        val appSettingsHeader = requireView().findViewById<FormHeaderView>(ViewIds.appSettingsHeader)
        StyleUtilities.applyColor(appSettingsHeader, "settingsSectionTitleBg")

        //Section header data
        appSettingsHeader.title.text = ResourceCache.getString("tx_merciapps_cap_app_settings")
        StyleUtilities.applyStyle(appSettingsHeader.title, "settingsSectionTitleText", appSettingsHeader.title.context)
        appSettingsHeader.icon.setImageDrawable(DrawableLoader.load(appSettingsHeader.context, DrawableIds.img_settings_app))

        // Language label
        val languageLabel = requireView().findViewById<TextView>(ViewIds.languageLabel)
        languageLabel.text = ResourceCache.getString("tx_merciapps_language")
        StyleUtilities.applyStyle(languageLabel, "settingsListHeading1", languageLabel.context)

        // Language value
        val languageValue = requireView().findViewById<TextView>(ViewIds.languageValue)
        // Shows the cached languageName; a later pick in the language dialog overwrites this text
        // directly in updateLanguageSelection.
        languageValue.text = languageName
        StyleUtilities.applyStyle(languageValue, "settingsListContent1", languageValue.context)

        // Country label
        val countryLabel = requireView().findViewById<TextView>(ViewIds.countryLabel)
        countryLabel.text = ResourceCache.getString("tx_merciapps_country")
        StyleUtilities.applyStyle(countryLabel, "settingsListHeading1", countryLabel.context)

        // Country value
        val countryValue = requireView().findViewById<TextView>(ViewIds.countryValue)
        countryValue.text = countryName
        StyleUtilities.applyStyle(countryValue, "settingsListContent1", countryValue.context)

        // General settings Header
        val generalSettingsHeader = requireView().findViewById<FormHeaderView>(ViewIds.generalSettingsHeader)
        StyleUtilities.applyColor(generalSettingsHeader, "settingsSectionTitleBg")

        //Section header data
        generalSettingsHeader.title.text = ResourceCache.getString("tx_merciapps_cap_general_settings")
        StyleUtilities.applyStyle(generalSettingsHeader.title, "settingsSectionTitleText", generalSettingsHeader.title.context)

        generalSettingsHeader.icon.setImageDrawable(DrawableLoader.load(generalSettingsHeader.context, DrawableIds.img_settings_general))

        // Application Version label
        val applicationVersionLabel = requireView().findViewById<TextView>(ViewIds.applicationVersionLabel)
        applicationVersionLabel.text = ResourceCache.getString("tx_merci_text_application_version")
        StyleUtilities.applyStyle(applicationVersionLabel, "settingsListHeading1", applicationVersionLabel.context)

        // Application version value
        val applicationVersionValue = requireView().findViewById<TextView>(ViewIds.applicationVersionValue)
        applicationVersionValue.text = AppInfo.getApplicationVersion()
        StyleUtilities.applyStyle(applicationVersionValue, "settingsListContent1", applicationVersionValue.context)

        // OS Version label
        val osVersionLabel = requireView().findViewById<TextView>(ViewIds.osVersionLabel)
        osVersionLabel.text = ResourceCache.getString("tx_merci_text_os_version")
        StyleUtilities.applyStyle(osVersionLabel, "settingsListHeading1", osVersionLabel.context)

        // OS Version value
        val osVersionValue = requireView().findViewById<TextView>(ViewIds.osVersionValue)
        // Build.VERSION.RELEASE is the user-visible Android version string of the device.
        osVersionValue.text = Build.VERSION.RELEASE
        StyleUtilities.applyStyle(osVersionValue, "settingsListContent1", osVersionValue.context)

        // Notification settings Header
        val notificationSettingsHeader = requireView().findViewById<FormHeaderView>(ViewIds.notificationSettingsHeader)
        StyleUtilities.applyColor(notificationSettingsHeader, "settingsSectionTitleBg")

        //Section header data
        notificationSettingsHeader.title.text = ResourceCache.getString("tx_merciapps_cap_notification_settings")
        StyleUtilities.applyStyle(notificationSettingsHeader.title, "settingsSectionTitleText", notificationSettingsHeader.title.context)

        notificationSettingsHeader.icon.setImageDrawable(DrawableLoader.load(notificationSettingsHeader.context, DrawableIds.img_settings_notifications))

        // Marketing notification label
        val marketingToggleLabel = requireView().findViewById<TextView>(ViewIds.notificationToggleLabel)
        marketingToggleLabel.text = ResourceCache.getString("tx_merciapps_marketingpromotions")
        StyleUtilities.applyStyle(marketingToggleLabel, "settingsListHeading2", marketingToggleLabel.context)

        // Marketing notification switch
        val marketingToggleSwitch = requireView().findViewById<Switch>(ViewIds.notificationToggleSwitch)
        marketingToggleSwitch.text = ResourceCache.getString("tx_merciapps_notified_fares_destinations")
        StyleUtilities.applyStyle(marketingToggleSwitch, "settingsListContent2", marketingToggleSwitch.context)

        // Reminders notification label
        val remindersToggleLabel = requireView().findViewById<TextView>(ViewIds.remindersToggleLabel)
        remindersToggleLabel.text = ResourceCache.getString("tx_merciapps_reminders")
        StyleUtilities.applyStyle(remindersToggleLabel, "settingsListHeading2", remindersToggleLabel.context)

        // Reminders notification switch
        val remindersToggleSwitch = requireView().findViewById<Switch>(ViewIds.remindersToggleSwitch)
        remindersToggleSwitch.text = ResourceCache.getString("tx_merciapps_reminders_desc")
        StyleUtilities.applyStyle(remindersToggleSwitch, "settingsListContent2", remindersToggleSwitch.context)

        // Cookie
        if (java.lang.Boolean.parseBoolean(ResourceCache.getStoredAttributes("enableCookieConsent"))) {
            val cookieSettingsHeader = requireView().findViewById<FormHeaderView>(ViewIds.cookieSettingsHeader)
            cookieSettingsHeader.visibility = View.VISIBLE

            val cookieContainer = requireView().findViewById<LinearLayout>(ViewIds.cookieContainer);
            cookieContainer.visibility = View.VISIBLE

            StyleUtilities.applyColor(cookieSettingsHeader, "settingsSectionTitleBg");

            cookieSettingsHeader.title.text = ResourceCache.getString("tx_merciapps_cookie_settings")
            StyleUtilities.applyStyle(cookieSettingsHeader.title, "settingsSectionTitleText", cookieSettingsHeader.title.context)

            cookieSettingsHeader.icon.setImageDrawable(DrawableLoader.load(cookieSettingsHeader.context, DrawableIds.img_settings_cookie))

            val cookieValueText = requireView().findViewById<TextView>(ViewIds.cookieValue);
            cookieValueText.text = ResourceCache.getString("tx_merciapps_cookie_pref_page_header")
            StyleUtilities.applyStyle(cookieValueText, "settingsListHeading2", cookieValueText.context)

            // The listener is passed as a single object and not built with this fragment, so it
            // keeps no reference to this page.
            cookieContainer.setOnClickListener(CookieSettingsClickListener)
        }

        // Calendar toggle label
        val calendarToggleLabel = requireView().findViewById<TextView>(ViewIds.calendarToggleLabel)
        calendarToggleLabel.text = ResourceCache.getString("tx_merciapps_calendar")
        StyleUtilities.applyStyle(calendarToggleLabel, "settingsListHeading2", calendarToggleLabel.context)

        // Calendar toggle switch
        val calendarToggleSwitch = requireView().findViewById<Switch>(ViewIds.calendarToggleSwitch)
        calendarToggleSwitch.text = ResourceCache.getString("tx_merciapps_enable_disable")
        StyleUtilities.applyStyle(calendarToggleSwitch, "settingsListContent2", calendarToggleSwitch.context)
        IconBinder.bindArrow(requireView().findViewById<ImageView>(ViewIds.languageArrow), safeContext)
        // In right-to-left layouts each arrow gets 20dp of start padding; dpToPx returns a
        // fractional value that is truncated to whole pixels.
        if (DrawableLoader.isRtl(safeContext) == true) {
            requireView().findViewById<ImageView>(ViewIds.languageArrow).setPaddingRelative(DimensionUtils.dpToPx(20).toInt(), 0, 0, 0)
        }
        IconBinder.bindArrow(requireView().findViewById<ImageView>(ViewIds.countryArrow), safeContext)
        if (DrawableLoader.isRtl(safeContext) == true) {
            requireView().findViewById<ImageView>(ViewIds.countryArrow).setPaddingRelative(DimensionUtils.dpToPx(20).toInt(), 0, 0, 0)
        }

        // Developer Settings section - Only show when app is in Debug Mode
        try {
            val packageManager: PackageManager = safeContext.getPackageManager()
            // Looks up this app's own package with no extra flags, only to read its
            // ApplicationInfo flags.
            val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(safeContext.getPackageName(), 0)

            // Check if app is in Debug Mode by examining the FLAG_DEBUGGABLE flag
            val isDebugMode = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            // The developer section, build version row and dependency button are shown only in
            // builds marked debuggable; otherwise they keep their layout visibility and only a
            // debug log is written.
            if (isDebugMode) {
                requireView().findViewById<LinearLayout>(ViewIds.buildVersionLayout).visibility = View.VISIBLE;

                // Build Version label
                val buildVersionLabel = requireView().findViewById<TextView>(ViewIds.buildVersionLabel)
                buildVersionLabel.text = ResourceCache.getString("tx_merciapps_dev_build_version")
                StyleUtilities.applyStyle(buildVersionLabel, "settingsListHeading1", buildVersionLabel.context)

                // Build version value
                val buildVersionValue = requireView().findViewById<TextView>(ViewIds.buildVersionValue)
                // The build version is read by CountryLookup from a named version property rather
                // than from ResourceCache.
                buildVersionValue.text = CountryLookup.getVersionProperty(safeContext, "MDP_APP_CUSTOM.VERSION")
                StyleUtilities.applyStyle(buildVersionValue, "settingsListContent1", buildVersionValue.context)

                val developerListingHeader = requireView().findViewById<FormHeaderView>(ViewIds.developerListingHeader)
                StyleUtilities.applyColor(developerListingHeader, "settingsSectionTitleBg")

                // Section header data
                developerListingHeader.title.text = "Developer Settings"
                StyleUtilities.applyStyle(developerListingHeader.title, "settingsSectionTitleText", developerListingHeader.title.context)
                developerListingHeader.icon.setImageDrawable(DrawableLoader.load(developerListingHeader.context, DrawableIds.img_settings_general))
                developerListingHeader.visibility = View.VISIBLE

                val versionsListView = requireView().findViewById<LinearLayout>(ViewIds.developerVersions);
                versionsListView.visibility = View.VISIBLE

                val developerVersionListing = requireView().findViewById<Button>(ViewIds.developerVersionListing);
                developerVersionListing.text = "Show Dependencies"
                // DependenciesClickListener gets this fragment so its click can act on the page.
                developerVersionListing.setOnClickListener(DependenciesClickListener(this))
            } else {
                Logger.debug("App is not running in Debug Mode");
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // If the own package cannot be found, the error is logged and the debug-only views
            // keep their layout defaults.
            Logger.error(e.localizedMessage)
        }
    }

    private fun setupClickListeners() {
        // This fragment handles both the clicks and the switch changes; onClick and
        // onCheckedChanged tell the sources apart by comparing view references.
        requireView().findViewById<ConstraintLayout>(ViewIds.languageSelectorContainer).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(ViewIds.countrySelectorContainer).setOnClickListener(this)
        requireView().findViewById<Switch>(ViewIds.notificationToggleSwitch).setOnCheckedChangeListener(this)
        requireView().findViewById<Switch>(ViewIds.remindersToggleSwitch).setOnCheckedChangeListener(this)
        requireView().findViewById<Switch>(ViewIds.calendarToggleSwitch).setOnCheckedChangeListener(this)
    }

    private fun updateCalendarToggle() {
        // Uses the same test as updateCalendarSection; it runs from onStart so that a permission
        // granted or revoked in system settings shows up when the page returns.
        requireView().findViewById<Switch>(ViewIds.calendarToggleSwitch).isChecked = PermissionChecker.INSTANCE.hasCalendarPermissions(safeContext) && AppPreferences.getInstance().getBoolean("allow_access_calendar", false)
    }

    override fun onResume() {
        super.onResume()
        // Check notification permissions
        notificationsEnabled = NotificationManagerCompat.from(safeContext).areNotificationsEnabled()
        updateNotificationToggles()
    }

    override fun onStart() {
        super.onStart()
        // requireView is valid here because onStart follows onViewCreated.
        updateCalendarToggle()
    }

    override fun onStop() {
        super.onStop()
        // The dialog is dismissed but its reference is kept; a later showNotificationAccessDialog
        // replaces it.
        notificationDialog?.dismiss()
    }

    override fun onDestroyView() {
        // The calendar dialog is dismissed with the view, so its window is not left attached.
        calendarPermissionDialog?.dismiss()
        calendarPermissionDialog = null
        super.onDestroyView()
    }

    private fun updateNotificationToggles() {
        // If the promotional feature is enabled and the system allows notifications, the switch
        // shows the stored preference, which defaults to true. If the system blocks notifications,
        // the preference is forced off and a disabled event is dispatched. If the feature is
        // disabled, the whole row is hidden.
        if (ResourceCache.getStoredAttributes("enablePromotionalNotifications").toBoolean()) {
            if (notificationsEnabled) {
                requireView().findViewById<Switch>(ViewIds.notificationToggleSwitch).isChecked = AppPreferences.getInstance().getBoolean("pref_marketing_promotion", true)
            } else {
                updateMarketingPromotion(false)
            }
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.notificationToggleLayout).visibility = View.GONE
        }

        // The reminders row follows the same three cases, keyed on notifyCheckin and
        // pref_local_notification, but it dispatches no event.
        if (ResourceCache.getStoredAttributes("notifyCheckin").toBoolean()) {
            if (notificationsEnabled) {
                requireView().findViewById<Switch>(ViewIds.remindersToggleSwitch).isChecked = AppPreferences.getInstance().getBoolean("pref_local_notification", true)
            } else {
                updateReminders(false)
            }
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.remindersToggleLayout).visibility = View.GONE
        }

        // The notification header disappears only when both rows are GONE; for example, with
        // marketing hidden and reminders shown, the header stays.
        if (requireView().findViewById<LinearLayout>(ViewIds.notificationToggleLayout).visibility == View.GONE && requireView().findViewById<LinearLayout>(ViewIds.remindersToggleLayout).visibility == View.GONE) {
            requireView().findViewById<FormHeaderView>(ViewIds.notificationSettingsHeader).visibility = View.GONE
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The branches compare buttonView against freshly looked-up switches by reference; a
        // switch that matches no branch is ignored.
        when (buttonView) {
            requireView().findViewById<Switch>(ViewIds.notificationToggleSwitch) -> {
                // The preference and event are written before the permission check, so turning the
                // switch on while system notifications are off still stores true and then shows
                // the access dialog.
                updateMarketingPromotion(isChecked)
                if (isChecked && !notificationsEnabled) {
                    showAccessDeniedMessage("marketing")
                }
            }

            requireView().findViewById<Switch>(ViewIds.remindersToggleSwitch) -> {
                // The reminder preference is written first in every case; the access dialog opens
                // only when the switch is turned on while notifications are blocked.
                updateReminders(isChecked)
                if (isChecked && !notificationsEnabled) {
                    showAccessDeniedMessage("reminders")
                } else {
                    updateReminders(isChecked)
                }
            }

            requireView().findViewById<Switch>(ViewIds.calendarToggleSwitch) -> {
                // The calendar switch does not write the preference directly;
                // updateCalendarPermission decides whether to store the value or ask for
                // permission.
                updateCalendarPermission(isChecked)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            // The request codes passed here, 112 for language and 111 for country, are the ones
            // onActivityResult switches on.
            requireView().findViewById<ConstraintLayout>(ViewIds.languageSelectorContainer) -> {
                showAutocompleteDialog(
                    languageList.toJSON().toString(),
                    "SETTINGS_LANG_SELECTION",
                    ResourceCache.getString("tx_merciapps_lbl_select_language"),
                    ResourceCache.getString("tx_merciapps_type_language_name"),
                    ResourceCache.getString("tx_merciapps_autocomplete_empty_title"),
                    ResourceCache.getString("tx_merciapps_autocomplete_empty_lang_desc"),
                    112
                )
            }

            requireView().findViewById<ConstraintLayout>(ViewIds.countrySelectorContainer) -> {
                showAutocompleteDialog(
                    countryList.toJSON().toString(),
                    "COUNTRY_LANG_SELECTION",
                    ResourceCache.getString("tx_merciapps_hint_country"),
                    ResourceCache.getString("tx_merciapps_type_country_name"),
                    ResourceCache.getString("tx_merciapps_autocomplete_empty_title"),
                    ResourceCache.getString("tx_merciapps_autocomplete_empty_country_desc"),
                    111
                )
            }
        }
    }

    /**
     * Only "marketing" and "reminders" pick a message and open the dialog; any other value does
     * nothing.
     */
    private fun showAccessDeniedMessage(changedPreference: String) {
        val message: String
        when (changedPreference) {
            "marketing" -> {
                message = ResourceCache.getString("tx_merciapps_notification_access_denied")
                this.showNotificationAccessDialog(message, changedPreference)
            }

            "reminders" -> {
                message = ResourceCache.getString("tx_merciapps_localnotification_access_denied")
                this.showNotificationAccessDialog(message, changedPreference)
            }
        }
    }

    /**
     * Setting isChecked here fires onCheckedChanged only when the state actually changes, and that
     * call re-enters with the same value, so the recursion stops after one round.
     */
    private fun updateMarketingPromotion(isEnabled: Boolean) {
        if (isEnabled) {
            appStore.dispatch(MarketingEnabledEvent())
        } else {
            appStore.dispatch(MarketingDisabledEvent())
        }
        requireView().findViewById<Switch>(ViewIds.notificationToggleSwitch).isChecked = isEnabled

        val appPreferences = AppPreferences.getInstance().edit()
        appPreferences.putBoolean("pref_marketing_promotion", isEnabled)
        appPreferences.apply()
    }

    /**
     * Unlike the marketing path, this dispatches no store event; it only syncs the switch and
     * persists pref_local_notification.
     */
    private fun updateReminders(isEnabled: Boolean) {
        requireView().findViewById<Switch>(ViewIds.remindersToggleSwitch).isChecked = isEnabled

        val appPreferences = AppPreferences.getInstance().edit()
        appPreferences.putBoolean("pref_local_notification", isEnabled)
        appPreferences.apply()
    }


    private fun showAutocompleteDialog(
        stringItems: String,
        itemRequester: String,
        title: String,
        hintText: String,
        noResultTitle: String,
        noResultDesc: String,
        requestCode: Int
    ) {
        // The four trailing false flags and the null argument are passed through unchanged to
        // AirportSearchDialog.
        val dialog = AirportSearchDialog.newInstance(stringItems, null, itemRequester, title, hintText, noResultTitle, noResultDesc, false, false, false, false)
        // Setting this fragment as the target with requestCode routes the dialog's result back
        // into onActivityResult with the same code.
        dialog.setTargetFragment(this, requestCode)
        // itemRequester doubles as the fragment tag, so the language and country dialogs use
        // different tags. The dialog is shown in the manager that holds this page, its target.
        dialog.show(requireFragmentManager(), itemRequester)
    }

    // Handles the country (111) and language (112) selections
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled, and super.onActivityResult runs afterwards whatever the
        // result or code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                111 -> {
                    // The result string under "airport" is split on '#'. The first part is the
                    // code, passed as the selection, and the second is the display text. For
                    // example, "XX#Name" sets the text to "Name" and loads flag_xx.
                    val addressList = data!!.extras!!["airport"].toString().split("#")
                    val locale = addressList[0]
                    updateCountrySelection(addressList[1], locale)
                }

                112 -> {
                    val addressList = data!!.extras!!["airport"].toString().split("#")
                    val selection: String = addressList[0]
                    val localeString: String = addressList[1]

                    // If the picked locale equals the current session locale, nothing changes and
                    // only a debug line is logged.
                    if (selection == SessionState.getLocale()) {
                        Logger.debug("Language not changed")
                    } else {
                        updateLanguageSelection(localeString, selection)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun updateLanguageSelection(localeString: String, selection: String) {
        // The shown name is updated at once, before the language change is started.
        requireView().findViewById<TextView>(ViewIds.languageValue).text = localeString
        // When FragmentUtils allows navigation, the change is started with a weakly held activity
        // and a NavigationCallback for this fragment; otherwise the plain overload with the
        // activity is used.
        if (FragmentUtils.canNavigate(this)) {
            AppLaunchNavigator.changeLanguage(selection, WeakReference(safeActivity), NavigationCallback(this))
        } else {
            AppLaunchNavigator.changeLanguage(selection, safeActivity)
        }
    }

    private fun updateCountrySelection(localeString: String, selection: String) {
        // The label and flag are updated before anything is stored, so the page reflects the pick
        // right away.
        requireView().findViewById<TextView>(ViewIds.countryValue).text = localeString
        requireView().findViewById<ImageView>(ViewIds.countryFlag).setImageDrawable(getCountryFlag(selection))
        val prefs = AppPreferences.getInstance().edit()
        prefs.putString("COUNTRY_SITE", selection)
        // The country code is committed to COUNTRY_SITE before the COUNTRY_CHANGE event is
        // dispatched and SessionState is updated.
        prefs.commit()

        appStore.dispatch(ActivityNavigationEvent("COUNTRY_CHANGE", "COUNTRY_CHANGE"))
        SessionState.setCountry(selection)
    }

    private fun getCountryFlag(countryCode: String): Drawable {
        // Locale.ENGLISH keeps the lowercasing independent of the device locale, so "GB" always
        // becomes flag_gb.
        val drawableName = "flag_" + countryCode.lowercase(Locale.ENGLISH)
        // If no flag drawable exists for the name, img_question is loaded instead, and the
        // non-null assertion expects that image to exist.
        return drawableName.getDrawable(safeContext) ?: "img_question".getDrawable(safeContext)!!
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Calendar permission request
            3 -> {
                // An empty grantResults array, as after a cancelled request, is treated like a
                // denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val appPreferences = AppPreferences.getInstance().edit()
                    appPreferences.putBoolean("allow_access_calendar", true)
                    appPreferences.apply()
                    Logger.debug("Permission Granted")
                } else {
                    val appPreferences = AppPreferences.getInstance().edit()
                    appPreferences.putBoolean("allow_access_calendar", false)
                    appPreferences.apply()
                    // Unchecking the switch fires onCheckedChanged, which calls
                    // updateCalendarPermission(false) and stores false a second time.
                    requireView().findViewById<Switch>(ViewIds.calendarToggleSwitch).isChecked = false
                    // The denial message is shown only while the fragment still has a view.
                    view?.let {
                        IconBinder.showMessage(
                            it,
                            safeContext,
                            ResourceCache.getString("tx_merciapps_calendar_access_denied"),
                            ResourceCache.getString("tx_merciapps_settings"),
                        )
                    }
                    Logger.error("Permission Not Granted")
                }
            }
        }
    }

    private fun updateCalendarPermission(isChecked: Boolean) {
        // The value is stored directly when the fragment is not added, when the switch is turned
        // off or when the permission is already held. Only when the fragment is added, the switch
        // is turned on and the permission is missing is the dialog shown instead, with nothing
        // written.
        val allowAccessCalendar: Boolean = !isAdded || !isChecked || PermissionChecker.INSTANCE.hasCalendarPermissions(safeContext)
        if (!allowAccessCalendar) {
            showCalendarPermissionDialog()
        } else {
            val appPreferences = AppPreferences.getInstance().edit()
            appPreferences.putBoolean("allow_access_calendar", isChecked)
            appPreferences.apply()
        }
    }

    private fun showNotificationAccessDialog(message: String, preference: String) {
        val title = ResourceCache.getString("tx_merciapps_notification_access_title")
        val description = ResourceCache.getString("tx_merciapps_notification_access_description")
        val listener = NotificationAccessListener(this, message, preference)
        // The anko alert gets the description as its message and the listener, which receives this
        // fragment with the denied message and the preference name, builds its buttons; the shown
        // dialog is kept for onStop.
        notificationDialog = safeContext.alert(description, title, listener).show()
    }

    private fun showCalendarPermissionDialog() {
        // The calendar title is a template filled with the company name string through
        // formatValues.
        val title = formatValues(
            ResourceCache.getString("tx_merciapps_calendar_access_title"),
            listOf(ResourceCache.getString("tx_merciapps_company"))
        )
        val description = ResourceCache.getString("tx_merciapps_calendar_permission_description")
        val handler = CalendarSettingsHandler(this)
        // CalendarSettingsHandler receives this fragment to build the dialog's buttons; the shown
        // dialog is kept so onDestroyView can dismiss it.
        calendarPermissionDialog = safeContext.alert(description, title, handler).show()
    }

    companion object {

        /**
         * The callbacks are set on the new instance before the fragment is attached, so onCreate
         * already sees navigationHandler; both default to null.
         */
        fun newInstance(
            navigationHandler: StringCallback? = null,
            resultCallback: ((String) -> Unit)? = null
        ) = SettingsFragment().apply {
            this.navigationHandler = navigationHandler
            this.resultCallback = resultCallback
        }
    }
}
