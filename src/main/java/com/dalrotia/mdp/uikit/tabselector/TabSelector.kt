/*
 * A ConstraintLayout that hosts a horizontal RecyclerView of tabs driven by TabAdapter.
 * setTabItems and setTabTitles each install a new horizontal layout manager and a new adapter.
 * Each one also calls the callback once for the starting position before any click happens.
 * resetSelection forwards to whichever adapter the last setter installed. findCachedView keeps
 * findViewById results in a lazily created map.
 */
package com.dalrotia.mdp.uikit.tabselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds

class TabSelector(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var viewCache: HashMap<Int, View?>? = null

    var tabListView: RecyclerView


    init {
        val root: ConstraintLayout =
            LayoutInflater.from(context)
                .inflate(LayoutIds.layout_tab_selector, this, true) as ConstraintLayout

        // The RecyclerView is found through the cache, so this id becomes the first entry stored.
        tabListView = findCachedView(ViewIds.tab_list_view) as RecyclerView

    }

    fun setTabItems(
        tabs: ArrayList<TabItem>,
        initialSelectedPosition: Int,
        onTabItemSelected: ((TabItem, Int) -> Unit)?
    ) {
        tabListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The callback runs synchronously, before the adapter is attached. When the position is
        // out of range, it is not called and the adapter marks no tab.
        if (tabs.isNotEmpty() && tabs.size > initialSelectedPosition) {
            onTabItemSelected?.invoke(tabs[initialSelectedPosition], initialSelectedPosition)
        }

        // The copied list still holds the same TabItem objects, so the selection flags the adapter
        // writes also show on the caller's items.
        tabListView.adapter = TabAdapter(
            context,
            ArrayList(tabs),
            initialSelectedPosition
        ) { tab, position -> onTabItemSelected?.invoke(tab, position) }

    }

    fun setTabTitles(
        titles: ArrayList<String>,
        initialSelectedPosition: Int,
        onTabTitleSelected: ((String, Int) -> Unit)?
    ) {
        tabListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        if (titles.isNotEmpty() && titles.size > initialSelectedPosition) {
            onTabTitleSelected?.invoke(titles[initialSelectedPosition], initialSelectedPosition)
        }

        // Each title is wrapped in a TabItem, and the callback below turns the chosen item back
        // into its title string.
        val tabItems = ArrayList(titles.map { TabItem(it) })

        tabListView.adapter = TabAdapter(
            context,
            tabItems,
            initialSelectedPosition
        ) { tab, position -> onTabTitleSelected?.invoke(tab.title, position) }
    }

    /**
     * This must be called after setTabItems or setTabTitles has run, because before that the
     * adapter is null and the cast fails.
     */
    fun resetSelection() {
        (tabListView.adapter as TabAdapter).resetSelection()
    }

    // Looks a view up by id once and keeps it for later calls.
    fun findCachedView(viewId: Int): View? {
        val cache = viewCache
            ?: HashMap<Int, View?>().also { formerCache -> viewCache = formerCache }
        // A lookup that finds nothing is stored as null, which the elvis treats as a miss, so that
        // id is searched again on the next call.
        return cache[viewId] ?: findViewById<View?>(viewId).also { cache[viewId] = it }
    }


}
