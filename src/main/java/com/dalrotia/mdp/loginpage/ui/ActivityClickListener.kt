package com.dalrotia.mdp.loginpage.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.shared.core.navigation.Navigator

internal class ActivityClickListener(private val loginFragment: LoginFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val multiCityList = Navigator.createCityList();
        // Throws if the fragment is detached or its host is not an AppCompatActivity.
        Navigator.openMultiCity(multiCityList, (loginFragment.activity as AppCompatActivity))
    }
}
