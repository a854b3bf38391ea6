package boardingpass.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.boardingpass.ViewIds

/**
 * Info icon on the pass's front: turns the card to its info side. firstAnim brings the info side
 * in, secondAnim takes the front out; the front is hidden when the turn ends.
 */
internal class FlipClickListener(
    private val parent: View,
    private val firstAnim: Animator,
    private val secondAnim: Animator
) : View.OnClickListener {

    override fun onClick(view: View) {
        flip(parent.findViewById(ViewIds.linearLayout), parent.findViewById(ViewIds.cardFront), firstAnim, secondAnim)
    }
}

/** Shows incoming with inAnim and plays outAnim on outgoing, which is hidden at the end. */
internal fun flip(incoming: View, outgoing: View, inAnim: Animator, outAnim: Animator) {
    inAnim.cancel()
    outAnim.cancel()
    outAnim.removeAllListeners()
    incoming.visibility = View.VISIBLE
    inAnim.setTarget(incoming)
    outAnim.setTarget(outgoing)
    outAnim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            outgoing.visibility = View.GONE
        }
    })
    outAnim.start()
    inAnim.start()
}
