/*
 * Builds home-page views from filtered card results and passes them to one callback once every
 * card has finished loading. `loadCustomCards` walks the cards in order, giving ascending
 * priorities to one shared stack of custom deals, a carousel per upcoming-trip card and a list per
 * recent-search card. Each branch loads asynchronously and then calls `markCompleted`.
 * `markCompleted` counts finishes against `totalCount` and fires the callback only on the last
 * one. Keys of custom cards seen in a run go into `activeKeys`, so cached entries for cards no
 * longer present can be removed; card data is refreshed through `CustomCardDataFetchService`.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import app.resources.cache.ResourceCache
import core.app.base.common.storage.DataStore
import app.preferences.AppPreferences
import app.flight.deal.DealCardObject
import app.flow.viewdata.ViewData
import trip.model.TripObject

object CustomCardManager {

    /**
     * Together with `totalCount`, this is shared state of the whole object; a new
     * `loadCustomCards` run resets both.
     */
    private var completedCount = 0
    private var totalCount = 0

    /**
     * Keys of custom cards seen in the current run; emptied after stale entries are removed.
     */
    val activeKeys = HashSet<String>()

    fun clearStaleCards() {
        val stored = AppPreferences.preferences().getStringSet(
            "storedDHPCustomCard", HashSet()
        )
        // Any stored key not seen in this run has its cache entry removed; the preference set
        // itself is left as is.
        for(key in stored) {
            if(!activeKeys.contains(key)) {
                DataStore.cacheEditor.remove(key, NoOpAction.INSTANCE)
            }
        }
        activeKeys.clear()
    }

    @Synchronized
    fun loadCustomCards(
        query: ByteArray? = null,
        context: Context? = null,
        callback: (List<ViewData>) -> Unit
    ) {
        val dynamicViews = ArrayList<ViewData>()
        CardUtils.loadFilteredResults() {
            // Priorities follow card order. E.g. custom, upcomingTrip, custom, recentSearch gives
            // stack 1, carousel 2, list 3, as the shared stack is numbered only once.
            var priority = 1
            var dhpCarousel: ViewData? = null
            var recentList: ViewData? = null
            var customCardList = ViewData("stack", -1)
            // Counts every card, including skipped and unknown ones, so each branch must call
            // `markCompleted` exactly once.
            totalCount = it.data.size
            completedCount = 0

            for(card in it.data) {
                when(card.name) {
                    "custom" -> {
                        // The "customCard" resource must read "true" (any case) for custom cards
                        // to load.
                        val isEnabled = ResourceCache.instance.getString("customCard").toBoolean()
                        if(isEnabled && card.dataUrl.isNotEmpty() && context != null) {
                            if(hasNoPriority(customCardList)) {
                                customCardList.priority = priority++
                            }
                            val cardIdToReturn = card.id
                            val url = card.dataUrl
                            // The card's base facts are joined with "|" and parsed back into a
                            // map.
                            val baseFactMap = CardUtils.parseQueryMap(card.basefacts?.joinToString("|") ?: "") as Map<String, String>
                            // This key is used for the cache lookup and for stale-card tracking,
                            // so both must agree.
                            val customCardKeyForStorage = CardUtils.buildCardKey(cardIdToReturn, url)
                            activeKeys.add(customCardKeyForStorage)
                            loadCustomCard(
                                customCardList,
                                customCardKeyForStorage,
                                url,
                                baseFactMap,
                                context) {
                                // Several custom cards fill the same stack, which is added to the
                                // result only once.
                                if (!dynamicViews.contains(customCardList)) {
                                    dynamicViews.add(customCardList)
                                }
                                markCompleted() { callback(dynamicViews) }
                            }
                        } else {
                            markCompleted() { callback(dynamicViews) }
                        }
                    }
                    "upcomingTrip" -> {
                        dhpCarousel = ViewData("carousel", -1)
                        if(hasNoPriority(dhpCarousel!!)) {
                            dhpCarousel!!.priority = priority++
                        }
                        loadTripsIntoCarousel(priority, dhpCarousel!!) {
                            dhpCarousel?.let(dynamicViews::add)
                            markCompleted() { callback(dynamicViews) }
                        }
                    }
                    "recentSearch" -> {
                        recentList = ViewData("list", -1)
                        if(hasNoPriority(recentList!!)) {
                            recentList!!.priority = priority++
                        }
                        loadRecentList(recentList!!) {
                            recentList?.let(dynamicViews::add)
                            markCompleted() { callback(dynamicViews) }
                        }
                    }
                    else -> {
                        markCompleted() { callback(dynamicViews) }
                    }
                }
            }
        }
    }

    // A priority of -1 means none has been assigned yet
    fun hasNoPriority(dynamicView: ViewData) = dynamicView.priority == -1

    /**
     * Only the call that brings completedCount to totalCount resets state, clears stale cards and
     * calls back. With 3 cards, the third call fires, and callbacks from earlier calls are
     * dropped. Synchronized, as the loads finish on different threads.
     */
    @Synchronized
    fun markCompleted(callback: () -> Unit) {
        // The counter is shared across cards; only the finish that reaches `totalCount` passes the
        // check below.
        completedCount++
        if(completedCount != totalCount) { return }
        completedCount = 0
        totalCount = 0
        // Stale entries are removed before the callback, after every load of this run has
        // finished.
        clearStaleCards()
        callback()
    }

    fun loadCustomCard(
        customCardList: ViewData,
        customCardKey: String,
        dataUrl: String,
        baseFactMap: Map<String, String>,
        context: Context,
        callback: () -> Unit) {
        // The handler gets everything needed to refresh or fill this card, as this object keeps no
        // per-card state.
        DataStore.cacheEditor.load(customCardKey, RefreshKeyHandler(
            dataUrl,
            baseFactMap,
            customCardList,
            callback,
            customCardKey,
            context
        ))
    }

    fun refreshCustomCard(
        customCardKeyForStorage: String,
        dataUrl: String,
        baseFactMap: Map<String, String>,
        context: Context
        ) {
        // The storage key is sent as the card id, so the service caches and records the result
        // under this same key.
        CustomCardDataFetchService.enqueue(dataUrl, customCardKeyForStorage, baseFactMap as HashMap<String, String>, context)
    }

    fun loadCustomDeals(
        customCardList: ViewData,
        data: String,
        callback: () -> Unit
    ) {
        val dealList = CardUtils.parseCustomCardList(data)
        // Only deals active at the current time are kept.
        val filteredDeals = dealList.filter {
            CardUtils.isCardActive(it, System.currentTimeMillis())
        }
        if (filteredDeals.isNotEmpty()) {
            // The first custom card sets the list; later ones append to that same list in place.
            if (customCardList.data == null) {
                customCardList.data = filteredDeals
            } else {
                val existingList = customCardList.data as ArrayList<DealCardObject>
                existingList.addAll(filteredDeals)
                customCardList.data = existingList
            }
        }
        // Runs even when no deal survives, so the card still counts as completed.
        callback()
    }

    fun loadTripsIntoCarousel(
        priority: Int,
        dhpCarousel: ViewData,
        callback: () -> Unit
    ) {
        // Trips are read from the cache key "DB_TRIPLIST".
        DataStore.cacheEditor.load("DB_TRIPLIST", ListLoadHandler(priority, dhpCarousel, callback))
    }

    fun loadRecentList(recentList: ViewData, callback: () -> Unit) {
        CardUtils.loadRecentSearches(SearchResultHandler(recentList, callback))
    }

    fun fillCarousel(
        priority: Int,
        dhpCarousel: ViewData,
        tripList: List<TripObject>,
        callback: () -> Unit
    ) {
        // Only the first trip goes into the carousel; an empty list leaves it unchanged, but the
        // callback still fires.
        if (tripList.isNotEmpty()) dhpCarousel.putViewData(priority, tripList[0])
        callback()
    }
}
