/*
 * Shows a passenger profile's contact details as read-only fields: email, mobile number, home
 * address and billing address, each with a localized label above its value. onCreateView stores
 * the context and reads the PassengerObject from the PROFILE_DATA argument, and onViewCreated then
 * fills every field from that object, so both fields must be set before any view is filled. A null
 * value falls back to a dash, and each of the three flag images is shown only when its value is
 * not a dash, with the image resolved through getFlagDrawable. Once everything is filled, the
 * optional listener passed to newInstance receives the string CONTACT_DETAILS.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.checkin.listener.StringCallback
import app.miles.model.PassengerObject
import app.resources.DrawableIds
import app.resources.IdResources
import app.resources.LayoutIds
import app.resources.cache.ResourceCache
import app.util.DimensionUtils
import app.util.DrawableLoader
import app.util.getDrawable
import com.dalrotia.mdp.uikit.formheader.FormHeaderView
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import ui.style.ViewStyler
import java.util.Locale

/**
 * newInstance sets only the listener, so the caller must also put the profile under the
 * PROFILE_DATA key in arguments.
 */
internal class ContactDetailsFragment : Fragment() {

    /**
     * Set in onCreateView only when context is non-null, then read by onViewCreated and
     * getFlagDrawable; reading it before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var localContext: Context
    private var listener: StringCallback? = null //Listener notified once the views are filled
    /**
     * Null when there are no arguments or nothing is stored under PROFILE_DATA; every read below
     * uses safe calls, so a null profile shows a dash in each value field and hides all three
     * flags.
     */
    private var profileData: PassengerObject? = null
    /**
     * Inflate the layout of this Fragment and keep the context and profile data for later use
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Save the context for later use
        context?.let { localContext = it }
        // getParcelable returns null when the key is absent, which leaves profileData null.
        profileData = arguments?.getParcelable("PROFILE_DATA")

        // Inflate the layout of this Fragment
        return inflater.inflate(LayoutIds.layout_mdp_fragment_contact_details, container, false)
    }

    /**
     * Fill the views with the profile's contact details and notify the listener
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every view is looked up again through requireView, which throws IllegalStateException
        // when the fragment has no view; inside onViewCreated the view is already set.
        ViewStyler.applyBackgroundStyle(requireView().findViewById<ConstraintLayout>(IdResources.mainLayout), "pageBg")

        val pageHeaderTv = requireView().findViewById<PageHeader>(IdResources.pageHeader).pageHeaderText
        pageHeaderTv.text = ResourceCache.getString("tx_merciapps_contact_details")
        ViewStyler.applyTextStyle(pageHeaderTv, "headerText", pageHeaderTv.context)
        // The header icon gets the back image and a BackClickListener built with this fragment,
        // and each of these calls looks the PageHeader up again.
        requireView().findViewById<PageHeader>(IdResources.pageHeader).pageHeaderIcon.setImageDrawable(DrawableLoader.loadDrawable(localContext, DrawableIds.img_page_back))
        requireView().findViewById<PageHeader>(IdResources.pageHeader).pageHeaderIcon.setOnClickListener(BackClickListener(this))

        val emailValue = requireView().findViewById<TextView>(IdResources.emailLabel)
        emailValue.text = ResourceCache.getString("tx_merci_text_booking_email")
        ViewStyler.applyTextStyle(emailValue, "inputTextTitle", localContext)

        val emailIdValue = requireView().findViewById<TextView>(IdResources.emailValue)
        // The dash replaces only a null result, from either the profile or getEmailId; an empty
        // email is shown as an empty field.
        val emailId = profileData?.getEmailId() ?: "-"
        emailIdValue.text = emailId
        ViewStyler.applyTextStyle(emailIdValue, "inputText", localContext)

        val phoneTV = requireView().findViewById<TextView>(IdResources.mobileNumberLabel)
        phoneTV.text = ResourceCache.getString("tx_merciapps_lbl_mob_number")
        ViewStyler.applyTextStyle(phoneTV, "inputTextTitle", localContext)

        val mobileNumber = requireView().findViewById<TextView>(IdResources.mobileNumberValue)
        // The dash appears when the profile, its contact object or the number is null; the check
        // below compares the shown text, so an empty number keeps the flag visible.
        val phoneNumber = profileData?.getPaxContactObject()?.getMobilePhone() ?: "-"
        mobileNumber.text = phoneNumber
        ViewStyler.applyTextStyle(mobileNumber, "inputText", localContext)

        // "-" marks a missing value, in which case the flag is hidden
        if (requireView().findViewById<TextView>(IdResources.mobileNumberValue).text != "-") {
            // The flag slot is a container whose inner ImageView has the languageFlag id; the two
            // other flags use the same nested lookup.
            val mobileNumberFlag = requireView().findViewById<View>(IdResources.mobileNumberFlag).findViewById<ImageView>(IdResources.languageFlag)
            // A null country becomes an empty code, so getFlagDrawable is asked for flag_ and
            // falls back when that name resolves to null; for example FR becomes fr and then
            // flag_fr.
            val mobileNumberCountry = profileData?.getPaxContactObject()?.getMobilePhoneCountry()?.lowercase(Locale.ENGLISH) ?: ""
            mobileNumberFlag.setImageDrawable(getFlagDrawable(mobileNumberCountry))
        } else {
            val mobileNumberFlag = requireView().findViewById<View>(IdResources.mobileNumberFlag)
            // GONE rather than INVISIBLE, so the hidden flag takes no space in the layout.
            mobileNumberFlag.visibility = View.GONE
        }

        // The address header gets the list2TitleBg background, and below it gets a hidden icon and
        // a padded title; the billing header further down repeats the same steps with a different
        // title key.
        ViewStyler.applyBackgroundStyle(requireView().findViewById(IdResources.addressHeader), "list2TitleBg")
        with(requireView().findViewById<FormHeaderView>(IdResources.addressHeader)) {
            icon.visibility = View.GONE
            with(title) {
                // Relative padding puts 16dp at the start edge, which is the right side in
                // right-to-left layouts, 15dp at top and bottom and none at the end; toInt turns
                // each converted value into whole pixels.
                setPaddingRelative(
                    DimensionUtils.dpToPixels(16).toInt(), DimensionUtils.dpToPixels(15).toInt(), 0,
                    DimensionUtils.dpToPixels(15).toInt()
                )
                text = ResourceCache.getString("tx_merciapps_addr")
                // isAllCaps draws the title in capitals whatever the case of the cached string.
                isAllCaps = true
                ViewStyler.applyTextStyle(this, "list2TitleText", this.context)
            }
        }

        val cityLabel = requireView().findViewById<TextView>(IdResources.cityLabel)
        cityLabel.text = ResourceCache.getString("tx_merciapps_label_city")
        ViewStyler.applyTextStyle(cityLabel, "inputTextTitle", localContext)

        val cityValue = requireView().findViewById<TextView>(IdResources.cityValue)
        // The home address fields keep an empty value as it is, unlike most billing fields below,
        // which show an underscore for it.
        val cityName = profileData?.getPaxAddress()?.getCityName() ?: "-"
        cityValue.text = cityName
        ViewStyler.applyTextStyle(cityValue, "inputText", localContext)

        val stateLabel = requireView().findViewById<TextView>(IdResources.stateLabel)
        stateLabel.text = ResourceCache.getString("tx_merciapps_state")
        ViewStyler.applyTextStyle(stateLabel, "inputTextTitle", localContext)

        val stateValue = requireView().findViewById<TextView>(IdResources.stateValue)
        val state = profileData?.getPaxAddress()?.getState() ?: "-"
        stateValue.text = state
        ViewStyler.applyTextStyle(stateValue, "inputText", localContext)

        val countryLabel = requireView().findViewById<TextView>(IdResources.countryLabel)
        countryLabel.text = ResourceCache.getString("tx_merciapps_country")
        ViewStyler.applyTextStyle(countryLabel, "inputTextTitle", localContext)

        val countryValue = requireView().findViewById<TextView>(IdResources.countryValue)
        val country = profileData?.getPaxAddress()?.getCountry() ?: "-"
        countryValue.text = country
        ViewStyler.applyTextStyle(countryValue, "inputText", localContext)

        // The shown text is the name from getCountry, while the flag uses the code from
        // getAddressCountryObject; a dash in the name hides the flag even when a code exists.
        if (requireView().findViewById<TextView>(IdResources.countryValue).text != "-") {
            val countryFlag = requireView().findViewById<View>(IdResources.addressCountryFlag).findViewById<ImageView>(IdResources.languageFlag)
            val countryName =
                profileData?.getPaxAddress()?.getAddressCountryObject()?.getCountryCode()
                    ?: ""
            countryFlag.setImageDrawable(getFlagDrawable(countryName))
        } else {
            val countryFlag = requireView().findViewById<View>(IdResources.addressCountryFlag)
            countryFlag.visibility = View.GONE
        }

        ViewStyler.applyBackgroundStyle(requireView().findViewById(IdResources.billingAddressHeader), "list2TitleBg")
        with(requireView().findViewById<FormHeaderView>(IdResources.billingAddressHeader)) {
            icon.visibility = View.GONE
            with(title) {
                setPaddingRelative(
                    DimensionUtils.dpToPixels(16).toInt(), DimensionUtils.dpToPixels(15).toInt(), 0,
                    DimensionUtils.dpToPixels(15).toInt()
                )
                text = ResourceCache.getString("tx_merciapps_localpl_emerbladdr")
                isAllCaps = true
                ViewStyler.applyTextStyle(this, "list2TitleText", this.context)
            }
        }

        val address1Label = requireView().findViewById<TextView>(IdResources.addressLine1Label)
        address1Label.text = ResourceCache.getString("tx_merciapps_address_line1")
        ViewStyler.applyTextStyle(address1Label, "inputTextTitle", localContext)

        val addressValue = requireView().findViewById<TextView>(IdResources.addressLine1Value)
        val address = profileData?.getPaxBillingAddress()?.getAddressLine1() ?: "-"
        // Two fallbacks apply here: a null line shows a dash and an empty line shows an
        // underscore, so null gives - and an empty string gives _.
        addressValue.text = if (address.isEmpty()) "_" else address
        ViewStyler.applyTextStyle(addressValue, "inputText", localContext)

        val address2Label = requireView().findViewById<TextView>(IdResources.addressLine2Label)
        address2Label.text = ResourceCache.getString("tx_merciapps_address_line2")
        ViewStyler.applyTextStyle(address2Label, "inputTextTitle", localContext)

        val address2Value = requireView().findViewById<TextView>(IdResources.addressLine2Value)
        val address2 = profileData?.getPaxBillingAddress()?.getAddressLine2() ?: "-"
        address2Value.text = if (address2.isEmpty()) "_" else address2
        ViewStyler.applyTextStyle(address2Value, "inputText", localContext)

        val cityLable = requireView().findViewById<TextView>(IdResources.baCityLabel)
        cityLable.text = ResourceCache.getString("tx_merciapps_label_city")
        ViewStyler.applyTextStyle(cityLable, "inputTextTitle", localContext)

        val cityValue2 = requireView().findViewById<TextView>(IdResources.baCityValue)
        val city2 = profileData?.getPaxBillingAddress()?.getCityName() ?: "-"
        cityValue2.text = if (city2.isEmpty()) "_" else city2
        ViewStyler.applyTextStyle(cityValue2, "inputText", localContext)

        val stateLabel2 = requireView().findViewById<TextView>(IdResources.baStateLabel)
        stateLabel2.text = ResourceCache.getString("tx_merciapps_state")
        ViewStyler.applyTextStyle(stateLabel2, "inputTextTitle", localContext)

        val stateValue2 = requireView().findViewById<TextView>(IdResources.baStateValue)
        val state2 = profileData?.getPaxBillingAddress()?.getState() ?: "-"
        stateValue2.text = if (state2.isEmpty()) "_" else state2
        ViewStyler.applyTextStyle(stateValue2, "inputText", localContext)

        val zipCodeLable = requireView().findViewById<TextView>(IdResources.postCodeLabel)
        zipCodeLable.text = ResourceCache.getString("tx_merciapps_address_postcode")
        ViewStyler.applyTextStyle(zipCodeLable, "inputTextTitle", localContext)

        val zipCodeValue = requireView().findViewById<TextView>(IdResources.postCodeValue)
        val zipCode = profileData?.getPaxBillingAddress()?.getZipCode() ?: "-"
        // The postcode has no underscore case, so an empty one is shown as an empty field.
        zipCodeValue.text = zipCode
        ViewStyler.applyTextStyle(zipCodeValue, "inputText", localContext)

        val countryLabel2 = requireView().findViewById<TextView>(IdResources.baCountryLabel)
        countryLabel2.text = ResourceCache.getString("tx_merciapps_country")
        ViewStyler.applyTextStyle(countryLabel2, "inputTextTitle", localContext)

        val countryValue2 = requireView().findViewById<TextView>(IdResources.baCountryValue)
        // The shown name and the flag code both come from getBillingAddressCountry, so a null
        // country object or a null name gives a dash and hides the flag.
        val country2 = profileData?.getPaxBillingAddress()?.getBillingAddressCountry()?.getCountryName() ?: "-"
        countryValue2.text = country2
        ViewStyler.applyTextStyle(countryValue2, "inputText", localContext)

        if (requireView().findViewById<TextView>(IdResources.baCountryValue).text != "-") {
            val countryFlag2 = requireView().findViewById<View>(IdResources.baAddressCountryFlag).findViewById<ImageView>(IdResources.languageFlag)
            val countryName2 =
                profileData?.getPaxBillingAddress()?.getBillingAddressCountry()?.getCountryCode()
                    ?: ""
            countryFlag2.setImageDrawable(getFlagDrawable(countryName2))
        } else {
            val countryFlag2 = requireView().findViewById<View>(IdResources.baAddressCountryFlag)
            countryFlag2.visibility = View.GONE
        }

        // Notify the listener that the contact details are shown
        listener?.onStringSelected("CONTACT_DETAILS")
    }

    /**
     * Only delegates to the superclass; the fragment holds no view references in fields, so there
     * is nothing to release.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Falls back to a question mark image when no flag exists for the country
    private fun getFlagDrawable(countryName: String): Drawable {
        // Locale.ENGLISH keeps the lowercasing the same on every device; under a Turkish locale IT
        // would otherwise lower to a dotless ı instead of it.
        val icon = "flag_${countryName.lowercase(Locale.ENGLISH)}"
        // The fallback uses !!, so if img_question also resolves to null this throws
        // NullPointerException.
        return icon.getDrawable(localContext) ?: "img_question".getDrawable(localContext)!!
    }

    companion object {

        // Creates the fragment with the listener to notify
        fun newInstance(listener: StringCallback? = null) =
            ContactDetailsFragment().also {
                // The listener is set only on this instance and is not stored in arguments, so a
                // fragment that the system recreates from saved state has a null listener and
                // sends no notification.
                it.listener = listener
            }
    }
}
