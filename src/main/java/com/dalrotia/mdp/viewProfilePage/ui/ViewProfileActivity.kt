package com.dalrotia.mdp.viewProfilePage.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.dalrotia.mercimdp.activities.BaseActivity
import app.resources.cache.ResourceCache
import timber.log.Timber
import ui.style.ViewStyler
import app.util.DimensionUtils
import app.util.DrawableLoader
import app.util.IconBinder
import app.util.getDrawable
import app.util.toBoolean
import c.a.a.F.constants.LoadingDialog
import app.navigation.Navigator
import app.shared.core.profile.R
import app.claim.view.ValidationCallbacks
import app.claim.presenter.ClaimListPresenter
import app.loyalty.service.ExpiringPointsService
import app.store.appStore
import app.booking.request.DxUrlBuilder
import app.miles.model.PassengerObject
import app.search.model.SearchData
import app.common.core.navigation.event.action.ActivityNavigationEvent
import app.res.BackgroundDrawable
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox
import com.dalrotia.mdp.uikit.milesbox.MilesBox
import com.dalrotia.mdp.uikit.profiletile.ProfileTile
import com.google.android.material.appbar.AppBarLayout
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Profile screen with a collapsing header.
 * Displays user profile information, miles summary, and navigation tiles.
 */
class ViewProfileActivity : BaseActivity() {

    private lateinit var localContext: Context
    private lateinit var loyaltyCard: LinearLayout
    private var progressDialog: LoadingDialog? = null
    private var profile: PassengerObject? = null
    private var offsetListener: AppBarOffsetListener? = null
    
    private lateinit var expiringTierMilesWorkerInterface: ValidationCallbacks
    private lateinit var profileService: ClaimListPresenter

    /**
     * Back goes through Navigator with the default transition. super is not called, so the
     * platform's own back handling does not run.
     */
    override fun onBackPressed() {
        // A detail page opened from a tile goes back to the profile.
        if (supportFragmentManager.popBackStackImmediate()) return
        navigateBack()
    }

    @SuppressLint("SetTextI18n")
    private fun setupToolbar() {
        val toolbarText = findViewById<TextView>(R.id.toolbarText)
        ViewStyler.applyStyle(toolbarText, "headerText", localContext)

        // Listen for AppBar offset changes.
        val appBarLayout = findViewById<AppBarLayout>(R.id.mainAppbar)
        if (offsetListener == null) {
            offsetListener = AppBarOffsetListener(
                this
            )
            appBarLayout.addOnOffsetChangedListener(offsetListener)
        }
    }

    private fun navigateBack() {
        Navigator.navigate(Navigator.buildStack(), this)
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
    }

    private fun fetchExpiringMiles(membershipId: String) {
        expiringTierMilesWorkerInterface.validateField(
            membershipId,
            ExpiringMilesCallback(
                this
            ))
    }

    private fun bindProfileService() {
        profileService.setClaimsHandler(
            PassengerDataInitializer
                (
                this
            ) as (List<PassengerObject>) -> Unit)

        profileService.setSuccessCallback(
            ShowLoadingAction
                (
                this
            ) as () -> Unit)

        profileService.setErrorCallback(
            HideLoadingAction(
            this
        ) as () -> Unit)
    }

