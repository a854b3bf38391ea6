package com.dalrotia.mdp.viewProfilePage.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector

/**
 * An airport field of the retro-claim form (app.search.ui.RetroClaimMilesPresenter builds it from
 * the form's JSON): its label above the chosen airport's name, or the placeholder until one is picked.
 */
class AutoCompleteLayout(context: Context) : ConstraintLayout(context) {
    val autoCompleteLabel = TextView(context)
    val autoCompleteValue = TextView(context)

    init {
        stack(this, autoCompleteLabel, autoCompleteValue)
    }
}

/** A selector field of the retro-claim form (the flight date): its title above the UI kit's selector. */
class FieldSelectorLayout(context: Context) : ConstraintLayout(context) {
    val selectorTitle = TextView(context)
    val selectorView = FieldSelector(context)

    init {
        stack(this, selectorTitle, selectorView)
    }
}

/** Lays the children out full width, one below the other, as the form's TextInput does. */
private fun stack(parent: ConstraintLayout, vararg children: View) {
    var above: View? = null
    for (child in children) {
        child.id = View.generateViewId()
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        if (above == null) params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID else params.topToBottom = above.id
        parent.addView(child, params)
        above = child
    }
}
