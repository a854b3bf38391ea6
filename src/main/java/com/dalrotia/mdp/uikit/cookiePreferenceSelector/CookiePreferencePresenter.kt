/*
 * Drives a cookie-preference screen whose views (up to five toggle rows, texts, footer, accept
 * button) come from a `CookiePreferenceView`. `initialize` runs a fixed sequence: style and text,
 * hide rows, wire info icons and footer links, restore saved toggle states, wire the accept
 * button, and lock required toggles. Locking runs after restoring, so a required toggle ends up
 * checked whatever was saved. Configuration comes from `ResourceCache` parameters named
 * `enableCookiePreferenceN`: an empty value hides row N, and a second `|` field of `REQUIRED`
 * locks it. Accepting writes a review deadline, toggle states and a save date to `AppPreferences`,
 * then navigates. `context` must be an `AppCompatActivity` for navigation and dialogs.
 */
package com.dalrotia.mdp.uikit.cookiePreferenceSelector

import android.content.Context
import android.content.SharedPreferences
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView
import app.resources.cache.ResourceCache
import app.preferences.AppPreferences
import ui.style.ViewStyler
import app.util.formatValues
import app.navigation.Navigator
import app.navigation.WebViewRequest
import app.res.alert.AlertDialogFragment
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class CookiePreferencePresenter (
    private var context: Context,
    private val activityInterface: CookiePreferenceView
) {
    companion object {
        /** What the link spans (Java) read. */
        @JvmStatic fun getContext(presenter: CookiePreferencePresenter) = presenter.context
    }

    /**
     * The three saves happen before navigation. Then, if the screen below this one in the
     * navigator stack is `SettingFragment`, a rebuilt stack is navigated to. Otherwise the app
     * continues to LaunchActivity then MainActivity and this activity finishes.
     */
    private fun setupContinueListener() {

        activityInterface.acceptCookies.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                saveReviewInterval()
                saveToggleStates()
                saveDate()
                if(isFromSettingFragment())
                {
                    val stack: MutableList<String> = Navigator.buildStack()
                    Navigator.navigate(stack, context as AppCompatActivity)
                }
                else {
                    val mStack: MutableList<String> = arrayListOf("LaunchActivity", "MainActivity")
                    val request = WebViewRequest(WeakReference(context as AppCompatActivity))
                    val dataMap = request.params
                    // The activity's current intent is forwarded in the request params.
                    dataMap["intent"] = (context as AppCompatActivity).getIntent()
                    Navigator.navigate(mStack, request)
                    (context as AppCompatActivity).finish()
                }
            }
        })
    }

    /**
     * The parameter is a number of days, turned into an absolute epoch-millis deadline. For
     * example, 30 gives 30 × 86,400,000 = 2,592,000,000 ms added to the current time. A
     * non-numeric parameter makes `toLong` throw `NumberFormatException`.
     */
    private fun saveReviewInterval()
    {
        val parameterValue = ResourceCache.instance.getParameter(
            "enableCookiePreferenceReview").toLong()
        val durationInMillis = parameterValue * 24 * 60 * 60 * 1000
        val currentTimeMillis = System.currentTimeMillis()
        val dateInterval: Long = currentTimeMillis + durationInMillis
        val editor: SharedPreferences.Editor = AppPreferences.preferences.edit()
        editor.putLong("COOKIE_PREFERENCE_INTERVAL", dateInterval)
        editor.apply()
    }

    /**
     * Each info icon gets its own listener class bound to this presenter. Those listeners can then
     * call back into `showInfoDialog`.
     */
    private fun setupInfoListener5() {
        activityInterface.cookieFive.infoImage
            .setOnClickListener(CookieFiveClickListener(this@CookiePreferencePresenter))
    }

    private fun setupInfoListener4() {
        activityInterface.cookieFour.infoImage

            .setOnClickListener(CookieFourClickListener(this@CookiePreferencePresenter))

    }

    private fun setupInfoListener1() {
        activityInterface.cookieOne.infoImage

            .setOnClickListener(CookieOneClickListener(this@CookiePreferencePresenter))

    }

    private fun setupInfoListener3() {
        activityInterface.cookieThree.infoImage
            .setOnClickListener(CookieThreeClickListener(this@CookiePreferencePresenter))

    }

    private fun setupInfoListener2() {
        activityInterface.cookieTwo.infoImage

            .setOnClickListener(CookieTwoClickListener(this@CookiePreferencePresenter))

    }

    /**
     * Reads the second-to-last navigator stack entry, so the stack needs at least two entries. A
     * stack ending in "SettingFragment" followed by one more entry returns true.
     */
    private fun isFromSettingFragment():Boolean
    {
        return "SettingFragment" == Navigator.getStack()[Navigator.getStack().size - 2]
    }

    /**
     * Each parameter is split on `|`, and its second field is compared with "REQUIRED". For
     * example, "A|REQUIRED" splits into ["A", "REQUIRED"] and locks that row. A non-empty value
     * must contain a `|`, or the index [1] is out of bounds. Empty values skip the row.
     */
    private fun enforceRequiredToggles() {
        val cookieOneEnforcement = ResourceCache.instance.getParameter("enableCookiePreference1").length
        if (cookieOneEnforcement > 0 && ResourceCache.instance
                .getParameter("enableCookiePreference1").split("|")[1] == "REQUIRED") {
            disableToggle(activityInterface.cookieOne)
        }

        val cookieTwoEnforcement = ResourceCache.instance.getParameter("enableCookiePreference2").length
        if (cookieTwoEnforcement > 0 && ResourceCache.instance
                .getParameter("enableCookiePreference2").split("|")[1] == "REQUIRED") {
            disableToggle(activityInterface.cookieTwo)
        }

        val cookieThreeEnforcement = ResourceCache.instance.getParameter("enableCookiePreference3").length
        if (cookieThreeEnforcement > 0 && ResourceCache.instance
                .getParameter("enableCookiePreference3").split("|")[1] == "REQUIRED") {
            disableToggle(activityInterface.cookieThree)
        }

        val cookieFourEnforcement = ResourceCache.instance.getParameter("enableCookiePreference4").length
        if (cookieFourEnforcement > 0 && ResourceCache.instance
                .getParameter("enableCookiePreference4").split("|")[1] == "REQUIRED") {
            disableToggle(activityInterface.cookieFour)
        }

        val cookieFiveEnforcement = ResourceCache.instance.getParameter("enableCookiePreference5").length
        if (cookieFiveEnforcement > 0 && ResourceCache.instance
                .getParameter("enableCookiePreference5").split("|")[1] == "REQUIRED") {
            disableToggle(activityInterface.cookieFive)
        }
    }


    /**
     * Stores one boolean per row under fixed keys. `apply` writes them asynchronously, and
     * `restoreToggleStates` reads them back.
     */
    private fun saveToggleStates() {
        val editor: SharedPreferences.Editor = AppPreferences.preferences.edit()
        editor.putBoolean("COOKIE_ONE_TOGGLE_STATE", activityInterface.cookieOne.toggleSwitch.isChecked)
        editor.putBoolean("COOKIE_TWO_TOGGLE_STATE", activityInterface.cookieTwo.toggleSwitch.isChecked)
        editor.putBoolean("COOKIE_THREE_TOGGLE_STATE", activityInterface.cookieThree.toggleSwitch.isChecked)
        editor.putBoolean("COOKIE_FOUR_TOGGLE_STATE", activityInterface.cookieFour.toggleSwitch.isChecked)
        editor.putBoolean("COOKIE_FIVE_TOGGLE_STATE", activityInterface.cookieFive.toggleSwitch.isChecked)
        editor.apply()
    }

    /**
     * `Locale.ENGLISH` keeps day and month names in English regardless of the device language.
     */
    private fun saveDate() {
        val sfd = SimpleDateFormat(
            "EEE, dd MMM yyyy HH:mm:ss",
            Locale.ENGLISH
        )
        val date = sfd.format(Date())
        val edit: SharedPreferences.Editor = AppPreferences.preferences.edit()
        edit.putString("COOKIE_SAVE_DATE", date)
        edit.apply()
    }


    /**
     * Rows with no saved state default to checked, so on a first visit every toggle is on.
     */
    private fun restoreToggleStates() {
        activityInterface.cookieOne.toggleSwitch
            .setChecked(AppPreferences.preferences.getBoolean("COOKIE_ONE_TOGGLE_STATE", true))
        activityInterface.cookieTwo.toggleSwitch
            .setChecked(AppPreferences.preferences.getBoolean("COOKIE_TWO_TOGGLE_STATE", true))
        activityInterface.cookieThree.toggleSwitch
            .setChecked(AppPreferences.preferences.getBoolean("COOKIE_THREE_TOGGLE_STATE", true))
        activityInterface.cookieFour.toggleSwitch
            .setChecked(AppPreferences.preferences.getBoolean("COOKIE_FOUR_TOGGLE_STATE", true))
        activityInterface.cookieFive.toggleSwitch
            .setChecked(AppPreferences.preferences.getBoolean("COOKIE_FIVE_TOGGLE_STATE", true))
    }

    /**
     * Order matters. `setupLinks` replaces the footer text set by `applyTexts`, and
     * `enforceRequiredToggles` must follow `restoreToggleStates` to override saved values.
     */
    open fun initialize() {
        applyTexts()
        updateVisibility()
        setupInfoListeners()
        setupLinks()
        restoreToggleStates()
        setupContinueListener()
        enforceRequiredToggles()
    }
    /**
     * Row one is never hidden here. Hiding rows two to four also hides dividers three to five
     * respectively, while row five hides no divider.
     */
    open fun updateVisibility() {
        val visibilityParameter = ResourceCache.instance.getParameter("enableCookiePreference5").length
        if (visibilityParameter == 0) {
            activityInterface.cookieFive.visibility = View.GONE
        }

        val visibilityParameter1 = ResourceCache.instance.getParameter("enableCookiePreference4").length
        if (visibilityParameter1 == 0) {
            activityInterface.cookieFour.visibility = View.GONE
            activityInterface.dividerFive.visibility = View.GONE
        }
        val visibilityParameter2 = ResourceCache.instance.getParameter("enableCookiePreference3").length
        if (visibilityParameter2 == 0) {
            activityInterface.cookieThree.visibility = View.GONE
            activityInterface.dividerFour.visibility = View.GONE
        }

        val visibilityParameter3 = ResourceCache.instance.getParameter("enableCookiePreference2").length
        if (visibilityParameter3 == 0) {
            activityInterface.cookieTwo.visibility = View.GONE
            activityInterface.dividerThree.visibility = View.GONE
        }
    }

    /**
     * Styles are applied first, then localized strings. The plain footer text set here is later
     * overwritten by the spannable version in `setupLinks`.
     */
    open fun applyTexts() {
        // Apply custom styles
        ViewStyler.applyStyle(activityInterface.cookieTitle, "cookiePreferencesHeading1", context)
        ViewStyler.applyStyle(
            activityInterface.cookieContent, "cookiePreferencesContent1", context
        )
        ViewStyler.applyStyle(
            activityInterface.cookieOne.toggleText, "cookiePreferencesList1", context
        )
        ViewStyler.applyStyle(
            activityInterface.cookieTwo.toggleText, "cookiePreferencesList1", context
        )
        ViewStyler.applyStyle(
            activityInterface.cookieThree.toggleText, "cookiePreferencesList1", context
        )
        ViewStyler.applyStyle(
            activityInterface.cookieFour.toggleText, "cookiePreferencesList1", context
        )
        ViewStyler.applyStyle(
            activityInterface.cookieFive.toggleText, "cookiePreferencesList1", context
        )
        ViewStyler.applyStyle(activityInterface.pageFooter, "cookiePreferencesContent2", context)
        ViewStyler.applyStyle(activityInterface.cookieHeader.pageHeaderText, "headerText", context)

        // Set localized texts
        activityInterface.cookieTitle.text = ResourceCache.instance.getLocalizedString("tx_merciapps_cookie_pref_content_title")

        activityInterface.cookieHeader.pageHeaderText.text = ResourceCache.instance.getLocalizedString(
            "tx_merciapps_cookie_pref_page_header"
        )
        activityInterface.cookieContent.text = ResourceCache.instance.getLocalizedString(
            "tx_merciapps_cookie_pref_content_desc"
        )

        activityInterface.cookieOne.toggleText
            .setText(ResourceCache.instance.getLocalizedString("tx_merciapps_cookie_pref_title_1"))
        activityInterface.cookieTwo.toggleText
            .setText(ResourceCache.instance.getLocalizedString("tx_merciapps_cookie_pref_title_2"))
        activityInterface.cookieThree.toggleText
            .setText(ResourceCache.instance.getLocalizedString("tx_merciapps_cookie_pref_title_3"))
        activityInterface.cookieFour.toggleText
            .setText(ResourceCache.instance.getLocalizedString("tx_merciapps_cookie_pref_title_4"))
        activityInterface.cookieFive.toggleText
            .setText(ResourceCache.instance.getLocalizedString("tx_merciapps_cookie_pref_title_5"))
        activityInterface.pageFooter.text = ResourceCache.instance.getLocalizedString(
            "tx_merciapps_cookie_pref_page_footer"
        )

        activityInterface.acceptCookies.text = ResourceCache.instance.getLocalizedString(
            "tx_merciapps_cookie_pref_accept_cookies"
        )
    }

    /**
     * Each `cookiePreferenceLinkN` parameter is split on `|`. Its first field is substituted into
     * the footer template through `formatValues` and becomes the clickable label. The full split
     * list goes to the span. Each span covers the first occurrence of its label in the formatted
     * text.
     */
    open fun setupLinks() {
        val link1 = ResourceCache.instance.getParameter("cookiePreferenceLink1").split("|")
        val link2 = ResourceCache.instance.getParameter("cookiePreferenceLink2").split("|")
        val baseString =ResourceCache.instance.getLocalizedString(
            "tx_merciapps_cookie_pref_page_footer"
        )
        val text = formatValues(baseString, listOf(link1[0], link2[0]))

        val linkIndex = text.indexOf(link1[0])
        val linkIndex2 = text.indexOf(link2[0])

        val spannable = SpannableString(text)
        val clickableSpan1 = FirstLinkSpan(this, link1)
        val clickableSpan2 = SecondLinkSpan(this, link2)
        spannable.setSpan(clickableSpan1, linkIndex, linkIndex + link1[0].length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(clickableSpan2, linkIndex2, linkIndex2 + link2[0].length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        activityInterface.pageFooter.text = spannable
        // `LinkMovementMethod` is needed for taps on the spans to be dispatched to them.
        activityInterface.pageFooter.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A locked toggle is forced on and made non-clickable, and the whole row is dimmed to half
     * opacity.
     */
    private fun disableToggle(toggle: ToggleInfoView) {
        toggle.toggleSwitch.isChecked = true
        toggle.toggleSwitch.isClickable = false
        toggle.alpha = 0.5f
    }

    open fun setupInfoListeners() {
        setupInfoListener1()
        setupInfoListener2()
        setupInfoListener3()
        setupInfoListener4()
        setupInfoListener5()
    }
    /**
     * The dialog gets an empty string for its third text argument and the localized close label
     * for the fourth. The callback styles the title and message, sizes the secondary button to
     * wrap its content, and gives that button an `AcceptCookiesClickListener` bound to the dialog.
     */
    open fun showInfoDialog(infoTitle: String, infoMessage: String) {
        val alertDialogFragment = AlertDialogFragment.factory.newInstance(infoTitle, infoMessage,
            "", ResourceCache.instance.getLocalizedString("tx_merciapps_close"),
            { alertDialog ->
                ViewStyler.applyStyle(alertDialog.titleView,
                    "cookiePreferencesPopupHeading1",context)
                ViewStyler.applyStyle(alertDialog.messageView,
                    "cookiePreferencesPopupContent1",context)
                val layoutParams = alertDialog.secondaryButton.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                alertDialog.secondaryButton.setOnClickListener(AcceptCookiesClickListener(alertDialog))
            }, null, true)

        // Show the dialog
        alertDialogFragment.show((context as AppCompatActivity).supportFragmentManager, "alert_dialog")
    }

}
