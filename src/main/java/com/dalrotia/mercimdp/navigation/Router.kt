/*
 * Maps route names to screens and returns a navigator object for each one. createRoute matches the
 * route string and calls a show or open method. While that method builds its navigator, it either
 * replaces a fragment in the activity recorded for the route or starts an activity. Route data
 * comes from Navigator.lookup(currentRoute), whose request carries a weak activity reference and a
 * params map that may hold "bundle", "properties", "intent" or "function" entries. Fragments are
 * passed the Router as their StringCallback, and handleBack reads the same lookup to decide what
 * the recorded activity shows.
 */
package com.dalrotia.mercimdp.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dalrotia.mercimdp.activities.BaseActivity
import app.boardingpass.fragment.BoardingPassFragment
import com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage.BoardingPassActivity
import app.checkin.page.CheckinFragment
import com.dalrotia.mdp.confirmpassword.ui.ConfirmPasswordFragment
import com.dalrotia.mdp.enroll.ui.EnrollFragment
import app.flightstatus.ui.FlightStatusFragment
import com.dalrotia.mdp.forgotpassword.ui.ForgotPasswordFragment
import app.home.view.HomeFragment
import com.dalrotia.mdp.launchpage.CountryLanguageFragment
import com.dalrotia.mdp.loginpage.ui.LoginFragment
import com.dalrotia.mdp.more.page.MorePageFragment
import app.checkin.listener.StringCallback
import app.navigation.Navigator
import app.navigation.WebViewRequest
import app.search.page.SearchPageFragment
import app.calendar.SettingsFragment
import app.timetable.TimeTableFragment
import com.dalrotia.mdp.trips.page.fragment.TripPageFragment
import com.dalrotia.mdp.uikit.cookiePreferenceSelector.CookiePreferenceActivity
import com.dalrotia.mdp.viewProfilePage.ui.ViewProfileActivity
import com.dalrotia.mdp.webview.WebViewActivity
import com.dalrotia.mercimdp.activities.MainActivity
import jp.co.jal.inbound.R
import org.jetbrains.anko.startActivity
import org.rekotlinrouter.Routable

/**
 * Serves both as the route factory and as the StringCallback handed to every fragment it creates,
 * though both callback methods do nothing.
 */
class Router : StringCallback {

    /**
     * currentRoute is not consulted; FLAG_ACTIVITY_NEW_TASK is set because the context passed in
     * need not be an activity, and Android requires that flag to start an activity from a
     * non-activity context.
     */
    fun openCookiePreferences(context: Context, currentRoute: String?) =
        PopOnlyNavigator(context).apply {
            ContextCompat.startActivity(context, Intent(context, CookiePreferenceActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }, null)
        }

