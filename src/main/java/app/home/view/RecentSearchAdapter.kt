/*
 * Shows one DHPRecentCard per SearchData in a RecyclerView. Each bind attaches a click listener
 * that carries the search in a bundle, then sets the trip type and destination images, and leaves
 * pax, city codes, dates and cabin to RecentSearchCardBinder. sendRecentCardAction dispatches a
 * generic card action event to appStore.
 */
package app.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.cache.card.CardJsonFactory
import app.search.model.SearchData
import app.core.state.events.CardActionEvent
import app.home.R
import app.boarding.RecentSearchCardBinder
import app.store.appStore
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard
import java.lang.ref.WeakReference

/**
 * @brief adapter class to handle recent search card binding
 * @param list
 * @param weakReference
 */
class RecentSearchAdapter(
    private val list: ArrayList<SearchData>,
    private val weakReference : WeakReference<AppCompatActivity>
) : RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>() {
    /**
     * The click listener is attached before the fields are filled; multi-city searches skip
     * bindTravelDates, while single routes get both city codes and dates.
     */
    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        val searchData: SearchData = list[position]
        holder.bind(searchData, weakReference)
        val card = holder.getCard()
        card.setTripType(searchData.tripTypes.selected.code)

        card.loadDestinationImages(searchData)

        // Format pax details
        RecentSearchCardBinder.bindPaxCount(card, searchData)
        // Format origin and destination city code label
        if (RecentSearchCardBinder.isMultiCity(searchData)) {
            RecentSearchCardBinder.bindMultiCity(card, searchData)
        } else {
            RecentSearchCardBinder.bindCityCodes(card, searchData)
            RecentSearchCardBinder.bindTravelDates(card, searchData)
        }
        RecentSearchCardBinder.bindCabinClass(card, searchData)
    }

    inner class RecentSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast throws if the inflated layout's searchCard view is not a DHPRecentCard.
         */
        private val card = view.findViewById<View>(R.id.searchCard) as DHPRecentCard
        /**
         * Gives code that holds the view holder, such as the listener built in bind, a way to
         * reach this adapter.
         */
        val adapter get() = this@RecentSearchAdapter
        fun getCard() : DHPRecentCard {
            return card
        }
        fun bind(data: SearchData, weakReference : WeakReference<AppCompatActivity>) {
            // The search is stored under "searchData"; bundleOf throws for a value type that a
            // Bundle cannot hold.
            val bundle = bundleOf("searchData" to data)
            card.dhpRecentCardContainer.let {
                it.setOnClickListener(SearchClickListener(this, data, weakReference, bundle))
            }
        }
    }
    fun sendRecentCardAction(){
        //Sending general card action event
        val cardDetails = CardJsonFactory.INSTANCE.buildCardJson("DHP_RECENT_CARD", "DHP_RECENT_CARD", "CARD_CATEGORY_STANDARD", "ACTION_CARD", 0)
        // The card JSON is built from fixed strings and then dispatched under the key
        // "CARD_ACTION".
        appStore.dispatch(CardActionEvent("CARD_ACTION", cardDetails))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dhp_recent_search, parent, false)
        return RecentSearchViewHolder(view)
    }
}
