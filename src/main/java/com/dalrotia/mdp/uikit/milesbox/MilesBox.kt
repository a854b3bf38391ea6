package com.dalrotia.mdp.uikit.milesbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.BackgroundDrawable
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds
import ui.style.ViewStyler

/**
 * A UI container displaying Miles and Tier information for users.
 * Handles layout, background styling, and text adjustments.
 */
class MilesBox constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var milesHeader: TextView
    var milesValue: TextView
    var tierHeader: TextView
    var tierValue: TextView
    var milesBoxContainer: ConstraintLayout

    /**
     * With attachToRoot true, inflate returns this view, so the lookups below search its children.
     */
    init {
        // Inflate XML layout and attach to this view
        val inflatedView = LayoutInflater.from(context).inflate(
            LayoutIds.layout_mdp_miles_box,
            this,
            true
        ) as ConstraintLayout

        // Bind views
        milesHeader = inflatedView.findViewById(ViewIds.miles_header)
        milesValue = inflatedView.findViewById(ViewIds.miles_value)
        tierHeader = inflatedView.findViewById(ViewIds.tier_header)
        tierValue = inflatedView.findViewById(ViewIds.tier_value)
        // The background goes on the inner main_view container, not on this view.
        milesBoxContainer = inflatedView.findViewById(ViewIds.main_view)

        // Apply background styling
        val drawable = BackgroundDrawable(borderToken = "tileBorder",cornerRadius = 1,bgToken = "tileBg",shadowToken = "tileShadow",cornerCutout = "TR,TL,BR,BL")
        // Set before the drawable is attached, so the container's first draw uses radius 10 and
        // border width 2.
        drawable.setCornerRadius(10f)
        drawable.setBorderWidth(2f)
        milesBoxContainer.setBackground(drawable)

        // Apply text styles

        applyTextStyles()
    }


    /**
     * Apply consistent text styling to headers and values.
     */
    private fun applyTextStyles() {
        // Both headers share one style key and both values another, so the miles and tier columns
        // render alike.
        ViewStyler.applyStyle(milesHeader, "profileTile2", context)
        ViewStyler.applyStyle(tierHeader, "profileTile2", context)

        ViewStyler.applyStyle(milesValue, "profileContent2", context)
        ViewStyler.applyStyle(tierValue, "profileContent2", context)
    }
}
