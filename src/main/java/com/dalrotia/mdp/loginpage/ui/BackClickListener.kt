package com.dalrotia.mdp.loginpage.ui

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.navigation.Navigator

/**
 * Navigates to the stack built with no screen named. getActivity() must return an AppCompatActivity, or the
 * cast throws.
 */
internal class BackClickListener(val loginFragment: LoginFragment):View.OnClickListener {

    override fun onClick(view: View?) {
        val fragments = Navigator.buildStack()
        Navigator.navigate(
            fragments,
            loginFragment.activity as AppCompatActivity,
        )
    }
}
