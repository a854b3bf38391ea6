/*
 * Hosts the home screen and picks its page object, a DynamicHomePage when localized
 * "dynamicHomeCard" text is non-empty or a plain HomePage otherwise, in onCreateView. Views are
 * bound in onViewCreated and handed to that page object through the SearchPageView getters, and
 * lifecycle steps are forwarded to it. The location flow starts with a permission result. A grant
 * starts location updates through LocationHelper, and geocodeLocation subscribes this fragment as
 * an Observer so decoded strings reach applyCountryCode on the main thread. newInstance is the
 * shown way to set fragmentCallbacks and cardActionButtonListener.
 */
package app.home.view

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.resources.cache.ResourceCache
import app.preferences.AppPreferences
import app.util.toBoolean
import app.cache.bridge.SessionState
import app.flight.deal.CustomCardObject
import app.checkin.listener.StringCallback
import app.home.R
import app.home.page.DynamicHomePage
import app.home.page.HomePage
import app.home.presenter.HomePagePresenter
import app.search.views.SearchPageView
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GeoCoderIntentService
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocationHelper
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * @brief  home page view class
 *
 */
class HomeFragment : Fragment(), Observer<String>, SearchPageView {
    private lateinit var pageHeader: PageHeader
    private lateinit var layoutForInjection: LinearLayout
    private lateinit var welcomeText1: TextView
    private lateinit var welcomeText2: TextView
    /**
     * Notified with "home_page_fragment" twice: once after the views are bound and again in
     * onActivityCreated.
     */
    var fragmentCallbacks: StringCallback? = null
    /**
     * Both fields are assigned in onCreateView only when context and activity are non-null; if
     * either was null, the first read later throws.
     */
    internal lateinit var safeContext: Context
    internal lateinit var safeActivity: AppCompatActivity

    private lateinit var pageContainer: ScrollView
    private lateinit var homePageStateHandler: HomePagePresenter
    /**
     * These getters give the page object its views. It exists from onCreateView, but the fields
     * behind the getters are assigned only in onViewCreated.
     */
    override fun getPageHeader() = pageHeader
    override fun getContainerLayout() = layoutForInjection
    override fun getSubtitleText() = welcomeText1
    override fun getMessageText() = welcomeText2
    override fun getScrollView() = pageContainer
    /**
     * Returns the HomePagePresenter created in onViewCreated.
     */
    override fun getPageState() = homePageStateHandler

    /**
     * Assigned only in newInstance; a fragment built any other way throws on first read.
     */
    lateinit var cardActionButtonListener : (CustomCardObject) -> Unit
    lateinit var location:Location
    lateinit var airlineImage : ImageView

    fun updateLocationText() {
        // Falls back to an empty string when the presenter or its lookup yields null; with no
        // presenter, nothing is loaded.
        val location = presenter?.getBackgroundUrl(SessionState.country) ?: ""
        presenter?.loadBackgroundUrl(location)
    }

    override fun onStart() {
        super.onStart()
        // setupPage runs on each start and pauseCarousel on each stop, so the page can be started
        // and paused many times during one view lifetime.
        presenter?.setupPage()
    }

    override fun onStop() {
        super.onStop()
        presenter?.pauseCarousel()
    }

