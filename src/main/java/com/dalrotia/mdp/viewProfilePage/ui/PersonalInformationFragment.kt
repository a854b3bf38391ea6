/*
 * Shows a read-only page of one passenger's personal details. Each row pairs a label fetched from
 * ResourceCache with a value read from a PassengerObject, and ViewStyler styles both. The
 * passenger arrives as a parcelable in the arguments under "PROFILE_DATA" and is read in
 * onCreateView, so it is ready before onViewCreated fills the rows. The owner's StringCallback,
 * attached only through newInstance, is told "PERSONAL_INFORMATION" once every row is set.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import android.content.Context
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
import app.resources.InputValidatorsKt
import app.resources.cache.ResourceCache
import ui.style.ViewStyler
import app.util.DrawableLoader
import com.dalrotia.mdp.uikit.pageheader.PageHeader

class PersonalInformationFragment : Fragment(){

    /**
     * Set only in onCreateView and only while the fragment is attached. onViewCreated reads it for
     * the back icon drawable and for every row style, so it must be assigned before that method
     * runs.
     */
    private lateinit var localContext: Context
    /**
     * Null when the caller supplied no arguments or no "PROFILE_DATA" entry. newInstance sets no
     * arguments, so the caller must add them before the fragment is shown.
     */
    private var profileData: PassengerObject? = null
    /**
     * Assigned only by newInstance and held in a plain field, not in the arguments. A fragment the
     * framework recreates through its no-arg constructor therefore has no listener and skips the
     * final callback.
     */
    private var listener: StringCallback? = null
    /**
     * Captures the context and the passenger before inflating. attachToRoot is false because the
     * fragment manager adds the returned view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        context?.let { localContext = it }
        profileData = arguments?.getParcelable("PROFILE_DATA")
        return inflater.inflate(LayoutIds.layout_mdp_fragment_personal_information, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mainLayout: ConstraintLayout = requireView().findViewById(IdResources.mainLayout)
        ViewStyler.applyStyle(mainLayout, "pageBg")

        val header = requireView().findViewById<PageHeader>(IdResources.pageHeader)
        val headerTitle = header.pageHeaderText
        headerTitle.text = ResourceCache.instance.getString("tx_merciapps_personal_information")
        headerTitle.let {
            // The header title is styled with its own view's context, while every row below uses
            // localContext.
            ViewStyler.applyTextStyle(it, "headerText", it.context)
        }
        val headerIcon: ImageView = header.pageHeaderIcon
        headerIcon.setImageDrawable(DrawableLoader.load(localContext, DrawableIds.img_page_back))
        // Click handling for the back icon goes to HeaderBackClickListener, which receives this
        // fragment.
        headerIcon.setOnClickListener(HeaderBackClickListener(this))

        val titleLabel = requireView().findViewById<TextView>(IdResources.titleLabel)
        titleLabel.text = ResourceCache.instance.getString("tx_merciapps_txt_title")
        titleLabel.let {
            ViewStyler.applyTextStyle(it, "inputTextTitle", localContext)
        }
        val titleValue = requireView().findViewById<TextView>(IdResources.titleValue)
        // The elvis fallback covers only null. A missing passenger or a null title shows "-", but
        // an empty title shows an empty row. The same rule holds for every value row below.
        titleValue.text= profileData?.title?:"-"
        titleValue.let {
            ViewStyler.applyTextStyle(it, "inputText", localContext)
        }

        val firstNameLabel = requireView().findViewById<TextView>(IdResources.firstNameLabel)
        firstNameLabel.text = ResourceCache.instance.getString("tx_ssci_first_name")
        firstNameLabel.let {
            ViewStyler.applyTextStyle(it, "inputTextTitle", localContext)
        }
        val firstNameValue = requireView().findViewById<TextView>(IdResources.firstNameValue)
        firstNameValue.text = profileData?.firstName?:"-"
        firstNameValue.let {
            ViewStyler.applyTextStyle(it, "inputText", localContext)
        }

        val lastNameLabel = requireView().findViewById<TextView>(IdResources.lastNameLabel)
        // The label is trimmed of surrounding whitespace before display, so a cached " Last name "
        // becomes "Last name". The other labels are shown exactly as cached.
        lastNameLabel.text = (ResourceCache.instance.getString("tx_merci_text_home_lastname") as CharSequence).trim().toString()
        lastNameLabel.let {
            ViewStyler.applyTextStyle(it, "inputTextTitle", localContext)
        }
        val lastNameValue = requireView().findViewById<TextView>(IdResources.lastNameValue)
        lastNameValue.text = profileData?.lastName?:"-"
        lastNameValue.let {
            ViewStyler.applyTextStyle(it, "inputText", localContext)
        }

        val dobLabel = requireView().findViewById<TextView>(IdResources.dobLabel)
        dobLabel.text = ResourceCache.instance.getString("tx_merciapps_lbl_dob")
        dobLabel.let {
            ViewStyler.applyTextStyle(it, "inputTextTitle", localContext)
        }
        val dobValue = requireView().findViewById<TextView>(IdResources.dobValue)
        // Unlike the other rows, the "-" fallback here goes through formatDate instead of being
        // shown directly. A missing date of birth therefore shows whatever formatDate returns for
        // "-".
        dobValue.text = InputValidatorsKt.formatDate(profileData?.dob ?:"-")
        dobValue.let {
            ViewStyler.applyTextStyle(it, "inputText", localContext)
        }

        val genderLabel = requireView().findViewById<TextView>(IdResources.genderLabel)
        genderLabel.text = ResourceCache.instance.getString("tx_merciapps_gender")
        genderLabel.let {
            ViewStyler.applyTextStyle(it, "inputTextTitle", localContext)
        }
        val genderValue = requireView().findViewById<TextView>(IdResources.genderValue)
        genderValue.text = profileData?.gender?:"-"
        genderValue.let {
            ViewStyler.applyTextStyle(it, "inputText", localContext)
        }

        val nationalityLabel = requireView().findViewById<TextView>(IdResources.nationalityLabel)
        nationalityLabel.text = ResourceCache.instance.getString("tx_merci_text_Nationality")
        nationalityLabel.let {
            ViewStyler.applyTextStyle(it, "inputTextTitle", localContext)
        }
        val nationalityValue = requireView().findViewById<TextView>(IdResources.nationalityValue)
        nationalityValue.text = profileData?.nationality?:"-"
        nationalityValue.let {
            ViewStyler.applyTextStyle(it, "inputText", localContext)
        }

        val emailLabel = requireView().findViewById<TextView>(IdResources.emailLabel)
        emailLabel.text = ResourceCache.instance.getString("tx_merci_text_booking_email")
        emailLabel.let {
            ViewStyler.applyTextStyle(it, "inputTextTitle", localContext)
        }
        val emailValue = requireView().findViewById<TextView>(IdResources.emailValue)
        emailValue.text = profileData?.emailId?:"-"
        emailValue.let {
            ViewStyler.applyTextStyle(it, "inputText", localContext)
        }

        val ffLabel = requireView().findViewById<TextView>(IdResources.ffLabel)
        ffLabel.text = ResourceCache.instance.getString("tx_merciapps_txt_ff_programme")
        ffLabel.let {
            ViewStyler.applyTextStyle(it, "inputTextTitle", localContext)
        }
        val ffValue = requireView().findViewById<TextView>(IdResources.ffValue)
        ffValue.text = profileData?.freqAirline?:"-"
        ffValue.let {
            ViewStyler.applyTextStyle(it, "inputText", localContext)
        }

        val ffNumberLabel = requireView().findViewById<TextView>(IdResources.ffNumberLabel)
        ffNumberLabel.text = ResourceCache.instance.getString("tx_merciapps_ff_number")
        ffNumberLabel.let {
            ViewStyler.applyTextStyle(it, "inputTextTitle", localContext)
        }
        val ffNumberValue = requireView().findViewById<TextView>(IdResources.ffNumberValue)
        ffNumberValue.text = profileData?.freqNumber?:"-"
        ffNumberValue.let {
            ViewStyler.applyTextStyle(it, "inputText", localContext)
        }




        // Fired last, after every row is filled, so a listener reacting to "PERSONAL_INFORMATION"
        // sees the finished page. With no listener, nothing happens.
        listener?.onResult("PERSONAL_INFORMATION")
    }



    companion object {
        /**
         * The listener defaults to null. In that case the page still renders but reports nothing.
         */
        fun newInstance(listener: StringCallback? = null): PersonalInformationFragment {
            val fragment = PersonalInformationFragment()
            fragment.listener=listener
            return fragment
        }

    }


}
