/*
 * Drives the home screen: the header, the welcome texts, the background picture and a carousel of
 * custom cards. start() hooks callbacks onto the page state, then either shows a bitmap held in
 * SessionState or begins a background load. Background URLs come from a config template filled
 * with a country code. loadImageWithPicasso posts an ImageLoadTask, and configurePicasso keeps the
 * resulting target. Card data arrives through onCardsChanged, which rebuilds the pager and
 * indicator, stores a CardAutoScroller and arms a one-shot Timer. The shared state is
 * currentBackgroundUrl, isBackgroundRequested, autoScrollTimer and cardsInjector.
 */
package app.home

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.booking.request.PermissionChecker
import app.cache.bridge.SessionState
import app.flight.deal.CustomCardObject
import app.ids3.R
import app.home.view.CardPagerAdapter
import app.home.view.DepthPageTransformer
import app.home.view.HomeFragment
import app.home.view.WrapContentViewPager
import app.resource.ids.cards.CustomCardView
import app.resources.cache.ResourceCache
import app.search.views.SearchPageView
import ui.style.StyleKit
import ui.style.ViewStyler
import app.util.DrawableLoader
import app.util.formatValues
import app.util.getDrawable
import app.util.toBoolean
import app.util.toIntOrZero
import app.preferences.AppPreferences
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocationHelper
import com.rd.PageIndicatorView
import com.rd.animation.type.AnimationType
import com.squareup.picasso.RequestCreator
import io.reactivex.disposables.Disposable
import java.util.Timer
import org.jetbrains.anko.alert
import timber.log.Timber