    fun requestLocation() {
        // LocationHelper is initialized with the activity before updates begin; the updates go to
        // a LocationUpdateHandler built with this fragment.
        LocationHelper.initialize(safeActivity)
        LocationHelper.startLocationUpdates(LocationUpdateHandler(this@HomeFragment))
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Null until onCreateView; every use goes through ?. so calls made earlier do nothing.
     */
    private var presenter: HomePage? = null
    override fun onComplete() {
        // When the geocode stream completes, the page object's onDestroyView is called.
        presenter?.onDestroyView()
    }
    override fun onNext(t: String) {
        // Each string emitted by the geocode result stream is applied as the country code.
        presenter?.applyCountryCode(t)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        context?.let {
            safeContext = it
        }
        activity?.let {
            safeActivity = it as AppCompatActivity
        }
        /**
         * If Dynamic Home Card is enabled, we will use DynamicHomePage otherwise
         * just show general Home Page.
         */
        presenter = if (ResourceCache.instance.getLocalizedText("dynamicHomeCard").isNotEmpty()) {
            DynamicHomePage(safeContext, this, safeActivity, this)
        } else {
            HomePage(safeContext, this, safeActivity, this)
        }

        presenter?.resetBackgroundUrl()

        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    fun geocodeLocation(location: Location) {
        GeoCoderIntentService.enqueueDecode(safeContext, location)
        // observeOn(mainThread) makes onNext, onError and onComplete run on the UI thread, where
        // the page object updates views.
        GeoCoderIntentService.getResultSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this)
    }

    override fun onSubscribe(d: Disposable) {
        // The page object keeps the subscription so it can dispose of it later.
        presenter?.disposable = d
    }

    override fun onError(e: Throwable) {
        presenter?.onError(e)
    }
    /**
     * @brief function to check permissions for location usage
     *
     * @param grantResults results of the permission request
     */

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // Only request code 5 is handled; results for other codes are ignored.
        if(requestCode == 5) {
            // A cancelled request gives an empty grantResults, which falls through to the denied
            // branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val editor = AppPreferences.getPreferences().edit()
                editor.putBoolean("ALLOW_ACCESS_LOCATION", true)
                editor.apply()
                requestLocation()
                Timber.d("Permission Granted")
            } else {
                // When denied, the background is refreshed from the session country,
                // ALLOW_ACCESS_LOCATION is stored as false and LOCATION_PERMISSION_DENIED as true.
                updateLocationText()
                val editor = AppPreferences.getPreferences().edit()
                editor.putBoolean("ALLOW_ACCESS_LOCATION", false)
                editor.apply()
                val e = AppPreferences.getPreferences().edit()
                e.putBoolean("LOCATION_PERMISSION_DENIED", true)
                e.apply()
                Timber.e("Permission Not Granted")
            }
        }
    }
    /**
     * @brief To bind the page views and to start the presenter
     *
     * @param savedInstanceState data saved from previous state
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views exist only once the layout is inflated, so these lateinit fields are
        // assigned here. Reading them earlier throws.
        pageHeader = view.findViewById(R.id.homeHeader)
        pageContainer = view.findViewById(R.id.parent_view)
        layoutForInjection = view.findViewById(R.id.layout_for_injection)
        welcomeText1 = view.findViewById(R.id.welcome_text1)
        welcomeText2 = view.findViewById(R.id.welcome_text2)
        airlineImage = view.findViewById(R.id.airlineLogo)

        // Read from the app's parameters while DxUrlBuilder (config.properties) is out of the build.
        val designerBorder = ResourceCache.instance.getConfigValue("MC_DESIGNER_BORDER")
        // When the config value reads as true, the logo replaces both welcome texts.
        if (designerBorder.toBoolean()) {
            airlineImage.visibility = View.VISIBLE
            welcomeText1.visibility = View.GONE
            welcomeText2.visibility = View.GONE
        }
        // Created after the views are bound and before start(), so getPageState already returns it
        // while the page object starts.
        homePageStateHandler = HomePagePresenter(this)
        presenter?.start()

        // Reports the view as created to the host only after the page object has been started.
        fragmentCallbacks?.onFragmentViewCreated("home_page_fragment")
    }
    /**
     * @brief notifies the fragment callbacks that the page was created
     *
     * @param savedInstanceState data saved from previous state
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so onFragmentCreated arrives after
        // onFragmentViewCreated.
        fragmentCallbacks?.onFragmentCreated("home_page_fragment")
    }

    companion object {
        /**
         * Returns the new fragment with both callbacks set through apply, before any lifecycle
         * method runs.
         */
        fun newInstance(
            fragmentCallbacks: StringCallback, cardActionButtonListener: (CustomCardObject) -> Unit
        ) = HomeFragment().apply {
            this.fragmentCallbacks = fragmentCallbacks
            this.cardActionButtonListener = cardActionButtonListener
        }
    }
}
