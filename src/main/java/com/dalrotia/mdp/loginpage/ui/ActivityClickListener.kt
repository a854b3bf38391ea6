/*
 * Passes a fixed three-entry route to Navigator on click, casting the login fragment's activity to
 * AppCompatActivity; the cast throws if it is not one.
 */
package com.dalrotia.mdp.loginpage.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation.Navigator

internal class ActivityClickListener(private val loginFragment: LoginFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val homeRoute = listOf("LaunchActivity", "MainActivity", "HomePageFragment")
        Navigator.navigate(homeRoute, (loginFragment.activity as AppCompatActivity))
    }
}
