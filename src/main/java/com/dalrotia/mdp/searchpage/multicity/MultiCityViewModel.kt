package com.dalrotia.mdp.searchpage.multicity

import androidx.recyclerview.widget.RecyclerView

/** What the search form holds of the multi-city editor: its leg list and the add-leg callback. */
interface MultiCityViewModel {
    var multiCityRecyclerView: RecyclerView
    var onAddFlightButtonClicked: (() -> Unit)?
}
