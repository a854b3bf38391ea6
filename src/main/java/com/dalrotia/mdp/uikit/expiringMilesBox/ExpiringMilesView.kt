package com.dalrotia.mdp.uikit.expiringMilesBox

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton

/** The parts of the expiring-miles box that the screens showing it reach into. */
interface ExpiringMilesView {
    var expiringMilesContainer: ConstraintLayout
    var imageContainer: ConstraintLayout
    var warningImage: ImageView
    var expiringMilesMessage: TextView
    var redeemButton: ActionButton
}
