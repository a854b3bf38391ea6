package com.dalrotia.mdp.launchpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.resources.cache.ResourceCache
import ui.style.ViewStyler
import app.util.DimensionUtils

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.customheader.CustomHeader
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector

/**
 * A custom view that contains an onboarding or launch page for a MDP page.
 *
 */
class LaunchPage : ConstraintLayout{
    /**
     * Launch page header, that contains the background, title, and content.
     */
    var launchPageHeader: CustomHeader
    /**
     * Country field selector that allows a user to select a country.
     */
    var fieldSelectorCountry: FieldSelector
    /**
     * Language field selector that allows a user to select a language.
     */
    var fieldSelectorLanguage: FieldSelector
    /**
     * Confirmation button.
     */
    var confirmButton: ActionButton
    /**
     * Country page title.
     */
    var countryTitle: TextView
    /**
     * Language page title.
     */
    var languageTitle: TextView

    /**
     * Root layout of the launch page.
     */
    var mainLayout: View

    /**
     * Custom view constructor.
     */
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs) {
        // With attachToRoot true, the layout's children are added to this view and inflate returns
        // this view, so the ConstraintLayout cast holds.
        val view =
            LayoutInflater.from(context).inflate(
                LaunchPageLayoutIds.layout_mdp_launch_page,
                this,
                true
            ) as ConstraintLayout

        // These lookups search this view's inflated children, so they must come after inflation.
        launchPageHeader = findViewById(LaunchPageIds.launchHeader)
        fieldSelectorCountry = findViewById(LaunchPageIds.field_selector_country)
        fieldSelectorLanguage = findViewById(LaunchPageIds.field_selector_language)
        confirmButton = findViewById(LaunchPageIds.confirm_button)
        countryTitle = findViewById(LaunchPageIds.country_title)
        languageTitle = findViewById(LaunchPageIds.language_title)
        mainLayout = findViewById<ConstraintLayout>(LaunchPageIds.main_layout)

        // Styles and texts are applied last, because both methods read the fields found above.
        applyTextStyles()
        setLocalizedTexts()
    }

    /**
     * Apply the specified text styles for the launch page.
     */
    private fun applyTextStyles() {
        ViewStyler.applyTextStyle(
            countryTitle,
            "searchHeading2",
            context
        )
        ViewStyler.applyTextStyle(
            languageTitle,
            "searchHeading2",
            context
        )
        // Field selectors are styled through their inner text view, not the selector itself.
        ViewStyler.applyTextStyle(
            fieldSelectorCountry.fieldSelectorText,
            "searchContent2",
            context
        )
        ViewStyler.applyTextStyle(
            fieldSelectorLanguage.fieldSelectorText,
            "searchContent2",
            context
        )

        ViewStyler.applyBackground(mainLayout, "pageBg")
    }

    /**
     * Sets the header images and the localized texts displayed by this component.
     */
    private fun setLocalizedTexts() {
        // The !! makes construction fail with NullPointerException if either drawable cannot be
        // resolved.
        val headerBackgroundDrawable = DimensionUtils.getDrawable(
            DrawableIds.img_custom_launch_header_bg,
            context
        )!!
        val headerBannerDrawable = DimensionUtils.getDrawable(
            DrawableIds.img_logo,
            context
        )!!
        // The header arguments are background, banner, title and content, in that order.
        launchPageHeader.setContent(
            headerBackgroundDrawable,
            headerBannerDrawable,
            ResourceCache.instance.getString(
                "tx_merciapps_custom_header_title"
            ),
            ResourceCache.instance.getString(
                "tx_merciapps_custom_header_content"
            )
        )
        fieldSelectorCountry.fieldSelectorIconFrame.visibility = View.GONE
        fieldSelectorLanguage.fieldSelectorIconFrame.visibility = View.GONE
        // Texts are read by key from ResourceCache once, at construction, and nothing in this
        // class refreshes them.
        fieldSelectorCountry.fieldSelectorText.text = ResourceCache.instance.getString(
            "tx_merciapps_hint_country"
        )
        fieldSelectorLanguage.fieldSelectorText.text = ResourceCache.instance.getString(
            "tx_merciapps_lbl_select_language"
        )
        fieldSelectorLanguage.fieldSelectorIcon.setImageResource(
            DrawableIds.img_language
        )
        confirmButton.text = ResourceCache.instance.getString(
            "tx_merciapps_confirm_now"
        )
        countryTitle.text = ResourceCache.instance.getString("tx_merciapps_country")
        languageTitle.text = ResourceCache.instance.getString("tx_merciapps_language")
    }
}
