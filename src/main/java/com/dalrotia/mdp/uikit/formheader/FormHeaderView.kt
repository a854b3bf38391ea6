package com.dalrotia.mdp.uikit.formheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds

/**
 * A reusable header view for forms, containing a title and an icon.
 */
class FormHeaderView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Set once in init; reassigning these fields later does not swap the child views on screen.
     */
    var title: TextView
    var icon: ImageView

    /**
     * With attachToRoot true, inflate returns this view, so the cast holds and the lookups below
     * search this view's own children.
     */
    init {
        // Inflate XML layout directly into this view
        val inflatedView = LayoutInflater.from(context).inflate(
            LayoutIds.layout_mdp_formheader_view,
            this,
            true
        ) as ConstraintLayout

        // Bind views
        title = inflatedView.findViewById(ViewIds.headerText)
        icon = inflatedView.findViewById(ViewIds.headerIcon)
    }

}
