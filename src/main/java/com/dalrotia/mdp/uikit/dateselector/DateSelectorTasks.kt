package com.dalrotia.mdp.uikit.dateselector

/**
 * The date selector's queued tasks (postWhenIdle, postWhenSelecting): each waits its delay on the
 * date layout, then runs the caller's completion.
 */
class PostShowTask(private val selector: DateSelector, private val delay: Long, private val onComplete: () -> Unit) : Runnable {
    override fun run() {
        selector.dateLayout.postDelayed({ onComplete() }, delay)
    }
}

class PostHideTask(private val selector: DateSelector, private val delay: Long, private val onComplete: () -> Unit) : Runnable {
    override fun run() {
        selector.dateLayout.postDelayed({ onComplete() }, delay)
    }
}
