package com.dalrotia.mdp.uikit.tabviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.resource.ids.R
import app.search.model.TripTypeOption
import com.dalrotia.mdp.uikit.tabview.TabView

/**
 * The UI kit's tabbed pager: a TabView strip over a ViewPager of fragments. Picking a tab shows
 * its page and swiping to a page selects its tab. With showTabs false the strip is hidden (a
 * single page).
 */
class TabViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val tabView: TabView
    val viewPager: ViewPager

    /** The pages, in tab order, as given to setupTabs. */
    var fragments: List<Fragment> = emptyList()
        private set

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_tab_view_pager, this, true)
        tabView = findViewById(R.id.tab_view)
        viewPager = findViewById(R.id.view_pager)
    }

    @JvmOverloads
    fun setupTabs(fragmentManager: FragmentManager, pages: List<Fragment>, titles: List<String>, showTabs: Boolean = true) {
        fragments = pages
        viewPager.offscreenPageLimit = Math.max(1, pages.size - 1)
        viewPager.adapter = object : FragmentPagerAdapter(fragmentManager) {
            override fun getItem(position: Int): Fragment = pages[position]
            override fun getCount(): Int = pages.size
        }
        if (!showTabs || titles.isEmpty()) {
            tabView.visibility = View.GONE
            return
        }
        tabView.visibility = View.VISIBLE
        tabView.setup(ArrayList(titles.mapIndexed { index, title ->
            TripTypeOption(code = index.toString(), title = title, isSelected = index == 0)
        }))
        tabView.onTabSelected = { option -> viewPager.currentItem = option.code.toInt() }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabView.tabLayout.getTabAt(position)?.let { if (!it.isSelected) it.select() }
            }
        })
    }
}
