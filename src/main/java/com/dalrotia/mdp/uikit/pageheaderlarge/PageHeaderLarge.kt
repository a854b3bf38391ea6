package com.dalrotia.mdp.uikit.pageheaderlarge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds
import app.util.IconBinder

/**
 * A custom view representing a large page header with logo.
 */
class PageHeaderLarge constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var pageHeaderBg: ImageView
    var logoIcon: ImageView
    var pageBack: ImageView

    /**
     * With attachToRoot true, inflate returns this view, so the lookups below search its children.
     */
    init {
        // Inflate once and retrieve root
        val inflatedView = LayoutInflater.from(context).inflate(
            LayoutIds.layout_page_header_large,
            this,
            true
        ) as ConstraintLayout

        // Bind your own nested views
        pageHeaderBg = inflatedView.findViewById(ViewIds.page_header_background)
        logoIcon = inflatedView.findViewById(ViewIds.logo_icon)
        pageBack = inflatedView.findViewById(ViewIds.page_back)

        // Bind behavior
        setupPageBack()
    }

    /**
     * Binds the back icon to behavior.
     */
    private fun setupPageBack() {
        // Called from init after pageBack is found, so the lookups must stay above the
        // setupPageBack call.
        IconBinder.bind(pageBack,context)
    }
}
