package boardingpass.view

import android.animation.Animator
import android.view.View
import app.boardingpass.ViewIds

/**
 * Close button on the pass's info side: turns the card back to its front. firstAnim brings the
 * front in, secondAnim takes the info side out.
 */
internal class CloseClickListener(
    private val parent: View,
    private val firstAnim: Animator,
    private val secondAnim: Animator
) : View.OnClickListener {

    override fun onClick(view: View) {
        flip(parent.findViewById(ViewIds.cardFront), parent.findViewById(ViewIds.linearLayout), firstAnim, secondAnim)
    }
}
