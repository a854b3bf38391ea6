/*
 * Builds a selector field by inflating its layout into itself, binding the text, icon, icon frame
 * and arrow views to public fields, and then giving itself a token-styled bordered background.
 */
package com.dalrotia.mdp.uikit.fieldselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.BackgroundDrawable
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds

class FieldSelector(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Assigned in init from the inflated layout, so all four are non-null once construction
     * finishes.
     */
    var fieldSelectorText: TextView
    var fieldSelectorIcon: ImageView
    var fieldSelectorIconFrame: FrameLayout
    var fieldSelectorArrow: ImageView

    init {
        // Inflate the XML layout into this container
        val view = LayoutInflater.from(context).inflate(LayoutIds.layout_field_selector, this, true) as ConstraintLayout

        // Bind views
        fieldSelectorText = view.findViewById(ViewIds.field_selector_text)
        fieldSelectorIcon = view.findViewById(ViewIds.icon)
        fieldSelectorIconFrame = view.findViewById(ViewIds.iconFrame)
        fieldSelectorArrow = view.findViewById(ViewIds.field_selector_arrow)


        // Runs after the ConstraintLayout constructor has read attrs, so this drawable replaces
        // any background set in XML.
        setBackground(
            BackgroundDrawable(
                borderToken = "widgetBorder",cornerRadius = 1,bgToken = "widgetBg",shadowToken = "widgetBorderShadow"
            )
        )
    }
}
