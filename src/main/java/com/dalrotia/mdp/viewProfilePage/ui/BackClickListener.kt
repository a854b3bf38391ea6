package com.dalrotia.mdp.viewProfilePage.ui

import android.view.View

/** The contact details page's back icon: back to the profile. */
internal class BackClickListener(private val fragment: ContactDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.activity?.onBackPressed()
    }
}
