package com.dalrotia.mdp.uikit.tabview

import app.search.model.TripTypeOption
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout

/**
 * A view that holds a tab strip, the options it shows and the callback for a picked option.
 */
interface TabLayoutProvider {
    var tabLayout: CustomTabLayout
    var tabList: ArrayList<TripTypeOption>
    var onTabSelected: ((TripTypeOption) -> Unit)?
}
