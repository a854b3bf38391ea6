/*
 * Builds a bottom tab bar from a list of CustomButton flows and reports which flow the user taps.
 * setCustomButtons must run first: it clears and rebuilds the menu, keeps at most five tabs by
 * adding a synthetic MORE tab, checks the selected flow, styles the labels and then applies the
 * tab colors. The customButtons list is shared with setChecked and TabSelectionListener, and its
 * index i matches menu item i because the items are added in list order. setChecked and
 * markMoreTab index into the menu, so they need setCustomButtons to have added items at those
 * positions.
 */
package com.dalrotia.mdp.uikit.tabbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.getDrawable
import app.resources.cache.ResourceCache
import ui.style.StyleKit
import ui.style.applyBackground as applyBackgroundStyle
import ui.style.useStyle as applyTextStyle
import app.flow.button.CustomButton
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject as toJSON
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.BaselineLayout
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject

/**
 * A custom component representing a bottom navigation menu with icons and labels
 * used to represent any other Flows using the  [CustomButton] API.
 *
 * `Note`: uses [BottomNavigationView] under the hood which has limit of having only `5` flows in the tab bar, for more than
 * `5` flows, the first `4` flows are kept and the `5th` tab is a `MORE` tab,
 * refer to [setCustomButtons] method for more info.
 */
