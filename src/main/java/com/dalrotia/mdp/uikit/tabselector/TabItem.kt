package com.dalrotia.mdp.uikit.tabselector

/** One tab of the tab selector: its title, an optional subtitle and whether it is selected. */
class TabItem(val title: String, var subtitle: String = "") {
    var isSelected: Boolean = false
}
