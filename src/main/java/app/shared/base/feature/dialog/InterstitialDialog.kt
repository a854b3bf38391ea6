package app.shared.base.feature.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import c.a.a.F.dialog.RatingDialogListener

/**
 * The loading message shown over a web page while it loads. Once its view exists it asks its
 * listener for the text (onPositiveClick); the listener closes it (onLaterClick on its timeout).
 */
class InterstitialDialog : DialogFragment() {
    private var listener: RatingDialogListener? = null
    private var messageView: TextView? = null

    val isShown: Boolean
        get() = isAdded

    fun setMessage(message: String) {
        messageView?.text = message
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { gravity = Gravity.CENTER; messageView = this }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.onPositiveClick()
    }

    companion object {
        @JvmStatic
        fun create(listener: RatingDialogListener) = InterstitialDialog().apply { this.listener = listener }
    }
}
