package com.dalrotia.mdp.uikit.autocomplete

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** Filters the picker's list as the search text changes; the clear icon shows while there is text. */
class SearchTextWatcher(private val view: AutoCompleteView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString() ?: ""
        view.clearSearch.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
        view.listAdapter?.filter(query)
    }
}
