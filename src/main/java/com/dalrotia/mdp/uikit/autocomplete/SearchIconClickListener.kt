package com.dalrotia.mdp.uikit.autocomplete

import android.view.View

/** The search icon puts the cursor in the search box. */
class SearchIconClickListener(private val view: AutoCompleteView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.searchBoxEditText?.requestFocus()
    }
}
