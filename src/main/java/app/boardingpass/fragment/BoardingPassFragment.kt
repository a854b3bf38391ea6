/*
 * Hosts the boarding pass screen: a header with an optional back icon, and a tab pager. The pager
 * shows a single upcoming-trips tab when the arguments carry intermediate boarding passes, and
 * upcoming and past tabs otherwise. Arguments are read in onCreateView, and views are built in
 * onViewCreated unless the resource cache asks for an activity restart. onResume passes the
 * intermediate list and flag to BoardingPassLifecycle. Tab selection is split in two:
 * scheduleTabSelection posts one runnable and sets a pending flag, which onPause or a direct call
 * then consumes by posting a second runnable.
 */
package app.boardingpass.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.boardingpass.DrawableRes
import app.boardingpass.LayoutRes
import app.boardingpass.ViewIds
import app.boardingpass.lifecycle.BoardingPassLifecycle
import app.checkin.action.LoadingAction
import app.checkin.listener.StringCallback
import app.checkin.model.FlightID
import c.a.a.F.constants.LoadingDialog
import app.resources.cache.ResourceCache
import app.session.ActivityRestarter
import app.store.appStore
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager
import ui.style.ViewStyler
import java.lang.ref.WeakReference

class BoardingPassFragment : Fragment() {

    /**
     * Assigned only in setupHeader, so it is uninitialized when onViewCreated takes the restart
     * path.
     */
    lateinit var pageHeader: PageHeader
    /**
     * Set only through newInstance; an instance created any other way has null callbacks, and the
     * create notifications are skipped.
     */
    private var callbacks: StringCallback? = null
    private var displayBack = false
    private lateinit var safeActivity: AppCompatActivity
    /**
     * True only when the arguments carried the intermediate list; it selects the single-tab pager
     * and is passed to the lifecycle helper on every resume.
     */
    private var hasIntermediateData = false
    private var pendingTabSelect = false
    private var tabsInitialized = false
    private var navigator: LoadingDialog? = null
    private var intermediateBoardingPasses = arrayListOf<FlightID>()

    /**
     * The helper gets the fragment through a WeakReference, so it does not keep the fragment
     * reachable by itself.
     */
    private val lifecycleHelper = BoardingPassLifecycle(WeakReference(this))

    fun applyPendingTabSelection() {
        // Set only by scheduleTabSelection and cleared here, so each schedule leads to at most one
        // PendingTabSelectRunnable.
        if (pendingTabSelect) {
            val tabViewpager = requireView().findViewById<TabViewPager>(ViewIds.boardingPassViewPager)
            val mTabView = tabViewpager.tabView
            mTabView.post(PendingTabSelectRunnable(mTabView))
            pendingTabSelect = false
        }
    }

    private fun setupHeader() {
        pageHeader = requireView().findViewById(ViewIds.boarding_pass_header)
        pageHeader.pageHeaderText.text =
            ResourceCache.instance.localize("tx_merciapps_label_boarding_passes")
        ViewStyler.applyStyle(pageHeader.pageHeaderText, "headerText", pageHeader.context)

        if (displayBack) {
            pageHeader.pageHeaderIcon.visibility = View.VISIBLE
            pageHeader.pageHeaderIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    pageHeader.pageHeaderIcon.context,
                    DrawableRes.img_page_back
                )
            )
            pageHeader.pageHeaderIcon.setOnClickListener(BackClickListener(this))
        }
    }

    private fun setupSingleTabPager() {
        val tabViewpager = requireView().findViewById<TabViewPager>(ViewIds.boardingPassViewPager)
        // tabsInitialized is not set on this path, so scheduleTabSelection does nothing in
        // single-tab mode.
        tabViewpager.setupTabs(childFragmentManager, listOf(UpcomingTripsFragment()), ArrayList(), false)
    }

    private fun setupTabPager() {
        val tabViewpager = requireView().findViewById<TabViewPager>(ViewIds.boardingPassViewPager)
        tabViewpager.setupTabs(
            childFragmentManager, listOf(
                UpcomingTripsFragment(),
                PastTripsFragment()
            ), listOf(
                ResourceCache.instance.localize("tx_merci_upcoming_trips"),
                ResourceCache.instance.localize("tx_merciapps_past_trips")
            )
        )
        // Allows exactly one scheduleTabSelection until setupTabPager runs again.
        tabsInitialized = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callbacks?.onFragmentCreate("BOARDING_PASS_FRAGMENT")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val arguments = this.arguments

        if (arguments != null && arguments.containsKey("boardingPassIntermediateData")) {
            // The !! throws if the key is present but holds no list.
            intermediateBoardingPasses = arguments.getParcelableArrayList(
                "boardingPassIntermediateData"
            )!!

            hasIntermediateData = true
            appStore.dispatch(LoadingAction(false))
        }

        // Assigned only while attached; the restart branch in onViewCreated reads it.
        this.activity?.let { this.safeActivity = it as AppCompatActivity }
        // Defaults to false when there are no arguments or the key is absent.
        displayBack = this.arguments?.getBoolean("DISPLAY_BACK") ?: false
        return inflater.inflate(LayoutRes.fragment_boardingpasspage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On restart, neither the header nor the pager is built and navigator stays null.
        if (ResourceCache.instance.shouldRestart()) {
            ActivityRestarter.INSTANCE.restartActivity(safeActivity)
        } else {
            setupHeader()

            if (hasIntermediateData) {
                setupSingleTabPager()
            } else {
                setupTabPager()
            }
            navigator = LoadingDialog(activity!!)

            callbacks?.onFragmentViewCreated("BOARDING_PASS_FRAGMENT")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The helper is resumed before it is asked to load, and it receives the same list and flag
        // on every resume.
        lifecycleHelper.resume()
        lifecycleHelper.load(intermediateBoardingPasses, hasIntermediateData)
    }

    override fun onPause() {
        super.onPause()
        lifecycleHelper.pause()
        // Runs after the helper is paused, so a selection scheduled while the screen was visible
        // is applied as the screen leaves.
        applyPendingTabSelection()
    }

    fun scheduleTabSelection() {
        // Example: setupTabPager sets the flag to true; this call posts ScheduleTabSelectRunnable,
        // sets pending and clears the flag; a second call does nothing; onPause then posts
        // PendingTabSelectRunnable.
        if (tabsInitialized) {
            pendingTabSelect = true
            tabsInitialized = false
            val tabViewpager = requireView().findViewById<TabViewPager>(ViewIds.boardingPassViewPager)
            val mTabView = tabViewpager.tabView
            mTabView.post(ScheduleTabSelectRunnable(mTabView))
        }
    }

    companion object {
        fun newInstance(fragmentCallbacks: StringCallback): BoardingPassFragment {
            val fragment = BoardingPassFragment()
            fragment.callbacks = fragmentCallbacks
            return fragment
        }
    }
}
