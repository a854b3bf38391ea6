/*
 * Each tile is a one-line subclass whose onClick takes one of three routes. open adds a page
 * fragment, openWebProfile starts a token load behind a loading dialog, and redeem calls a static
 * helper of the activity. The base class holds the activity all three routes work against. The
 * passenger is read when the tile is tapped, so a page sees the profile as it stands at that
 * moment.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.resources.cache.ResourceCache
import app.startup.AppInitializer
import c.a.a.F.constants.LoadingDialog
import com.dalrotia.mercimdp.dispatch.ViewProfileCallback

/**
 * The View Profile tiles. A tile with a page opens it over the profile, with the shown passenger
 * under "PROFILE_DATA"; back returns to the profile. Redeem opens the award search as the redeem
 * button does; account information and vouchers have no native page and open the web profile
 * with the member's access token, as the profile icon's token flow (AppUtils.openViewProfile) does.
 * (The Java pages' Companion.newInstance(null) is their no-argument constructor with no listener.)
 */
abstract class ProfileTileClickListener(val activity: ViewProfileActivity, val arrowDrawable: Drawable?) :
    View.OnClickListener {

    /**
     * The fragment is added over android.R.id.content rather than replacing it, so the profile
     * stays beneath and shows again when the entry is popped. The class's simple name serves as
     * both tag and back-stack name, so two taps on one tile stack two pages under the same name.
     */
    protected fun open(page: Fragment) {
        // Any arguments the page's factory set are replaced by this bundle, which holds only
        // PROFILE_DATA.
        page.arguments = bundleOf("PROFILE_DATA" to ViewProfileActivity.getProfile(activity))
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, page, page.javaClass.simpleName)
            .addToBackStack(page.javaClass.simpleName)
            .commit()
    }

    /**
     * The loader is shown before the request starts. It is then handed to ViewProfileCallback
     * together with the activity and the translated title, so the callback receives the dialog
     * already open.
     */
    protected fun openWebProfile(titleKey: String) {
        val loader = LoadingDialog(activity)
        loader.show(ResourceCache.instance.getLabel("tx_merciapps_loading_profile"))
        AppInitializer.getInstance().loginService.loadProfileToken(
            ViewProfileCallback(loader, activity, ResourceCache.instance.getTranslation(titleKey)))
    }
}

class PersonalInformationTileClickListener(activity: ViewProfileActivity, arrowDrawable: Drawable?) :
    ProfileTileClickListener(activity, arrowDrawable) {
    /**
     * Each of these listeners opens a new page instance on every tap.
     */
    override fun onClick(view: View?) = open(PersonalInformationFragment.newInstance())
}

class ContactDetailsTileClickListener(activity: ViewProfileActivity, arrowDrawable: Drawable?) :
    ProfileTileClickListener(activity, arrowDrawable) {
    override fun onClick(view: View?) = open(ContactDetailsFragment.newInstance())
}

class PreferencesTileClickListener(activity: ViewProfileActivity, arrowDrawable: Drawable?) :
    ProfileTileClickListener(activity, arrowDrawable) {
    override fun onClick(view: View?) = open(PreferencesFragment())
}

class PassportDetailsTileClickListener(activity: ViewProfileActivity, arrowDrawable: Drawable?) :
    ProfileTileClickListener(activity, arrowDrawable) {
    override fun onClick(view: View?) = open(PassportDetailsFragment())
}

class TravelCompanionsTileClickListener(activity: ViewProfileActivity, arrowDrawable: Drawable?) :
    ProfileTileClickListener(activity, arrowDrawable) {
    override fun onClick(view: View?) = open(TravelCompanionsFragment())
}

class MilesActivitiesTileClickListener(activity: ViewProfileActivity, arrowDrawable: Drawable?) :
    ProfileTileClickListener(activity, arrowDrawable) {
    override fun onClick(view: View?) = open(MilesStatementFragment.create())
}

class ClaimMissingMilesTileClickListener(activity: ViewProfileActivity, arrowDrawable: Drawable?) :
    ProfileTileClickListener(activity, arrowDrawable) {
    override fun onClick(view: View?) = open(RetroClaimMilesFragment.newInstance())
}

class RedeemMilesTileClickListener(activity: ViewProfileActivity, arrowDrawable: Drawable?) :
    ProfileTileClickListener(activity, arrowDrawable) {
    /**
     * No fragment is added here, and no PROFILE_DATA is passed. The activity's static helper
     * starts the search with only the activity.
     */
    override fun onClick(view: View?) = ViewProfileActivity.openMilesSearchOf(activity)
}

class AccountInformationTileClickListener(activity: ViewProfileActivity, arrowDrawable: Drawable?) :
    ProfileTileClickListener(activity, arrowDrawable) {
    /**
     * The key is resolved with getTranslation as the title passed to the callback. The loader
     * text, by contrast, comes from getLabel.
     */
    override fun onClick(view: View?) = openWebProfile("tx_merciapps_loyalty_account_information")
}

class VouchersTileClickListener(activity: ViewProfileActivity, arrowDrawable: Drawable?) :
    ProfileTileClickListener(activity, arrowDrawable) {
    override fun onClick(view: View?) = openWebProfile("tx_merciapps_loyalty_vouchers")
}
