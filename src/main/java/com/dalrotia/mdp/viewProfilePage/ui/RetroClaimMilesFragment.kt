/*
 * Hosts the retroactive miles claim form and hands nearly all of its work to a
 * RetroClaimMilesPresenter called assistant. The fragment also acts as that presenter's
 * RetroClaimView by exposing the header, the content container, the submit button and a separate
 * claim presenter. onCreateView builds both presenters and decides milesAllowed, then
 * onViewCreated binds the views before calling initView, so the view getters are usable from that
 * point. Lifecycle hooks and activity results are forwarded to the assistant.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.checkin.listener.StringCallback
import app.miles.model.PassengerObject
import app.resources.IdResources
import app.resources.LayoutIds
import app.search.ui.RetroClaimMilesPresenter
import app.claim.presenter.RetroClaimMilesPresenter as ClaimStateHandler
import app.claim.view.RetroClaimView
import app.navigation.Navigator
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.pageheader.PageHeader

class RetroClaimMilesFragment: Fragment(), RetroClaimView{
    private lateinit var safeContext: Context
    private lateinit var safeActivity:AppCompatActivity
    var listener: StringCallback? = null
    lateinit var assistant : RetroClaimMilesPresenter
    lateinit var stateHandler : ClaimStateHandler
    private var profileData: PassengerObject? = null
    lateinit var retroClaimMilesHeader: PageHeader
    lateinit var scrollView: ScrollView
    lateinit var retroClaimMilesViewToInject: LinearLayout
    lateinit var claimMiles: ActionButton
    /**
     * True only when Navigator's stack holds more than three entries as the view is created. Four
     * entries give true and three give false. The value is passed once, to initView.
     */
    private var milesAllowed : Boolean = false

    /**
     * Returns a lateinit view bound in onViewCreated. Calling this or the other view getters any
     * earlier throws UninitializedPropertyAccessException.
     */
    override fun getHeader(): PageHeader {
        return retroClaimMilesHeader
    }

    override fun onStart() {
        super.onStart()
        assistant.resetForm()
    }

    override fun getContentLayout(): LinearLayout {
        return retroClaimMilesViewToInject
    }

    override fun getDatePresenter(): ClaimStateHandler {
        return stateHandler
    }

    override fun onResume() {
        super.onResume()
        assistant.goBack()
    }

    override fun getSubmitButton(): ActionButton {
        return claimMiles
    }

    override fun onPause() {
        super.onPause()
        assistant.onNextClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // These lateinit fields are set only while the fragment is attached, and the presenter
        // constructor below reads them. The cast throws ClassCastException unless the host is an
        // AppCompatActivity.
        context?.let { safeContext = it }
        activity?.let { safeActivity = it as AppCompatActivity }
        if (Navigator.getStack().size>3) {
            milesAllowed = true
        }
        stateHandler = ClaimStateHandler()
        assistant = RetroClaimMilesPresenter(safeContext,this,safeActivity,this)
        profileData = arguments?.getParcelable("PROFILE_DATA")
        return inflater.inflate(LayoutIds.layout_mdp_fragment_retro_claim_miles, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        retroClaimMilesHeader = requireView().findViewById(IdResources.retro_claim_miles_header)
        scrollView = requireView().findViewById(IdResources.retro_claim_miles_scroll_view)
        retroClaimMilesViewToInject = requireView().findViewById(IdResources.retro_claim_miles_view_to_inject)
        claimMiles = requireView().findViewById(IdResources.claim_miles)
        // initView runs only after all four views are bound, because the presenter reaches them
        // through the getters above.
        assistant.initView(milesAllowed)
        listener?.onResult("RETRO_CLAIM_MILES")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter handles the result before the superclass does.
        assistant.onActivityResult(requestCode,resultCode,data)
        super.onActivityResult(requestCode, resultCode, data)
    }



    companion object {
        fun newInstance(listener: StringCallback? = null): RetroClaimMilesFragment {
            val fragment = RetroClaimMilesFragment()
            fragment.listener=listener
            return fragment
        }

    }


}
