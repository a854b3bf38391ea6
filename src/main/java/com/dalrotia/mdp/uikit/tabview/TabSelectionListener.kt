package com.dalrotia.mdp.uikit.tabview

import android.widget.TextView
import app.resource.ids.ViewIds
import app.search.model.TripTypeOption
import com.google.android.material.tabs.TabLayout
import ui.style.ViewStyler

/**
 * Restyles the picked and the left tab's title and hands the picked option to the TabView's
 * onTabSelected, marking it as the selected one in the option list.
 */
class TabSelectionListener(
    private val tabView: TabView,
    private val tabs: ArrayList<TripTypeOption>
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.findViewById<TextView>(ViewIds.tabTitle)?.let {
            ViewStyler.applyTextStyle(it, "tabActiveText", it.context)
        }
        val position = tab.position
        if (position in tabs.indices) {
            tabs.forEachIndexed { index, option -> option.isSelected = index == position }
            tabView.onTabSelected?.invoke(tabs[position])
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.findViewById<TextView>(ViewIds.tabTitle)?.let {
            ViewStyler.applyTextStyle(it, "tabNormalText", it.context)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
