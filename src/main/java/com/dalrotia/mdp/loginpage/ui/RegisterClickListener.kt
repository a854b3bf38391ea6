/*
 * Handles taps on the register button and picks one of three routes from ResourceCache values.
 * When isNativeLoyaltyEnabled is true it navigates natively to EnrollUserFragment. Otherwise it
 * opens the registerUrl key in a web view, and only the DP profile type sends the query parameters
 * and subtitle along.
 */
package com.dalrotia.mdp.loginpage.ui

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.resources.cache.ResourceCache
import app.util.toBoolean
import app.navigation.Navigator
import com.dalrotia.mdp.webview.a.WebViewNavigator

/**
 * LoginFragment.setupViews supplies the title, subtitle and query parameters, and the fragment
 * also provides the activity and safeContext used below.
 */
internal class RegisterClickListener(val pageTitle:String,val pageSubtitle:String,val loginFragment: LoginFragment,val queryParams:String):View.OnClickListener {


    override fun onClick(view: View?) {
        if (ResourceCache.instance.getStringOrNull("isNativeLoyaltyEnabled").toBoolean()) {
            val fragments = Navigator.buildStack("EnrollUserFragment")
            Navigator.navigate(
                fragments,
                loginFragment.activity as AppCompatActivity,
                mapOf("ADD_TO_BACKSTACK" to true)
            )
        } else {
            // The comparison ignores case, so dp or Dp also take this branch.
            if (ResourceCache.instance.getStringOrNull("profileType")
                    .equals("DP", true)
            ) {
                WebViewNavigator.openUrl(
                    loginFragment.safeContext,
                    "registerUrl", queryParams,
                    pageTitle,
                    pageSubtitle
                )
            } else {
                // The non-DP path sends no query parameters, and it passes an empty subtitle in
                // place of pageSubtitle.
                WebViewNavigator.openUrl(
                    loginFragment.safeContext,
                    "registerUrl", title = pageTitle, subtitle = ""
                )
            }
        }
    }
}
