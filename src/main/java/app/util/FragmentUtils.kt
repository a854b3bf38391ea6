package app.util

import androidx.fragment.app.Fragment

object FragmentUtils {
    /** A fragment can navigate when it is attached to a live activity. */
    @JvmStatic
    fun canNavigate(fragment: Fragment): Boolean {
        val activity = fragment.activity
        return fragment.isAdded && activity != null && !activity.isFinishing
    }
}
