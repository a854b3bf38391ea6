/*
 * A LinearLayout that inflates a CustomTabLayout and fills it with one custom tab per
 * TripTypeOption. onFinishInflate assigns the lateinit tabLayout and sets the indicator height, so
 * it has to run before setup, refreshTabLayout or clearTabs. setup stores the list, rebuilds the
 * tabs, replaces the TabSelectionListener with one built from this view and the new list, and
 * applies the background and indicator colour. tabList and onTabSelected implement
 * TabLayoutProvider.
 */
package com.dalrotia.mdp.uikit.tabview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ui.style.StyleKit
import ui.style.ViewStyler
import app.util.DimensionUtils
import app.search.model.TripTypeOption
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout

class TabView (context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), TabLayoutProvider {
    override lateinit var tabLayout: CustomTabLayout
    override var tabList: ArrayList<TripTypeOption> = arrayListOf()
    override var onTabSelected: ((TripTypeOption) -> Unit)? = null
    private var viewCache: HashMap<Int, View?>? = null
    private var tabSelectionListener: TabSelectionListener? = null
    init {
        val root: LinearLayout =
            LayoutInflater.from(context).inflate(LayoutIds.tab_view, this, true) as LinearLayout
    }

    /**
     * Both text views start with the normal text style. The additional text is shown only when it
     * is non-empty, and otherwise keeps its inflated visibility.
     */
    private fun createTabView(tabLayout: CustomTabLayout, tabMetaData: TripTypeOption): View {
        val tabView = LayoutInflater.from(context).inflate(LayoutIds.custom_tab, tabLayout, false)
        val titleTextView = tabView.findViewById<TextView>(ViewIds.tabTitle)
        ViewStyler.applyTextStyle(titleTextView, "tabNormalText", context)
        val additionalTextView = tabView.findViewById<TextView>(ViewIds.tabAdditionalText)
        ViewStyler.applyTextStyle(additionalTextView, "tabNormalText", context)
        titleTextView.text = tabMetaData.title
        if (tabMetaData.additionalText.isNotEmpty()) {
            additionalTextView.visibility = View.VISIBLE
            additionalTextView.text = tabMetaData.additionalText
        }
        return tabView
    }

    fun refreshTabLayout(){
        tabLayout.refreshTabs()
    }

    /**
     * tabLayout is assigned only here, so this view has to be inflated from XML first. Otherwise
     * any access to the lateinit property throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        tabLayout = findCachedView(ViewIds.tabViewLayout) as CustomTabLayout
        tabLayout.setSelectedTabIndicatorHeight(DimensionUtils.dpToPx(2).toInt())
    }

    fun setup(tabMetaDatas: ArrayList<TripTypeOption>) {
        // tabList is replaced even for an empty list, but the early return then leaves the
        // existing tabs and listener as they were.
        tabList = tabMetaDatas

        if (tabMetaDatas.isEmpty()) return

        // Removing the old tabs keeps repeated calls from appending duplicates.
        tabLayout.removeAllTabs()

        tabMetaDatas.forEach { tabMetaData ->
            val newTab = (findCachedView(ViewIds.tabViewLayout) as CustomTabLayout).newTab()
            val customTabView = createTabView((findCachedView(ViewIds.tabViewLayout) as CustomTabLayout), tabMetaData)
            newTab.setCustomView(customTabView)
            // Each tab view starts deselected and is selected only if its option is flagged, so
            // several flagged options give several selected views.
            newTab.view.isSelected = false

            if (tabMetaData.isSelected)
                newTab.view.isSelected = true

            tabLayout.addTab(newTab)
        }

        // Each call with data replaces the listener added by the previous call.
        tabSelectionListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        tabSelectionListener = TabSelectionListener(this, tabMetaDatas).also { tabLayout.addOnTabSelectedListener(it) }

        ViewStyler.applyBackground(tabLayout, "tabBg")
        // Only the first value under "tabActiveBorder" is parsed as a colour. An empty result
        // keeps the current indicator colour, and a string Color.parseColor cannot read throws
        // IllegalArgumentException.
        val indicatorColors = StyleKit.helper.
        getStyleValues("tabActiveBorder")
        if (indicatorColors.isNotEmpty()) {
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(indicatorColors[0]))
        }
    }

    fun clearTabs() {
        tabLayout.clearTabs()
    }

    // Looks a view up by id once and keeps it for later calls.
    fun findCachedView(viewId: Int): View? {
        val cache = viewCache
            ?: HashMap<Int, View?>().also { formerCache -> viewCache = formerCache }
        return cache[viewId] ?: findViewById<View?>(viewId).also { cache[viewId] = it }
    }
}
