package com.dalrotia.mdp.more.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.checkin.listener.StringCallback
import app.flow.button.CustomButton
import app.store.appStore

/**
 * The More page: the buttons that did not fit in the bottom bar (the store's custom-button slice,
 * filled by TabsUpdatedEvent), one row each. A tap hands the button to the handler the Router gave,
 * which dispatches it like a tab.
 */
class MorePageFragment : Fragment() {
    private lateinit var fragmentCallbacks: StringCallback
    private lateinit var onButtonClick: (CustomButton) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (::fragmentCallbacks.isInitialized) fragmentCallbacks.onFragmentCreated(TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        moreButtons().forEach { button ->
            list.addView(TextView(context).apply {
                text = button.label
                textSize = 16f
                setPadding(padding, padding, padding, padding)
                setOnClickListener { if (::onButtonClick.isInitialized) onButtonClick(button) }
            })
        }
        return ScrollView(context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::fragmentCallbacks.isInitialized) fragmentCallbacks.onFragmentViewCreated(TAG)
    }

    /** The buttons the main screen left out of its tab bar; none before the tabs were built. */
    private fun moreButtons(): List<CustomButton> =
        appStore.state?.customButtonState?.moreButtons ?: emptyList()

    companion object {
        const val TAG = "MORE PAGE FRAGMENT"

        @JvmStatic
        fun newInstance(fragmentCallbacks: StringCallback, onButtonClick: (CustomButton) -> Unit): MorePageFragment =
            MorePageFragment().apply {
                this.fragmentCallbacks = fragmentCallbacks
                this.onButtonClick = onButtonClick
            }
    }
}
