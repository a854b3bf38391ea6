package com.dalrotia.mdp.loginpage.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Set on the login page's root layout: it consumes touches that reach the page itself, so they
 * don't fall through to the screen beneath the fragment.
 */
internal object BlockTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean = true
}