@Suppress("RedundantVisibilityModifier", "unused")
public class BottomNavigationComponent constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Assigned in init from the inflated layout, so it is ready before any public method runs.
     */
    public lateinit var bottomNavigationView: BottomNavigationView

    /**
     * The zero-based slot of the fifth tab, which holds the MORE tab when there are more than five
     * buttons.
     */
    public val moreIndex = 4

    /**
     * Paired by index with tabColors, so checked items get the first color and items that are not
     * selected get the second.
     */
    private var stateSets = arrayOf(
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_selected)
    )
    /**
     * Placeholder colors that stay in effect if applyTabColors cannot parse the style values.
     */
    private var tabColors = intArrayOf(
        Color.RED,
        Color.GREEN
    )
    private var tabColorList = ColorStateList(stateSets, tabColors)
    /**
     * Holds the buttons shown as tabs, including the synthetic MORE button when one is added.
     */
    private var customButtons: MutableList<CustomButton> = mutableListOf()

    init {
        @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
        val view: ConstraintLayout = LayoutInflater
            .from(context)
            .inflate(LayoutIds.layout_mdp_bottom_navigation, this, true) as ConstraintLayout
        bottomNavigationView = view.findViewById(ViewIds.bottom_navigation)
        applyBackground()
    }

    private fun applyTabColors() {
        // The first value of each style key is parsed. A missing value or a malformed color is
        // logged, the previous tabColorList is kept, and that list is still applied below.
        try {
            tabColors = intArrayOf(
                Color.parseColor(StyleKit.helper.getStyleValues("tabBarTextActive")[0]),
                Color.parseColor(StyleKit.helper.getStyleValues("tabBarTextNormal")[0])
            )
            tabColorList = ColorStateList(stateSets, tabColors)
        } catch (e: IndexOutOfBoundsException) {
            Timber.e("Illegal Colors passed")
        } catch (e: IllegalArgumentException) {
            Timber.e("Illegal Colors passed")
        }
        bottomNavigationView.itemTextColor = tabColorList
        bottomNavigationView.itemIconTintList = tabColorList
    }

    private fun applyBackground() {
        bottomNavigationView.applyBackgroundStyle("tabBarBg")
    }

    /**
     * Checks the MORE tab at position [moreIndex] and styles its label as the active one.
     */
    public fun markMoreTab() {
        setChecked(moreIndex)
        // Child 0 of the BottomNavigationView is treated as the container that holds one view per
        // tab.
        val tabs = bottomNavigationView.getChildAt(0) as ViewGroup
        labelTabs(tabs, bottomNavigationView.menu.getItem(moreIndex).title.toString())
    }

    public fun setBottomTabListener(listener: (CustomButton) -> Unit) {
        bottomNavigationView.setOnNavigationItemSelectedListener(TabSelectionListener(this, listener))
    }

    /**
     * Checks the tab whose flow type matches [customButton], or the first tab when none matches.
     */
    public fun setChecked(customButton: CustomButton) {
        // Stays 0 when no button has the same flowType, so the first tab gets checked.
        var selectedIndex = 0
        for (i in 0 until customButtons.size) {
            if (customButton.flowType == customButtons[i].flowType) {
                selectedIndex = i
                break
            }
        }
        setChecked(selectedIndex)
    }

    /**
     * Walks each tab view, then its BaselineLayout children, which contain the label TextViews.
     * The tab index i is passed on so the first tab can act as the default.
     */
    private fun labelTabs(tabs: ViewGroup, selected: String) {
        for (i in 0 until tabs.childCount) {
            val child = tabs.getChildAt(i) as ViewGroup
            for (j in 0 until child.childCount) {
                val label = child.getChildAt(j)
                if (label is BaselineLayout) {
                    for (k in 0 until label.childCount) {
                        label
                            .getChildAt(k)
                        styleTabText(label.getChildAt(k), selected, i)
                    }
                }
            }
        }
    }

    public fun setChecked(btn: Int) {
        // Sets the checked state only when the item is not already checked.
        if (!bottomNavigationView.menu.getItem(btn).isChecked) {
            bottomNavigationView.menu.getItem(btn).isChecked = true
        }
    }

    private fun styleTabText(child: View, selected: String, j: Int) {
        if (child is TextView) {
            child.ellipsize = TextUtils.TruncateAt.END
            child.setPaddingRelative(0, 0, 0, 0)
            // A label counts as active if its text equals selected, or if selected is empty and it
            // is tab 0. For example, with selected "" only the first tab gets tabBarTextActive.
            if ((selected.isEmpty() && j == 0) || child.text == selected) {
                child.applyTextStyle("tabBarTextActive", context)
            } else {
                child.applyTextStyle("tabBarTextNormal", context)
            }
        }
    }

    @Suppress("unused")
    @Throws(JSONException::class)
    public fun setCustomButtons(customButtons: List<CustomButton>, selectedFlow: CustomButton? = null) {
        bottomNavigationView.menu.clear()
        // For example, 7 buttons give the first 4 plus MORE, which is 5 tabs, while exactly 5
        // buttons are kept unchanged.
        if (customButtons.size <= 5) {
            this.customButtons = customButtons.toMutableList()
        } else {
            this.customButtons = customButtons.subList(0, 4).toMutableList()
            // The MORE button takes its label from ResourceCache, uses flowType "MORE-N", and
            // carries actionData JSON whose image key names its icon.
            this.customButtons.add(
                CustomButton(
                    ResourceCache.instance.getString("tx_merciapps_more"), 0, "MORE-N", null, null, null, 0,
                    JSONObject()
                        .put("image", "img_tab_bar_more")
                        .toString()
                )
            )
        }
        for (button in this.customButtons) {
            var img: Drawable? = null
            try {
                // The icon name comes from the "image" key of actionData. Any failure is logged
                // and the tab is added without an icon.
                val actionData = button.actionData.toJSON()
                val imgString = actionData.getString("image")
                img = imgString.getDrawable(context)
            } catch (e: Exception) {
                Timber.e(e.toString())
            }
            // The menu title is the button label, which is what TabSelectionListener later matches
            // against.
            val menuTab = bottomNavigationView.menu.add(button.label.toString())
            if (img != null) {
                menuTab.icon = img
            }

        }
        if (selectedFlow != null) {
            setChecked(selectedFlow)
        }

        try {
            val tabs = bottomNavigationView.getChildAt(0) as ViewGroup
            // Styles the tab of selectedFlow as active, or the first tab when there is none or no
            // match. Failures walking the item views are logged, not thrown.
            val selectedLabel = if (selectedFlow != null) {
                // Finds the label of the button with the selected flowType. When there is none it
                // falls back to "", which styles the first tab as active.
                this.customButtons.firstOrNull { it.flowType == selectedFlow.flowType }?.label?.toString() ?: ""
            } else {
                ""
            }
            labelTabs(tabs, selectedLabel)
        } catch (e: Exception) {
            Timber.e(e.toString())
        }
        // Runs after all tabs exist, so both text and icon tints cover every item.
        applyTabColors()
    }

    /**
     * A BottomNavigationView.OnNavigationItemSelectedListener that handles Tab selection events
     */
    private class TabSelectionListener(
        private val component: BottomNavigationComponent,
        private val listener: (CustomButton) -> Unit
    ) : BottomNavigationView.OnNavigationItemSelectedListener {

        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            val selectedItem = item.title
            // Matches buttons by label, so if several buttons share a label the listener is called
            // once for each of them.
            val filteredButton = component
                .customButtons
                .filter { it.label == selectedItem }
            filteredButton.forEach {
                try {
                    val tabs = component.bottomNavigationView.getChildAt(0) as ViewGroup
                    // The title is cast to String. If it is another CharSequence, the cast fails
                    // and is logged, but the listener is still invoked.
                    component.labelTabs(tabs, selectedItem as String)
                } catch (e: Exception) {
                    Timber.e(e.toString())
                }
                listener(it)
            }
            // Returning true lets BottomNavigationView show the tapped item as selected.
            return true
        }
    }
}
