package app.boardingpass.fragment

import com.dalrotia.mdp.uikit.tabview.TabView

/**
 * Selects the first (Upcoming) tab once the passes are loaded.
 */
internal class ScheduleTabSelectRunnable(private val tabView: TabView) : Runnable {
    override fun run() {
        tabView.tabLayout.getTabAt(0)?.select()
    }
}