open class HomePagePresenter(
    internal val context: Context,
    internal val fragment: Fragment,
    internal val activity: AppCompatActivity,
    homePageInterface: SearchPageView
) {

    internal val homePageView: SearchPageView = homePageInterface
    /**
     * The default is replaced by the config value the first time applyWelcomeAlignment runs.
     */
    private var welcomeAlignment = "LEFT"
    /**
     * This is the preferences key start() reads to decide between the held bitmap and a fresh
     * load.
     */
    private val imageCachedKey = "IS_IMAGE_CACHED"
    /**
     * Holds at most one pending timer, because scheduleAutoScroll cancels the previous one before
     * creating another.
     */
    private var autoScrollTimer: Timer? = null
    /**
     * Assigned in onSubscribe; reading it before then throws.
     */
    lateinit var disposable: Disposable
    private var imageCached = false
    var isImageCached: Boolean
        get() = imageCached
        set(value) {
            imageCached = value
        }
    /**
     * Replaced by every injectCards call, so it always refers to the most recently built pager.
     */
    private var cardsInjector: Runnable? = null
    fun getCardsInjector(): Runnable? {
        return cardsInjector
    }

    // to set if background was requested.
    var isBackgroundRequested: Boolean = false
        /**
         * Set to true only in loadBackgroundImage, and only when a URL template is configured;
         * refreshBackground reads it.
         */
        private set

    /**
     * resetBackgroundUrl must set this before applyCountryBackground compares against it, or that
     * read throws.
     */
    lateinit var currentBackgroundUrl: String



    private var locationDialog: AlertDialog? = null

    private fun showLocationPermissionDialog() {
        val backgroundUrl = buildBackgroundUrl(context, SessionState.country)
        // The second message gets the company name substituted through formatValues.
        val dialogBuilder = context.alert(
            ResourceCache.instance.getString("tx_merciapps_location_permission_description"),
            ResourceCache.instance.getString("tx_merciapps_allow_location").formatValues(
                listOf(ResourceCache.instance.getString("tx_merciapps_company"))
            ),
            LocationDialogListener(this, backgroundUrl)
        )
        locationDialog = dialogBuilder.show()
    }

    private fun setupHeaderIcon() {
        val pageHeader = homePageView.getPageHeader()
        // The "enableLogin" config value decides whether the user icon is shown and clickable.
        if(ResourceCache.instance.getConfigValue("enableLogin").toBoolean()) {
            pageHeader.getPageHeaderIcon().visibility = View.VISIBLE
            pageHeader.getPageHeaderIcon().setImageDrawable(
                DrawableLoader.load(pageHeader.context, R.drawable.img_user)
            )
            pageHeader.getPageHeaderIcon().setOnClickListener(HeaderIconClickListener(this))
        }else{
            pageHeader.getPageHeaderIcon().visibility = View.GONE
        }
    }

    open fun loadBackgroundImage() {
        val backgroundUrl = ResourceCache.instance.getConfigValue("dhpBackgroundImageUrl")
        // An empty template means there is no remote background, so the bundled image is used
        // directly.
        if (backgroundUrl.isNotEmpty()) {
            isBackgroundRequested = true
            // The callback receives true when there is no active connection and false otherwise.
            checkConnectivity(ConnectivityCallback(this))
        } else {
            setDefaultBackground()
        }
    }

    // ------------------------------------------------------------------
    // Permission handling
    // ------------------------------------------------------------------

    open fun requestLocationPermission() {
        showLocationPermissionDialog()
    }

    open fun onLocationDenied() {
        (fragment as HomeFragment).updateLocationText()
    }

    open fun onLocationGranted() {
        (fragment as HomeFragment).requestLocation()
    }

    open fun resetBackgroundUrl() {
        LocationHelper.initialize(activity)
        // Clearing the URL makes the next applyCountryBackground call load its URL, even for the
        // same country.
        currentBackgroundUrl = ""
    }

    open fun setupPage() {
        setupHeaderLogo()
        setWelcomeText()

        // The welcome text is set before the page state handles the welcome, and the alignment is
        // applied after it.
        homePageView.getPageState().subscribeToHomeData()

        homePageView.getPageState().handleWelcome()
        applyWelcomeAlignment()
        homePageView.getPageState().loadStaticCards()

    }




    open fun pauseCarousel(){
        homePageView.getPageState().subscribe()

    }

    open fun start() {
        registerListeners()
        setTextStyles()


        // When the flag is true, the bitmap held in SessionState is shown without touching the
        // network. When it is false, the configured URL path is tried.
        imageCached = AppPreferences.getPreferences().getBoolean(imageCachedKey, false)

        if (imageCached) {
            showCachedBackground()
        } else {
            loadBackgroundImage()
        }
    }

    open fun hideWelcomeText(){
        homePageView.getMessageText().visibility = View.GONE
    }


    // ------------------------------------------------------------------
    // Listeners
    // ------------------------------------------------------------------


    open fun registerListeners() {

        val pageState = homePageView.getPageState()

        // Every callback is given this presenter, so page-state events come back into its open
        // methods.
        pageState.LoggedOutCallback = LoggedOutCallback(this)

        pageState.CardsCallback = CardsCallback(this)

        pageState.NoCardsCallback = NoCardsCallback(this)

        pageState.LoggedInCallback = ProfileOpener(this)

        pageState.TitleCallback = TitleCallback(this)


    }


    // ------------------------------------------------------------------
    // Setup logic
    // ------------------------------------------------------------------

    open fun setupHeaderLogo() {
        val pageHeader = homePageView.getPageHeader()
        // Whether a drawable named img_logo exists decides between a logo image and styled
        // app-name text. The drawable is looked up again to set it.
        val useImageLogo = "img_logo".getDrawable(pageHeader.context) != null

        if (useImageLogo) {
            pageHeader.getPageHeaderLogo().setImageDrawable(
                "img_logo".getDrawable(pageHeader.context)
            )
            pageHeader.getPageHeaderText().visibility = View.GONE
            pageHeader.getPageHeaderLogo().visibility = View.VISIBLE
        } else {
            ViewStyler.applyStyleWithContext(
                pageHeader.getPageHeaderText(),
                "homeHeaderText",
                pageHeader.context
            )
            pageHeader.getPageHeaderText().text = pageHeader.context.getString(R.string.app_name)
            pageHeader.getPageHeaderText().visibility = View.VISIBLE
            pageHeader.getPageHeaderLogo().visibility = View.GONE
        }

        ViewStyler.applyStyle(pageHeader.pageHeaderLayout, "homeHeaderBg")
        setupHeaderIcon()
    }

    open fun setWelcomeText() {
        homePageView.getMessageText().text = ResourceCache.instance.getString("tx_merciapps_welcome_text_2")
    }

    open fun applyWelcomeAlignment() {
        Timber.d("The value of alignWelcome is = $welcomeAlignment")
        // Matching is case-sensitive. For example, "RIGHT" gives END, while "right", an empty
        // value or any other text falls back to START.
        welcomeAlignment = ResourceCache.instance.getConfigValue("alignWelcomeMessage")
        val alignment = when (welcomeAlignment) {
            "LEFT" -> Gravity.START
            "RIGHT" -> Gravity.END
            "CENTER" -> Gravity.CENTER
            else -> Gravity.START
        }
        homePageView.getSubtitleText().gravity = alignment
        homePageView.getMessageText().gravity = alignment
    }

    open fun setDefaultBackground() {
        // The same bundled image also serves as the Picasso placeholder and error picture.
        homePageView.getScrollView().background =
            ContextCompat.getDrawable(context, R.drawable.img_home_bg)
    }

    open fun setTextStyles() {
        ViewStyler.applyStyleWithContext(homePageView.getSubtitleText(), "homeWelcomeText", context)
        ViewStyler.applyStyleWithContext(
            homePageView.getMessageText(),
            "homeMessageText",
            context
        )
    }

    // ------------------------------------------------------------------
    // Callbacks
    // ------------------------------------------------------------------

    open fun onError(throwable: Throwable) {
    }

    private fun applyCountryBackground(countryCode: String) {
        var finalCountryCode = countryCode

        // An empty code falls back to the session country, so a URL is still built.
        if (finalCountryCode.isEmpty()) {
            Timber.e("Unable to get country code")
            finalCountryCode = SessionState.country
        } else {
            Timber.e("Country code obtained : $finalCountryCode")
        }

        val newBackgroundUrl = buildBackgroundUrl(context, finalCountryCode)

        // Equal URLs skip the reload. For example, two country updates with "FR" load the picture
        // once.
        if (currentBackgroundUrl != newBackgroundUrl) {
            currentBackgroundUrl = newBackgroundUrl
            loadBackgroundUrl(newBackgroundUrl)
        }
    }

    open fun onDestroyView() {
    }

    // ------------------------------------------------------------------
    // Background handling
    // ------------------------------------------------------------------

    private fun refreshBackground(finalUrl: String) {
        // Nothing happens while the fragment is not attached.
        if (!fragment.isAdded) return

        // The refresh interval is in hours. A requested background that is still fresh, with a
        // known session country, is first loaded with cached set to true.
        if (
            isBackgroundRequested &&
            !isBackgroundStale(ResourceCache.instance.getConfigValue("dhpBackgroundImageRefreshInterval").toIntOrZero().toLong())
        ) {

            if (finalUrl.isNotEmpty() && SessionState.country.isNotEmpty()) {
                loadImageWithPicasso(finalUrl, true)
            }

        }

        // Any non-empty URL is then posted again with the default flags, so the fresh case above
        // posts twice.
        if (finalUrl.isNotEmpty()) {
            loadImageWithPicasso(finalUrl)
        }
        // An empty URL shows the bundled background.
        if (finalUrl.isEmpty()) {
            homePageView.getScrollView().background =
                ContextCompat.getDrawable(context, R.drawable.img_home_bg)
        }
    }

    open fun getBackgroundUrl(countryCode: String): String {
        return buildBackgroundUrl(context, countryCode)
    }

    private fun buildBackgroundUrl(context: Context, countryCode: String): String {
        val backgroundUrlTemplate = ResourceCache.instance.getConfigValue("dhpBackgroundImageUrl")
        // For example, the template ".../{COUNTRY_CODE}.jpg" with "FR" gives ".../FR.jpg". A
        // template without the token yields the same URL for every country.
        val backgroundUrl = backgroundUrlTemplate.replace("{COUNTRY_CODE}", countryCode)
        return backgroundUrl
    }

    private fun loadImageWithPicasso(url: String, cached: Boolean = false, forceRefresh: Boolean = false) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one. The task runs on a later turn of that loop.
        Handler().post(
            ImageLoadTask(
                this,
                url, cached, forceRefresh
            )
        )

    }
    // Picasso holds a target only weakly: the presenter keeps it, or a collection drops the picture.
    private var backgroundTarget: PicassoListener? = null

    /**
     * The new target replaces the previously kept one.
     */
    internal fun configurePicasso(l: RequestCreator) {
        l.placeholder(R.drawable.img_home_bg)
        l.error(R.drawable.img_home_bg)
        val target = PicassoListener(this)
        backgroundTarget = target
        l.into(target)
    }

    private fun isBackgroundStale(ttlHours: Long): Boolean {
        val now = System.currentTimeMillis()
        // A missing timestamp (-1) always counts as stale.
        val lastLoaded = AppPreferences.getPreferences().getLong("DHP_LAST_BG_REFRESH", -1L)

        return if (lastLoaded == -1L) true
        else (now - lastLoaded) > ttlHours * 60 * 60 * 1000
    }


    open fun setWelcomeMessage(message: String) {
        homePageView.getSubtitleText().text = message
    }

    open fun showCachedBackground() {
        // If either the holder or the bitmap it refers to is null, the current background is left
        // unchanged.
        SessionState.getCachedBitmap()?.get()?.let { bitmap ->
            homePageView.getScrollView().background =
                BitmapDrawable(context.resources, bitmap)
        }
    }

    // ------------------------------------------------------------------
    // Connectivity
    // ------------------------------------------------------------------

    private fun checkConnectivity(callback: (Boolean) -> Unit) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        // Without a ConnectivityManager the callback is not called at all, so no background load
        // starts.
        connectivityManager?.let { manager ->
            val networkInfo = manager.activeNetworkInfo
            // A null active network counts as disconnected.
            val isConnected = networkInfo?.isConnected == true

            if (!isConnected) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }
    open fun loadBackgroundUrl(finalUrl: String) {
        refreshBackground(finalUrl)
    }

    open fun applyCountryCode(onNext: String) {
        applyCountryBackground(onNext)
    }


    open fun onCardsChanged(type: String, cards: Any?) {
        if (cards != null) {
            // The list is treated as CustomCardObject elements without checking each element. A
            // null value leaves the current cards in place.
            showCustomCards(cards as List<CustomCardObject>)
        }
    }

    open fun showCustomCards(cards: List<CustomCardObject>) {

        val cardViews = createCards(cards)

        // The old pager and indicator are removed on every call, so an empty list clears the
        // carousel.
        homePageView.getContainerLayout().removeAllViews()

        if (cardViews.isNotEmpty()) {

            // The pager takes focus; the indicator below it is made non-focusable.
            val viewPager = WrapContentViewPager(context).apply {
                adapter = CardPagerAdapter(cardViews)
                setPageTransformer(true, DepthPageTransformer())
                isFocusable = true
                isFocusableInTouchMode = true

            }

            val indicatorLayout = createIndicatorLayout(viewPager)

            indicatorLayout.isFocusable = false
            indicatorLayout.isFocusableInTouchMode = false


            homePageView.getContainerLayout().addView(viewPager)
            homePageView.getContainerLayout().addView(indicatorLayout)

            // Cards are wired to scrolling only after both views are in the container.
            setupCards(cardViews, viewPager)
        }
    }

    open fun createIndicatorLayout(viewPager: WrapContentViewPager): LinearLayout {

        val linearLayout = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        val pageIndicatorView = PageIndicatorView(context).apply {
            setViewPager(viewPager)
            setPadding(10)
            styleIndicator(this)
            setAnimationType(AnimationType.THIN_WORM)
        }

        linearLayout.addView(pageIndicatorView)

        return linearLayout
    }

    open fun styleIndicator(pageIndicatorView: PageIndicatorView) {
        // Color.parseColor throws IllegalArgumentException for an unparsable value, which switches
        // to the color23/color3 pair. If those also fail, the exception propagates.
        try {
            pageIndicatorView.setSelectedColor(
                Color.parseColor(StyleKit.helper.getColorHex("sliderActiveState"))
            )
            pageIndicatorView.setUnselectedColor(
                Color.parseColor(StyleKit.helper.getColorHex("sliderInactiveState"))
            )
        } catch (e: IllegalArgumentException) {
            pageIndicatorView.setSelectedColor(
                Color.parseColor(StyleKit.helper.getColorHex("color23"))
            )
            pageIndicatorView.setUnselectedColor(
                Color.parseColor(StyleKit.helper.getColorHex("color3"))
            )
        }
    }

    private fun setupCards(cards: List<CustomCardView>, viewPager: WrapContentViewPager) {
        injectCards(cards, viewPager)
        if (ResourceCache.instance.getConfigValue("enableStaticCardScroll").toBoolean()) {

            // The timer-driven scroll is still gated by the same flag inside scheduleAutoScroll.
            startAutoScroll(viewPager)
        } else {
            startAutoScroll(viewPager)
        }
    }

    private fun startAutoScroll(viewPager: WrapContentViewPager) {
        val pageChangeListener = PageChangeListener()
        viewPager.addOnPageChangeListener(pageChangeListener)
        // Posting to the pager defers AutoScrollStarter until the pager's message queue runs,
        // after it has been added to the container.
        viewPager.post(AutoScrollStarter(pageChangeListener, viewPager))
    }

    open fun createCards(cards: List<CustomCardObject>): List<CustomCardView> {
        val cardViews = mutableListOf<CustomCardView>()

        cards.forEach { record ->
            val customCardView = CustomCardView(context, null).apply {
                title.text = record.customCardTitle
                description.text = record.customCardDescription

                /**
                 * A null name or a missing resource keeps the card's default image.
                 */
                val drawable = record.customCardImageDrawableName?.getDrawable(context)
                if (drawable != null) {
                    image.setImageDrawable(drawable)
                }

                actionButton.text = record.customCardActionText
                actionButton.setOnClickListener(CardActionClickListener(record, this@HomePagePresenter, cardViews))
            }

            cardViews.add(customCardView)
        }

        return cardViews
    }


    internal fun applyLocationChoice(isLocationDenied: Boolean) {
        val defaultBackgroundUrl = buildBackgroundUrl(context, SessionState.country)

        // Branch order sets priority: an explicit denial comes first, then a granted permission,
        // then a stored denial flag, then a prompt. The prompt needs permission state 1 and a
        // stale background. Otherwise the session-country URL is loaded.
        when {
            isLocationDenied -> {
                if (defaultBackgroundUrl.isNotEmpty()) {
                    // This forces a refresh of the session-country picture, or uses the bundled
                    // one when no template is set.
                    loadImageWithPicasso(defaultBackgroundUrl, false,true)
                } else {
                    setDefaultBackground()
                }
            }

            PermissionChecker.INSTANCE.hasLocationPermission(context) -> {
                onLocationGranted()
            }

            AppPreferences.getPreferences()
                .getBoolean("LOCATION_PERMISSION_DENIED", false) -> {
                onLocationDenied()
            }

            PermissionChecker.INSTANCE.permissionState(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION,
                0
            ) == 1 &&
                    isBackgroundStale(
                        ResourceCache.instance
                            .getConfigValue("dhpBackgroundImageRefreshInterval")
                            .toIntOrZero()
                            .toLong()
                    ) -> {

                // The dialog is shown only while the fragment is attached.
                if (fragment.isAdded) {
                    requestLocationPermission()
                }
            }

            else -> {
                loadBackgroundUrl(defaultBackgroundUrl)
            }
        }
    }

    open fun onSubscribe(d: Disposable) {
        this.disposable = d
    }
    fun injectCards(cards: List<*>, viewPager: WrapContentViewPager) {
        val handler = Handler()
        cardsInjector = createCardsInjector(cards, viewPager)
        // With zero or one card no timer is armed, but the injector is still stored.
        if (cards.size > 1) {
            scheduleAutoScroll(handler)
        }
    }
    private fun createCardsInjector(cards: List<*>, viewPager: WrapContentViewPager): Runnable {
        return CardAutoScroller(cards, viewPager, null)
    }

    internal fun scheduleAutoScroll(handler: Handler) {
        // The value is seconds, so 5 gives a 5000 ms delay. It is parsed only when scrolling is
        // on.
        if (java.lang.Boolean.parseBoolean(ResourceCache.instance.getConfigValue("enableStaticCardScroll"))) {
            // toLong throws NumberFormatException for a non-numeric value. For example, 5 gives a
            // 5000 ms delay.
            val autoScrollInterval = ResourceCache.instance.getConfigValue("staticCardAutoScrollRefreshInterval").toLong()

            // Cancelling first leaves at most one pending task after repeated card updates.
            autoScrollTimer?.cancel()
            autoScrollTimer = Timer()
            // The delay is one-shot, and the task runs on the Timer's own thread, carrying the
            // handler created on the calling thread.
            autoScrollTimer?.schedule(AutoScrollTask(this, handler), autoScrollInterval * 1000)
        }
    }
}