    /**
     * Configures all tile interactions with appropriate event handlers.
     */
    private fun setupTiles() {
        // Loaded once and handed to every visible tile and its click listener.
        val arrowDrawable = DrawableLoader.load(this, R.drawable.img_nav_arrow)

        // A tile keeps its layout visibility unless its config flag converts to true. Only then is
        // it made visible and given a click handler.
        fun shouldShowSection(configKey: String): Boolean {
            val value = ResourceCache.instance.getConfigValue(configKey)
            return value.toBoolean()
        }

        if (shouldShowSection("enablePersonalDetail")) {
            setupPersonalInformationTile(arrowDrawable)
        }

        if (shouldShowSection("appsShowContactSection")) {
            setupContactDetailsTile(arrowDrawable)
        }

        if (shouldShowSection("appsShowPreferencesSection")) {
            setupPreferencesTile(arrowDrawable)
        }

        if (shouldShowSection("appsShowPassportSection")) {
            setupPassportDetailsTile(arrowDrawable)
        }

        if (shouldShowSection("appsShowTravelCompanionSection")) {
            setupTravelCompanionsTile(arrowDrawable)
        }

        if (shouldShowSection("appsShowAccountInformationSection")) {
            setupAccountInformationTile(arrowDrawable)
        }

        if (shouldShowSection("appsShowMilesActivitySection")) {
            setupMilesActivitiesTile(arrowDrawable)
        }

        if (shouldShowSection("appsShowClaimMissingMilesSection")) {
            setupClaimMissingMilesTile(arrowDrawable)
        }

        if (shouldShowSection("appsShowRedeemMilesSection")) {
            setupRedeemMilesTile(arrowDrawable)
        }

        if (shouldShowSection("appsShowVoucherSection")) {
            setupVouchersTile(arrowDrawable)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindProfile() {
        // Fetch expiring miles information using membership ID
        profile?.freqNumber?.let { membershipId ->
            fetchExpiringMiles(membershipId)
        }

        // Setup profile banner (loyalty card or imagery)
        setupProfileBanner()

        // Populate miles information box if data available
        setupMilesBox()

        // Initialize redeem button functionality
        setupRedeemButton()

        // Configure navigation tiles based on configuration flags
        setupTiles()

        // Style and configure logout button
        val logoutButton = findViewById<ActionButton>(R.id.logoutButton)
        logoutButton.setBackground(BackgroundDrawable("btnSecondaryBorder", 4, "btnSecondaryBg"))
        ViewStyler.applyStyle(logoutButton, "btnSecondaryText", logoutButton.context)
        logoutButton.text = ResourceCache.instance.getTranslation("tx_merciapps_label_logout")
        logoutButton.setOnClickListener(LogoutClickListener(
            this,
        ))

        // Style the toolbar navigation icon
        IconBinder.bind(
            findViewById<ImageView>(R.id.toolbarNavIcon),
            localContext,
        )
        findViewById<ImageView>(R.id.toolbarNavIcon).setOnClickListener(LoginClickListener(
            this
        ))

        // Display user's full name with theme styling
        findViewById<TextView>(R.id.name).apply {
            text = "${profile?.firstName} ${profile?.lastName}"
            ViewStyler.applyStyle(this, "profileTitle1", localContext)
        }

        // Display user's email with theme styling
        findViewById<TextView>(R.id.email).apply {
            text = profile?.emailId
            ViewStyler.applyStyle(this, "profileContent1", localContext)
        }

        // Bordered background for the edit action.
        val paddedDrawable = BackgroundDrawable("customBtnBorder", 1, "customBtnBg", "color12", "TR,TL,BR,BL").apply {
            setCornerRadius(2f)
            setBorderWidth(2f)
        }

        val editProfileUrl = ResourceCache.instance.getConfigValue("editProfileUrl")

        // Configure profile edit link in toolbar
        if (!editProfileUrl.isBlank()) {
            findViewById<TextView>(R.id.toolbarEndAction).also { button ->
                button.text = ResourceCache.instance.getTranslation("tx_merciapps_edit")
                button.setBackground(paddedDrawable)

                // Apply theme styling to edit button
                ViewStyler.applyStyle(button, "customBtnText", localContext)

                // Handle edit button clicks
                button.setOnClickListener(EditProfileClickListener(
                    button,
                ))
            }
        }

        setupToolbar()
    }

    /**
     * Sets up and configures the redeem button in the expiring miles section.
     */
    private fun setupRedeemButton() {
        val expiringBox = findViewById<ExpiringMilesBox>(R.id.expiringMilesBox)

        expiringBox.redeemButton.apply {
            text = ResourceCache.instance.getTranslation("tx_merci_loyalty_sidebar_redeem")
            setOnClickListener(ProfileActionClickListener(
                this@ViewProfileActivity
            )
            )
        }
    }

    /**
     * Initializes the profile banner section, showing either a loyalty card
     * with user information or a hero image, or hides the section entirely
     * depending on available data.
     */
    @SuppressLint("SetTextI18n")
    private fun setupProfileBanner() {
        // Early exit if required data is missing or feature is disabled
        val isProfileBannerEnabled = ResourceCache.instance.getConfigValue("appsShowProfileBanner").toBoolean()
        // The banner needs both a tier level and the config flag. If either is missing, the header
        // space and the (empty) loyalty card are removed.
        if (profile?.freqLevel == null || !isProfileBannerEnabled) {
            findViewById<Space>(R.id.headerSpace).apply {
                visibility = View.GONE
            }
            loyaltyCard.visibility = View.GONE
            return
        }

        // Check for dynamic loyalty card background from configuration
        val dynamicLoyaltyCardUrl = DxUrlBuilder.INSTANCE.readConfigValue(localContext, "MC_PROFILE_IMG_URL")

        // Try to load dynamic image first, fall back to static drawable if needed
        when {
            // Use dynamic image URL if configured
            !dynamicLoyaltyCardUrl.isNullOrEmpty() -> {
                val freqLevel = profile?.freqLevel?.lowercase(Locale.ROOT)
                // The level is lowercased and appended to the configured prefix, so level "GOLD"
                // gives "<prefix>gold.png".
                loadProfileImage("${dynamicLoyaltyCardUrl}${freqLevel}.png")

                // Populate loyalty card with user information
                findViewById<TextView>(R.id.cardName).apply {
                    text = "${profile?.firstName} ${profile?.lastName}"
                    ViewStyler.applyStyle(this, "loyaltyCardTitle", this.context)
                }
                findViewById<TextView>(R.id.cardFreqFlyerNumber).apply {
                    val freqAirline = profile?.freqAirline ?: "-"
                    val freqNumber = profile?.freqNumber ?: "-"
                    // A missing airline or number each falls back to "-". For example, the text is
                    // "- 12345" when only the number is known.
                    text = "$freqAirline $freqNumber"
                    ViewStyler.applyStyle(this, "loyaltyCardContent", this.context)
                }
            }

            // Fall back to static drawable if no dynamic image is available
            else -> {
                // Construct drawable name following convention: img_loyalty_card_[level]
                val freqLevel = profile?.freqLevel?.lowercase(Locale.ROOT)
                // Uses the same lowercasing as the URL path, so "GOLD" gives
                // "img_loyalty_card_gold".
                val drawableName = "img_loyalty_card_${freqLevel}"
                val drawableId = drawableName.getDrawable(localContext)

                // Use static loyalty card design if available for member's level
                if (drawableId != null) {
                    findViewById<LinearLayout>(R.id.profileLoyaltyCard).apply {
                        visibility = View.VISIBLE
                        background = drawableId
                    }

                    // Populate loyalty card with user information
                    findViewById<TextView>(R.id.cardName).apply {
                        text = "${profile?.firstName} ${profile?.lastName}"
                        ViewStyler.applyStyle(this, "loyaltyCardTitle", this.context)
                    }
                    findViewById<TextView>(R.id.cardFreqFlyerNumber).apply {
                        val freqAirline = profile?.freqAirline ?: "-"
                        val freqNumber = profile?.freqNumber ?: "-"
                        text = "$freqAirline $freqNumber"
                        ViewStyler.applyStyle(this, "loyaltyCardContent", this.context)
                    }
                }

                // Otherwise completely hide the profile banner section
                else {
                    findViewById<Space>(R.id.headerSpace).apply {
                        visibility = View.GONE
                    }
                    loyaltyCard.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reads the loyalty card's visibility, so it must run after setupProfileBanner, which is what
     * can make that card visible. bindProfile keeps that order.
     */
    private fun setupMilesBox() {
        val freqLevelName = profile?.freqLevelName
        val freqMiles = profile?.freqMiles
        var collapsingToolbarLayoutHeight = 225
        // Either a tier name or a miles balance is enough to show the box, and the missing one is
        // shown as "-". The box is hidden and the header shrunk only when both are null or empty.
        val eliteUser = !freqLevelName.isNullOrEmpty() || !freqMiles.isNullOrEmpty()

        // If neither tier nor miles data is available, hide miles box and adjust layout dimensions
        if (!eliteUser) {
            val milesBox = findViewById<MilesBox>(R.id.milesBox)
            milesBox.visibility = View.GONE
            // The casts below assume the scroll view and the app bar sit directly in a
            // CoordinatorLayout. If a lookup or cast fails, the error is logged and the header
            // keeps the size the layout gives it.
            try {
                val loyaltyCardVisility = findViewById<LinearLayout>(R.id.profileLoyaltyCard).visibility
                // If no profile card visible, set the collapsing header height to fit the layout
                if (loyaltyCardVisility != View.VISIBLE) {
                    val nestedScrollViewLayoutParams = findViewById<NestedScrollView>(R.id.mainScroll).layoutParams as CoordinatorLayout.LayoutParams
                    val behavior = nestedScrollViewLayoutParams.behavior as AppBarLayout.ScrollingViewBehavior?
                    behavior?.overlayTop = 0

                    val appBarLayoutParams = findViewById<AppBarLayout>(R.id.mainAppbar).layoutParams as CoordinatorLayout.LayoutParams
                    // 225 is a dp value and is converted to pixels through dpToPx before it
                    // becomes the app bar height.
                    appBarLayoutParams.height = DimensionUtils.dpToPx(collapsingToolbarLayoutHeight).toInt()

                    val linearLayoutParams =
                        findViewById<LinearLayout>(R.id.collapsibleContent).layoutParams as LinearLayout.LayoutParams
                    // All margins on the collapsible content are cleared so it fits the shorter
                    // header.
                    linearLayoutParams.setMargins(0, 0, 0,0)
                }
            } catch (e: Exception) {
                Timber.e(e.toString())
            }
        }

        else {
            findViewById<MilesBox>(R.id.milesBox).apply {
                tierHeader.text = ResourceCache.instance.getTranslation("tx_merciapps_tier")
                milesHeader.text = ResourceCache.instance.getTranslation("tx_merciapps_total_miles")

                // Set tier name
                tierValue.text = profile?.freqLevelName ?: "-"

                // Set total miles balance
                milesValue.text = profile?.freqMiles ?: "-"
            }
        }
    }

    private fun openMilesSearch() {
        Navigator.navigate(Navigator.buildStack(), this)
        val milesSearchData = SearchData(
            isAward = true
        )

        val navigationEvent = ActivityNavigationEvent(
            source = ViewProfileActivity::class.java.simpleName,
            type = "MILES_SEARCH",
            activity = WeakReference(this),
            bundle = bundleOf("milesSearchData" to milesSearchData)
        )
        appStore.dispatch(navigationEvent)
    }

    /**
     * Configures the profile activity UI components and interactive elements.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be inflated before any findViewById call in this method.
        setContentView(R.layout.layout_mdp_view_profile_parallax)
        profileService = ClaimListPresenter()
        loyaltyCard = findViewById(R.id.profileLoyaltyCard)
        // The request of this route's screen names this activity, so the pop of its route (logout,
        // back: Router.handleBack) reaches it and it finishes, leaving the screen below.
        Navigator.navigate(Navigator.getStack(), this)

        // Use the layout's toolbar as action bar
        setSupportActionBar(findViewById<Toolbar>(R.id.mainToolbar))
        // Must be assigned before ExpiringPointsService below and before any setup that reads it.
        // Reading a lateinit property earlier throws UninitializedPropertyAccessException.
        localContext = this
        supportActionBar?.setDisplayShowTitleEnabled(false)
        progressDialog = LoadingDialog(this)
        expiringTierMilesWorkerInterface = ExpiringPointsService(localContext)
        bindProfileService()
    }

    /**
     * Lifecycle callback when activity becomes visible.
     */
    override fun onStart() {
        super.onStart()
        // Start and stop are paired across onStart and onStop, so the service runs only while the
        // screen is visible. The profile cache is reinitialised each time the screen becomes
        // visible again.
        profileService.start()
        profileService.initUserProfilesCache()
    }

    /**
     * Lifecycle callback when activity is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        profileService.stop()
        progressDialog?.dismiss()
    }

    private fun showProgress() {
        progressDialog?.show(ResourceCache.instance.getTranslation("tx_ssci_loading_processing"))
    }

    /**
     * Sets up the Preferences tile and its click behavior.
     */
    private fun setupPreferencesTile(arrowDrawable: Drawable?) {
        findViewById<ProfileTile>(R.id.preferencesTile).apply {
            visibility = View.VISIBLE
            
            // Set button title from resource bundle
            title.text = ResourceCache.instance.getTranslation("tx_merci_loyalty_passport_title")
            
            // Set navigation arrow icon
            caret.setImageDrawable(arrowDrawable)
            
            // Set icon for preferences section
            icon.setImageDrawable(
                DrawableLoader.load(
                    this@ViewProfileActivity, 
                    R.drawable.img_profile_preferences
                )
            )

            setOnClickListener(PreferencesTileClickListener(
                activity = this@ViewProfileActivity,
                arrowDrawable = arrowDrawable,
            ))
        }
    }

    /**
     * Sets up the Redeem Miles tile and its click behavior.
     */
    private fun setupRedeemMilesTile(arrowDrawable: Drawable?) {
        findViewById<ProfileTile>(R.id.redeemMilesTile).apply {
            visibility = View.VISIBLE

            // Set button title from resource bundle
            title.text = ResourceCache.instance.getTranslation("tx_merciapps_loyalty_redeem_miles")

            // Set navigation arrow icon
            caret.setImageDrawable(arrowDrawable)

            // Set icon for redeem miles section
            icon.setImageDrawable(
                DrawableLoader.load(
                    this@ViewProfileActivity,
                    R.drawable.img_profile_redeem_miles
                )
            )

            setOnClickListener(RedeemMilesTileClickListener(
                activity = this@ViewProfileActivity,
                arrowDrawable = arrowDrawable
            ))
        }
    }

    /**
     * Sets up the Vouchers tile and its click behavior.
     */
    private fun setupVouchersTile(arrowDrawable: Drawable?) {
        findViewById<ProfileTile>(R.id.vouchersTile).apply {
            visibility = View.VISIBLE

            // Set button title from resource bundle
            title.text = ResourceCache.instance.getTranslation("tx_merciapps_loyalty_vouchers")

            // Set navigation arrow icon
            caret.setImageDrawable(arrowDrawable)

            // Set icon for vouchers section
            icon.setImageDrawable(
                DrawableLoader.load(
                    this@ViewProfileActivity,
                    R.drawable.img_profile_voucher
                )
            )

            setOnClickListener(VouchersTileClickListener(
                activity = this@ViewProfileActivity,
                arrowDrawable = arrowDrawable,
            ))
        }
    }

    /**
     * Sets up the Claim Missing Miles tile and its click behavior.
     */
    private fun setupClaimMissingMilesTile(arrowDrawable: Drawable?) {
        findViewById<ProfileTile>(R.id.claimMissingMilesTile).apply {
            visibility = View.VISIBLE
            
            // Set button title from resource bundle
            title.text = ResourceCache.instance.getTranslation("tx_merciapps_loyalty_claim_missing_miles")
            
            // Set navigation arrow icon 
            caret.setImageDrawable(arrowDrawable)
            
            // Set icon for claim missing miles section
            icon.setImageDrawable(
                DrawableLoader.load(
                    this@ViewProfileActivity, 
                    R.drawable.img_profile_claim_miles
                )
            )

            setOnClickListener(ClaimMissingMilesTileClickListener(
                activity = this@ViewProfileActivity,
                arrowDrawable = arrowDrawable,
            ))
        }
    }

    /**
     * Sets up the Travel Companions tile and its click behavior.
     */
    private fun setupTravelCompanionsTile(arrowDrawable: Drawable?) {
        findViewById<ProfileTile>(R.id.travelCompanionsTile).apply {
            visibility = View.VISIBLE
            
            // Set button title from resource bundle
            title.text = ResourceCache.instance.getTranslation("tx_merciapps_travel_companion")
            
            // Set navigation arrow icon 
            caret.setImageDrawable(arrowDrawable)
            
            // Set icon for travel companions section
            icon.setImageDrawable(
                DrawableLoader.load(
                    this@ViewProfileActivity, 
                    R.drawable.img_profile_travel_companions
                )
            )

            setOnClickListener(TravelCompanionsTileClickListener(
                activity = this@ViewProfileActivity,
                arrowDrawable = arrowDrawable
            ))
        }
    }

    /**
     * Sets up the Contact Details tile and its click behavior.
     */
    private fun setupContactDetailsTile(arrowDrawable: Drawable?) {
        findViewById<ProfileTile>(R.id.contactDetailsTile).apply {
            visibility = View.VISIBLE
            
            // Set button title from resource bundle
            title.text = ResourceCache.instance.getTranslation("tx_merciapps_contact_details")
            
            // Set navigation arrow icon 
            caret.setImageDrawable(arrowDrawable)
            
            // Set icon for contact details section
            icon.setImageDrawable(
                DrawableLoader.load(
                    this@ViewProfileActivity, 
                    R.drawable.img_profile_contact_details
                )
            )

            // Handle contact details click events
            setOnClickListener(ContactDetailsTileClickListener(
                activity = this@ViewProfileActivity,
                arrowDrawable = arrowDrawable
            ))
        }
    }

    /**
     * Sets up the Miles Activities tile and its click behavior.
     */
    private fun setupMilesActivitiesTile(arrowDrawable: Drawable?) {
        findViewById<ProfileTile>(R.id.milesActivitiesTile).apply {
            visibility = View.VISIBLE
            
            // Set button title from resource bundle
            title.text = ResourceCache.instance.getTranslation("tx_merciapps_loyalty_miles_activities")
            
            // Set navigation arrow icon 
            caret.setImageDrawable(arrowDrawable)
            
            // Set icon for miles activities section
            icon.setImageDrawable(
                DrawableLoader.load(
                    this@ViewProfileActivity, 
                    R.drawable.img_profile_miles
                )
            )

            setOnClickListener(MilesActivitiesTileClickListener(
                activity = this@ViewProfileActivity,
                arrowDrawable = arrowDrawable,
            ))
        }
    }

    /**
     * Sets up the Passport Details tile and its click behavior.
     */
    private fun setupPassportDetailsTile(arrowDrawable: Drawable?) {
        // Get the passport details tile from layout
        findViewById<ProfileTile>(R.id.passportDetailsTile).apply {
            visibility = View.VISIBLE
            
            // Set button title from resource bundle
            title.text = ResourceCache.instance.getTranslation("tx_merciapps_passport_details")
            
            // Set navigation arrow icon
            caret.setImageDrawable(arrowDrawable)
            
            // Set passport icon for passport details section
            icon.setImageDrawable(
                DrawableLoader.load(
                    this@ViewProfileActivity, 
                    R.drawable.img_profile_passport_details
                )
            )

            // Handle passport details click events
            setOnClickListener(PassportDetailsTileClickListener(
                activity = this@ViewProfileActivity,
                arrowDrawable = arrowDrawable,
            ))
        }
    }

    /**
     * Sets up the Personal Information tile and its click behavior.
     */
    private fun setupPersonalInformationTile(arrowDrawable: Drawable?) {
        findViewById<ProfileTile>(R.id.personalInformationTile).apply {
            visibility = View.VISIBLE
            
            // Set button title from resource bundle
            title.text = ResourceCache.instance.getTranslation("tx_merciapps_personal_information")
            
            // Set navigation arrow icon
            caret.setImageDrawable(arrowDrawable)
            
            // Set profile icon for personal information section
            icon.setImageDrawable(
                DrawableLoader.load(
                    this@ViewProfileActivity, 
                    R.drawable.img_profile_personal_info
                )
            )

            // Handle personal information click events
            setOnClickListener(PersonalInformationTileClickListener(
                activity = this@ViewProfileActivity,
                arrowDrawable = arrowDrawable,
            ))
        }
    }

    /**
     * Sets up the Account Information tile and its click behavior.
     */
    private fun setupAccountInformationTile(arrowDrawable: Drawable?) {
        findViewById<ProfileTile>(R.id.accountInformationTile).apply {
            visibility = View.VISIBLE
            
            // Set button title from resource bundle
            title.text = ResourceCache.instance.getTranslation("tx_merciapps_loyalty_account_information")
            
            // Set navigation arrow icon 
            caret.setImageDrawable(arrowDrawable)
            
            // Set account icon for account information section
            icon.setImageDrawable(
                DrawableLoader.load(
                    this@ViewProfileActivity, 
                    R.drawable.img_profile_account_info
                )
            )

            setOnClickListener(AccountInformationTileClickListener(
                activity = this@ViewProfileActivity,
                arrowDrawable = arrowDrawable
            ))
        }
    }

    /**
     * Posts loading of the loyalty card image from the provided URL.
     */
    private fun loadProfileImage(imageUrl: String) {
        // A Handler built without a Looper uses the calling thread's. The image task therefore
        // runs after the current bindProfile pass returns, not inside it.
        Handler().post(
            LoadLoyaltyImageTask(
                this,
                imageUrl
            )
        )
    }

    /**
     * Expects at least one profile, because an empty list makes result[0] throw
     * IndexOutOfBoundsException. Only the first entry is bound, and each call rebinds the whole
     * screen from it.
     */
    private fun onProfilesLoaded(result: List<PassengerObject>) {
        val userData = result[0]
        profile = userData
        bindProfile()
    }

    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    fun findCachedView(id: Int): View? = findViewById(id)

    /** Static forms of the private members, for the same-package Java listeners. */
    companion object {
        @JvmStatic fun getProfile(activity: ViewProfileActivity) = activity.profile
        @JvmStatic fun getLocalContext(activity: ViewProfileActivity) = activity.localContext
        @JvmStatic fun getLoyaltyCard(activity: ViewProfileActivity) = activity.loyaltyCard
        @JvmStatic fun navigateBackOf(activity: ViewProfileActivity) = activity.navigateBack()
        @JvmStatic fun openMilesSearchOf(activity: ViewProfileActivity) = activity.openMilesSearch()
        @JvmStatic fun showLoadingDialogOf(activity: ViewProfileActivity) = activity.showProgress()
        @JvmStatic fun hideLoadingDialogOf(activity: ViewProfileActivity) = activity.dismissProgress()
        @JvmStatic fun initializePageWithPassengerDataOf(activity: ViewProfileActivity, result: List<PassengerObject>) =
            activity.onProfilesLoaded(result)
    }
}
