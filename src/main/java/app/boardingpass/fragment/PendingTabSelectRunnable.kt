package app.boardingpass.fragment

import com.dalrotia.mdp.uikit.tabview.TabView

/**
 * Puts the selection back on the first (Upcoming) tab when the page is left, so it opens there
 * next time.
 */
internal class PendingTabSelectRunnable(private val tabView: TabView) : Runnable {
    override fun run() {
        tabView.tabLayout.getTabAt(0)?.select()
    }
}
