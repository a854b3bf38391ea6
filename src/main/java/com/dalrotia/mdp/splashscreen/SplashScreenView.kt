/*
 * Builds the splash screen view by inflating its layout into itself and finding the central text
 * and background. The text is styled with the color3 token and, when the theme supplies one, the
 * homeHeaderText font.
 */
package com.dalrotia.mdp.splashscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.style.StyleKit
import ui.style.ViewStyler

class SplashScreenView constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    val mainTextView: TextView
    val mainBackGround:ConstraintLayout

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.layout_mdp_splash_screen_view, this, true) as ConstraintLayout
        mainTextView = findViewById(ViewIds.centerTextView)
        mainBackGround = findViewById(ViewIds.mainBackground)
        applyHeaderStyle()
    }

    private fun applyHeaderStyle() {
        ViewStyler.applyTextStyle(mainTextView, colorTokenName = "color3")
        // If the token has no font, the text keeps the layout's font.
        StyleKit.helper.getFont(tokenName = "homeHeaderText")?.let {
            ViewStyler.applyFontObject(mainTextView, context, it)
        }
    }
}
