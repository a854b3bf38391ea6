/*
 * Hosts the multi-city list and the add-flight button, and turns each full list passed to
 * setMultiCityData into the smallest adapter update. The first call builds the adapter and wires
 * the callbacks. Later calls compare the adapter's list with the new one, then add the last item,
 * remove the row whose index is stored in pendingDeleteIndex, or replace everything. Deleting is a
 * round trip: the adapter reports the index, the caller drops that item and calls setMultiCityData
 * again with the shorter list.
 */
package com.dalrotia.mdp.searchpage.multicity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.cache.ResourceCache
import app.search.model.MultiCityData
import app.shared.core.searchpage.R
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.airportselector.AirportSelector

class MultiCityView(context: Context, attrs: AttributeSet? = null) :
        ConstraintLayout(context, attrs), MultiCityViewModel {

    lateinit override var multiCityRecyclerView: RecyclerView
    lateinit var addFlightButtonView: ActionButton
    override var onAddFlightButtonClicked: (() -> Unit)? = null
    private var adapter: MultiCityAdapter? = null
    private var onCityRemoved: ((Int) -> Unit)? = null
    /**
     * Set by the delete callback and read by the next removal. It is -1 until a delete happens.
     */
    private var pendingDeleteIndex = -1

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_multi_city_view, this, true) as ConstraintLayout

        multiCityRecyclerView = findViewById<RecyclerView>(R.id.mcRecyclerView)
        addFlightButtonView = findViewById<ActionButton>(R.id.addFlightButton)
        addFlightButtonView.setText("+   ${ResourceCache.instance.getString("tx_merci_addFlight")}")
    }

    fun setMultiCityData(newMultiCityList: ArrayList<MultiCityData>, currentDateOptionPosition: Int, onDepartureClicked: ((AirportSelector, Int) -> Unit)?, onArrivalClicked: ((AirportSelector, Int) -> Unit)?, onCityRemovedListener: ((Int) -> Unit)?, onDateClicked: ((MultiCityData, Int) -> Unit)?) {
        // The listener arguments are used only on this first call. Later calls keep the callbacks
        // captured by the first adapter.
        if (adapter == null) {
            setupAdapter(newMultiCityList, onDepartureClicked, onArrivalClicked, onCityRemovedListener, onDateClicked)
        } else {
            adapter?.let {
                when {
                    isAppended(it.getMultiCityList(), newMultiCityList) -> {
                        // A city has been added
                        it.addCity(newMultiCityList[newMultiCityList.size - 1])
                    }
                    isRemoved(it.getMultiCityList(), newMultiCityList) -> {
                        it.removeCityAt(pendingDeleteIndex)
                    }
                    else -> {
                        // onComplete runs only on the adapter's delayed branch. It then rebinds
                        // the whole list once the recycler is no longer in a layout pass.
                        it.replaceCities(newMultiCityList, currentDateOptionPosition, fun() {
                            refreshWhenIdle(multiCityRecyclerView)
                        })
                    }
                }
            }
        }

        val maxCities = ResourceCache.instance.getConfig("multicityMaxCityPair").toInt()
        // The button hides once the list reaches the configured maximum. For example, with a
        // maximum of 5, 4 rows keep it visible and 5 rows hide it.
        val canAddCity = if (maxCities <= newMultiCityList.size) {
            false
        } else true
        addFlightButtonView.visibility = if (canAddCity) VISIBLE else GONE
    }

    // Waits for running item animations to finish before refreshing the whole list
    private fun refreshWhenIdle(recyclerView: RecyclerView) {
        // During a layout pass the notify is deferred: the animator's listener posts a retry when
        // its animations finish, and each retry checks again. Outside a layout pass the whole list
        // is rebound.
        if (recyclerView.isComputingLayout) {
            recyclerView.itemAnimator?.isRunning {
                recyclerView.post { refreshWhenIdle(recyclerView) }
            }
            return
        }

        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun setupAdapter(multiCityList: ArrayList<MultiCityData>, onDepartureClicked: ((AirportSelector, Int) -> Unit)?, onArrivalClicked: ((AirportSelector, Int) -> Unit)?, onCityRemovedListener: ((Int) -> Unit)?, onDateClicked: ((MultiCityData, Int) -> Unit)?) {
        // Remembers the index for the removal in setMultiCityData, then reports the removed row to
        // the caller, who calls setMultiCityData with the shorter list.
        onCityRemoved = { mcIndex ->
            pendingDeleteIndex = mcIndex
            onCityRemovedListener?.run {
                this.invoke(mcIndex)
            }
        }

        adapter = MultiCityAdapter(
                multiCityList,
                onDepartureClicked,
                onArrivalClicked,
                onCityRemoved,
                onDateClicked
        )

        // The add-flight click is wired only once the adapter exists. It reads
        // onAddFlightButtonClicked at click time, so that property can be set or changed later.
        addFlightButtonView.setOnClickListener {
            onAddFlightButtonClicked?.invoke()
        }

        multiCityRecyclerView.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
            it.itemAnimator = MultiCityAnimator()
        }
    }
}
