package com.dalrotia.mdp.uikit.tabselector

/** One tab of a TabSelector: its title, an optional second line and whether it is the chosen tab. */
data class TabItem(
    var title: String,
    var subtitle: String = "",
    var isSelected: Boolean = false
)
