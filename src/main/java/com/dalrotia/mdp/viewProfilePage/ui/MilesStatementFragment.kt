/*
 * Shows a member's miles statement page and exposes its views to a presenter through the ClaimView
 * getters. onCreateView reads the passenger from the arguments and builds the loading dialog, a
 * ClaimPresenter and a MilesStatementPresenter that receives this fragment twice. onViewCreated
 * binds every view field, calls initialize on that presenter and then notifies the listener.
 * onResume and onPause forward onStart and onStop to the same presenter, so it runs only while the
 * page is in the foreground.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.checkin.listener.StringCallback
import app.claim.presenter.ClaimPresenter
import app.claim.view.ClaimView
import app.miles.model.PassengerObject
import c.a.a.F.constants.LoadingDialog
import app.resources.IdResources
import app.resources.LayoutIds
import app.search.ui.MilesStatementPresenter
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox
import com.dalrotia.mdp.uikit.pageheader.PageHeader

class MilesStatementFragment : Fragment(), ClaimView {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var milesStatementService: ClaimPresenter
    lateinit var loadingDialog: LoadingDialog
    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity
    /**
     * Set only through create; when it is null, no event is sent from onViewCreated.
     */
    var listener: StringCallback? = null
    /**
     * Stays null if the fragment has no arguments or no "PROFILE_DATA" entry.
     */
    var profileData: PassengerObject? = null

    /**
     * This field and the ones below are assigned in onViewCreated, so any getter that returns them
     * throws if it is called before that.
     */
    lateinit var milesStatementMainLayout: ConstraintLayout
    lateinit var milesStatementPageHeader: PageHeader
    lateinit var milesBalanceCard: ConstraintLayout
    lateinit var balanceLayout: ConstraintLayout
    lateinit var memberBalanceLabel: TextView
    lateinit var memberBalanceValue: TextView
    lateinit var awardMilesLabel: TextView
    lateinit var awardMilesValue: TextView
    lateinit var tierMilesLabel: TextView
    lateinit var tierMilesValue: TextView
    lateinit var tierSectorLabel: TextView
    lateinit var tierSectorValue: TextView
    lateinit var tierLabel: TextView
    lateinit var tierValue: TextView
    lateinit var currentTier: TextView
    lateinit var nextTier: TextView
    lateinit var tierProgressBar: ProgressBar
    lateinit var recyclerViewMonthList: RecyclerView
    lateinit var milesActivitiesLabel: TextView
    lateinit var expiringMilesCard: ExpiringMilesBox
    lateinit var loadMoreButton: ActionButton
    lateinit var showLessButton: ActionButton

    lateinit var milesStatementAssistant: MilesStatementPresenter

    // ClaimView reads the page through these getters.
    override fun getPresenter() = milesStatementService
    /**
     * The getter names do not follow the field names: getHintText returns memberBalanceValue, and
     * getDateText returns awardMilesValue, so callers get views by position in this mapping.
     */
    override fun getDataSource() = loadingDialog
    override fun getFormModel() = profileData
    override fun getRootLayout() = milesStatementMainLayout
    override fun getPageHeader() = milesStatementPageHeader
    override fun getFooterLayout() = milesBalanceCard
    override fun getSummaryLayout() = balanceLayout
    override fun getSubtitleText() = memberBalanceLabel
    override fun getHintText() = memberBalanceValue
    override fun getTitleText() = awardMilesLabel
    override fun getDateText() = awardMilesValue
    override fun getStatusText() = tierMilesLabel
    override fun getAmountText() = tierMilesValue
    override fun getErrorText() = tierSectorLabel
    override fun getNoteText() = tierSectorValue
    override fun getTotalText() = tierLabel
    override fun getFooterText() = tierValue
    override fun getInfoText() = currentTier
    override fun getCaptionText() = nextTier
    override fun getProgressBar() = tierProgressBar
    override fun getRecyclerView() = recyclerViewMonthList
    override fun getLabelText() = milesActivitiesLabel
    override fun getExpiringMilesBox() = expiringMilesCard
    override fun getPrimaryButton() = loadMoreButton
    override fun getSecondaryButton() = showLessButton

    /**
     * This runs on every resume, so after onPause it calls onStart again on the same presenter
     * instance.
     */
    override fun onResume() {
        super.onResume()
        milesStatementAssistant.onStart()
    }

    override fun onPause() {
        super.onPause()
        milesStatementAssistant.onStop()
    }

    /**
     * The fragment must be attached here: if context is null, safeContext stays unset and the
     * LoadingDialog line throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        context?.let { safeContext = it }
        // The cast throws ClassCastException unless the host activity is an AppCompatActivity.
        activity?.let { safeActivity = it as AppCompatActivity }

        // The caller must store the passenger under this exact key; create does not set any
        // arguments.
        profileData = arguments?.getParcelable("PROFILE_DATA")
        loadingDialog = LoadingDialog(safeContext)

        milesStatementService = ClaimPresenter()

        // The fragment is passed both as the second and the fourth argument, so it fills two roles
        // for the presenter.
        milesStatementAssistant = MilesStatementPresenter(safeContext, this, safeActivity, this)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.layout_mdp_fragment_miles_statement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView returns the view inflated in onCreateView; each lookup must find its id in
        // that layout or the lateinit field receives null and later use fails.
        milesStatementMainLayout = requireView().findViewById(IdResources.miles_statement_main_layout)
        milesStatementPageHeader = requireView().findViewById(IdResources.miles_statement_page_header)
        milesBalanceCard = requireView().findViewById(IdResources.miles_balance_card)
        balanceLayout = requireView().findViewById(IdResources.balance_layout)
        memberBalanceLabel = requireView().findViewById(IdResources.member_balance_label)
        memberBalanceValue = requireView().findViewById(IdResources.member_balance_value)
        awardMilesLabel = requireView().findViewById(IdResources.award_miles_label)
        awardMilesValue = requireView().findViewById(IdResources.award_miles_value)
        tierMilesLabel = requireView().findViewById(IdResources.tier_miles_label)
        tierMilesValue = requireView().findViewById(IdResources.tier_miles_value)
        tierSectorLabel = requireView().findViewById(IdResources.tier_sector_label)
        tierSectorValue = requireView().findViewById(IdResources.tier_sector_value)
        tierLabel = requireView().findViewById(IdResources.tier_label)
        tierValue = requireView().findViewById(IdResources.tier_value)
        currentTier = requireView().findViewById(IdResources.current_tier)
        nextTier = requireView().findViewById(IdResources.next_tier)
        tierProgressBar = requireView().findViewById(IdResources.tier_progress_bar)
        recyclerViewMonthList = requireView().findViewById(IdResources.rv_months_list)
        milesActivitiesLabel = requireView().findViewById(IdResources.miles_activities_label)
        expiringMilesCard = requireView().findViewById(IdResources.expiring_miles_box)
        loadMoreButton = requireView().findViewById(IdResources.load_more_button)
        showLessButton = requireView().findViewById(IdResources.show_less_button)


        // This runs only after every view field is bound, so the presenter can use all the
        // ClaimView getters from here on.
        milesStatementAssistant.initialize()

        // The event is sent after initialize, on each creation of the view.
        listener?.onEvent("MILES_ACTIVITIES")
    }

    companion object {
        /**
         * The listener defaults to null and no arguments are attached, so profileData stays null
         * unless the caller sets arguments before the fragment is shown.
         */
        fun create(listener: StringCallback? = null): MilesStatementFragment {
            val fragment = MilesStatementFragment()
            fragment.listener = listener
            return fragment
        }
    }
}