    fun openMain(context: Context, currentRoute: String?) =
        ScreenNavigator(context).apply {
            // The safe cast yields null when the route has no "intent" entry or it holds something
            // else, and then MainActivity starts with no extras.
            val mainIntent = Navigator.lookup(currentRoute).params["intent"] as? Intent
            val intent = Intent(context, MainActivity::class.java).apply {
                if (mainIntent != null) {
                    // putExtras(Intent) copies only the other intent's extras, not its action,
                    // data or flags.
                    putExtras(mainIntent)
                }
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            ContextCompat.startActivity(context, intent, null)
        }

    /**
     * currentRoute defaults to null, so the lookup runs with a null key when no route is given.
     */
    fun showLaunchFragment(context: Context, currentRoute: String? = null) =
        StubPopNavigator(context).apply {
            val request = Navigator.lookup(currentRoute)
            // activityRef is weak; if the activity is already gone, no fragment is added but the
            // navigator is still returned.
            request.activityRef?.get()?.let {
                // Unlike the other fragments, this one goes into R.id.containerLaunch. The route's
                // "function" entry becomes the second callback, and the first is a no-op lambda.
                addFragment(
                    it,
                    CountryLanguageFragment.newInstance({}, request.params["function"] as () -> Unit),
                    request, "LAUNCH PAGE FRAGMENT", R.id.containerLaunch
                )
            }
        }

    /**
     * Pop and push notifications from fragments are accepted and ignored.
     */
    override fun onFragmentPopped(tag: String) = Unit
    override fun onFragmentPushed(tag: String) = Unit

    // Each route is handled by a fresh Router instance.
    fun createRoute(context: Context, currentRoute: String): Routable {
        // Dispatch runs on a new Router, so each fragment gets that instance, not this one, as its
        // callback. Unmatched names fall to SilentPopNavigator, which leaves the screen unchanged.
        return with(Router()) {
            when (currentRoute) {
                "HomePageFragment" -> showHomeFragment(context, currentRoute)
                "SearchPageFragment" -> showSearchFragment(context, currentRoute)
                "TripPageFragment" -> showTripFragment(context, currentRoute)
                "MorePageFragment" -> showMoreFragment(context, currentRoute)
                "EnrollUserFragment" -> showEnrollFragment(context, currentRoute)
                "ViewProfileActivity" -> openViewProfile(context, currentRoute)
                "CheckInPageFragmentRoute" -> showCheckInFragment(context, currentRoute)
                "FlightInfoFragment" -> showFlightInfoFragment(context, currentRoute)
                "BoardingPassFragment" -> showBoardingPassFragment(context, currentRoute)
                "BoardingPassActivity" -> openBoardingPass(context, currentRoute)
                "ForgotPasswordFragment" -> showForgotPasswordFragment(context, currentRoute)
                "CookiePreferenceActivity" -> openCookiePreferences(context, currentRoute)
                "MainActivity" -> openMain(context, currentRoute)
                "LoginFragment" -> showLoginFragment(context, currentRoute)
                "SettingFragment" -> showSettingsFragment(context, currentRoute)
                "LaunchPageScreen" -> showLaunchFragment(context, currentRoute)
                "webView" -> openWebView(context, currentRoute)
                "ConfirmPasswordFragment" -> showConfirmPasswordFragment(context, currentRoute)
                "TimeTableFragment" -> showTimeTableFragment(context, currentRoute)
                else -> SilentPopNavigator(context)
            }
        }
    }

    /**
     * Returns a navigator without looking up any route or changing the screen.
     */
    fun createSearchRoute(context: Context) = PopLoggingNavigator2(context)

    /**
     * Shared path for most fragments: look up the request and replace R.id.container; a cleared
     * activity reference makes this a no-op.
     */
    private fun createFragment(currentRoute: String?, fragment: Fragment, tag: String) {
        val request = Navigator.lookup(currentRoute)
        request.activityRef?.get()?.let { addFragment(it, fragment, request, tag, R.id.container) }
    }

    private fun addFragment(activity: AppCompatActivity, fragment: Fragment, request: WebViewRequest, tag: String, containerId: Int) {
        // Without a "properties" entry the transaction is never added to the back stack.
        var addToBackStack = false

        (request.params["bundle"] as Bundle?)?.let {
            // Arguments are set before the transaction so the fragment has them when it is
            // created.
            fragment.arguments = it
        }

        (request.params["properties"] as HashMap<*, *>?)?.let {
            // A missing key gives null, whose toString is "null", so the flag is false; only a
            // value whose text is "true" in any case, e.g. Boolean true → "true" → true, enables
            // the back stack.
            addToBackStack = it["ADD_TO_BACKSTACK"].toString().toBoolean()
        }

        activity.supportFragmentManager.beginTransaction().apply {
            // replace removes whatever fragment the container currently holds, so back navigation
            // to it works only when addToBackStack was set.
            replace(containerId, fragment)

            if (addToBackStack) {
                // The tag names the back stack entry, so the same tag strings passed by the show
                // methods identify it.
                this.addToBackStack(tag)
            }
        }.commit()
    }

    /**
     * getBoolean returns false for a missing key, so a missing bundle and a missing or false
     * "isLoggedIn" both lead to the default page.
     */
    private fun openHomeIfLoggedIn(request: WebViewRequest, activity: MainActivity) {
        val bundle = request.params["bundle"] as Bundle?

        if (bundle != null) {
            if (bundle.getBoolean("isLoggedIn")) {
                // A logged-in user gets a MainActivityHandler installed on the activity instead of
                // the default page.
                activity.setActivityHandler(MainActivityHandler(activity))
            } else {
                activity.showDefaultPage()
            }
        } else {
            activity.showDefaultPage()
        }
    }

    /**
     * Each show method returns its own navigator type and passes this@Router to the fragment's
     * factory.
     */
    fun showConfirmPasswordFragment(context: Context, currentRoute: String?) = TabRouteNavigator(context).apply {
        createFragment(currentRoute, ConfirmPasswordFragment.newInstance(this@Router), "CONFIRM PASSWORD FRAGMENT")
    }

    fun showForgotPasswordFragment(context: Context, currentRoute: String?) = HotelRouteNavigator(context).apply {
        createFragment(currentRoute, ForgotPasswordFragment.newInstance(this@Router), "FORGOT PASSWORD FRAGMENT")
    }

    fun showCheckInFragment(context: Context, currentRoute: String?) = ScreenRouteNavigator(context).apply {
        createFragment(currentRoute, CheckinFragment.createInstance(this@Router), "CHECK-IN PAGE FRAGMENT")
    }

    fun showLoginFragment(context: Context, currentRoute: String?) = ScreenRouteNavigator2(context).apply {
        createFragment(currentRoute, LoginFragment.newInstance(this@Router), "LOGIN PAGE FRAGMENT")
    }

    fun showEnrollFragment(context: Context, currentRoute: String?) = DealsRouteNavigator(context).apply {
        createFragment(currentRoute, EnrollFragment.newInstance(this@Router), "ENROLL PAGE FRAGMENT")
    }

    fun showTimeTableFragment(context: Context, currentRoute: String?) = ScreenRouteNavigatorD(context).apply {
        createFragment(currentRoute, TimeTableFragment.newInstance(this@Router), "TIME TABLE PAGE FRAGMENT")
    }

    fun showSearchFragment(context: Context, currentRoute: String?) = ScreenRouteNavigatorB(context).apply {
        createFragment(currentRoute, SearchPageFragment.FACTORY.create(this@Router), "SEARCH PAGE FRAGMENT")
    }

    fun showHomeFragment(context: Context, currentRoute: String?) = CarRouteNavigator(context).apply {
        val request = Navigator.lookup(currentRoute)
        // Built inline rather than through createFragment because the fragment also needs a
        // CustomCardHandler bound to the resolved activity, passed as its invoke reference.
        request.activityRef?.get()?.let { addFragment(it, HomeFragment.newInstance(this@Router, CustomCardHandler(it)::invoke), request, "HOME PAGE FRAGMENT", R.id.container) }
    }

    fun showMoreFragment(context: Context, currentRoute: String?) = FallbackNavigator(context).apply {
        val request = Navigator.lookup(currentRoute)
        // Same pattern as the home screen, with a CustomButtonHandler bound to the activity.
        request.activityRef?.get()?.let { addFragment(it, MorePageFragment.newInstance(this@Router, CustomButtonHandler(it)::invoke), request, "MORE PAGE FRAGMENT", R.id.container) }
    }

    fun showTripFragment(context: Context, currentRoute: String?) = ScreenRouteNavigatorE(context).apply {
        createFragment(currentRoute, TripPageFragment.newInstance(this@Router), "TRIP PAGE FRAGMENT")
    }

    fun showFlightInfoFragment(context: Context, currentRoute: String?) = FlightRouteNavigator(context).apply {
        createFragment(currentRoute, FlightStatusFragment.create(this@Router), "FLIGHT INFO PAGE FRAGMENT")
    }

    fun showBoardingPassFragment(context: Context, currentRoute: String?) = UrlRouteNavigator(context).apply {
        createFragment(currentRoute, BoardingPassFragment.newInstance(this@Router), "BOARDING PASS PAGE FRAGMENT")
    }

    fun showSettingsFragment(context: Context, currentRoute: String?) = ScreenRouteNavigatorC(context).apply {
        createFragment(currentRoute, SettingsFragment.newInstance(this@Router), "SETTINGS PAGE FRAGMENT")
    }

    fun openWebView(context: Context, currentRoute: String?): LoggingNavigator = LoggingNavigator(context).apply {
        val request = Navigator.lookup(currentRoute)
        // No web view opens if the activity reference is cleared or the route carries no bundle.
        // Each of the six keys is copied across, and getString gives null for any key absent from
        // the bundle.
        request.activityRef?.get()?.let {
            (request.params["bundle"] as Bundle?)?.let { info ->
                it.startActivity<WebViewActivity>(
                    "WV_TITLE" to info.getString("WV_TITLE"),
                    "WV_REQ_URL" to info.getString("WV_REQ_URL"),
                    "WV_TYPE" to info.getString("WV_TYPE"),
                    "WV_REQ_PARAMS" to info.getString("WV_REQ_PARAMS"),
                    "WV_SOURCE" to info.getString("WV_SOURCE"),
                    "WV_LIST_OF_PLUGINS" to info.getParcelableArrayList<Parcelable>("WV_LIST_OF_PLUGINS")
                )
            }
        }
    }

    fun openViewProfile(context: Context, currentRoute: String?) = StubScreenNavigator(context).apply {
        // Starts the profile screen directly on the given context; currentRoute is not consulted.
        context.startActivity(Intent(context, ViewProfileActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
    }

    fun openBoardingPass(context: Context, currentRoute: String?) = PopLoggingNavigator(context).apply {
        ContextCompat.startActivity(context, Intent(context, BoardingPassActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The non-null cast makes a "bundle" entry a precondition: without it the cast throws
            // before the activity starts.
            putExtras((Navigator.lookup(currentRoute).params["bundle"] as Bundle))
        }, null)
    }

    fun handleBack(currentRoute: String) {
        val request = Navigator.lookup(currentRoute)
        // Requires the recorded activity to still exist and be a BaseActivity; a null or other
        // type makes the cast throw.
        val activity = request.activityRef?.get() as BaseActivity
        // Only MainActivity goes through the login check; every other activity just shows its
        // default page.
        when (activity) {
            is MainActivity -> openHomeIfLoggedIn(request, activity)
            else -> activity.showDefaultPage()
        }
    }
}
