package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.boarding.CustomCardBinder
import app.boarding.FlightStatusTracker
import app.boarding.TripCardBinder
import app.flight.deal.DealCardObject
import app.flow.viewdata.ViewData
import app.home.view.RecentSearchAdapter
import app.res.ids.card.SegmentCard
import app.resource.ids.cards.CustomCardView
import app.search.model.SearchData
import app.store.AppStoreKt
import app.trip.ff.TripRetriever
import java.lang.ref.WeakReference
import trip.model.TripObject
import trip.model.TripSegment

/**
 * The rule-driven home cards. [showHomeCard] keeps the rules (the dynamicHomeCard text) and has
 * them evaluated whenever the rule-engine state asks; [build] puts the resulting views, in their
 * priority order, on the home page: deal cards ("stack"), the upcoming trip ("carousel", whose trip
 * card opens the booking page through [bookingOpener]) and the recent searches ("list").
 */
class DynamicViewBuilder(
    private val activity: AppCompatActivity,
    private val bookingOpener: (String?, Map<String, String>?, String?) -> Unit
) {

    fun build(views: List<ViewData>, container: LinearLayout) {
        container.removeAllViews()
        for (view in views) {
            when (view.type) {
                "stack" -> (view.data as? List<*>)?.filterIsInstance<DealCardObject>()?.forEach { deal ->
                    val card = CustomCardView(activity)
                    CustomCardBinder.bindCustomCard(card, deal)
                    container.addView(card)
                }
                "carousel" -> view.viewsData.values.filterIsInstance<TripObject>().forEach { trip ->
                    container.addView(HorizontalScrollView(activity).apply { addView(tripCarousel(trip)) })
                }
                "list" -> (view.data as? ArrayList<*>)?.filterIsInstance<SearchData>()?.let { searches ->
                    val list = RecyclerView(activity)
                    list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    list.adapter = RecentSearchAdapter(ArrayList(searches), WeakReference(activity))
                    container.addView(list)
                }
            }
        }
    }

    /** The trip's card and one card per segment, with live flight status for the segments. */
    private fun tripCarousel(trip: TripObject): LinearLayout {
        val carousel = LinearLayout(activity)
        val tripCard = SegmentCard(activity)
        TripCardBinder.bindTripCard(tripCard, trip)
        TripCardBinder.setCheckinButtonState(tripCard, trip, null, activity)
        // The trip's card asks for its booking; the home page's launcher opens the booking page or toasts the error.
        tripCard.setOnClickListener {
            TripRetriever(WeakReference(activity.applicationContext)).retrieveByKey(trip.bookingRef, trip.lastName ?: "", "", bookingOpener)
        }
        carousel.addView(tripCard)
        val segmentCards = HashMap<TripSegment, SegmentCard>()
        for (segment in trip.segments) {
            val card = SegmentCard(activity)
            TripCardBinder.bindSegment(card, segment)
            TripCardBinder.setCheckinButtonState(card, trip, segment, activity)
            segmentCards[segment] = card
            carousel.addView(card)
        }
        FlightStatusTracker().startTracking(activity, segmentCards, trip)
        return carousel
    }

    companion object {
        private var observer: CardEventObserver? = null

        fun showHomeCard(activity: AppCompatActivity, rules: String) {
            if (rules.isEmpty()) return
            CardUtils.savePreference("RULE_JSON_STRNG", rules)
            CustomCardFetcher.contextRef = WeakReference(activity.applicationContext)
            // One observer, on the current store.
            observer?.unregister()
            observer = CardEventObserver().also { it.register() }
            // Nothing has asked for an evaluation yet (no trips, profile or search loaded).
            if (AppStoreKt.getAppStore().state.ruleEngineState == null) RuleEngineManager.INSTANCE.evaluateRules()
        }
    }
}
