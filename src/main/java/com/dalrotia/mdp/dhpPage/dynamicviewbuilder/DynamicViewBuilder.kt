package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.boarding.CustomCardBinder
import app.flight.deal.DealCardObject
import app.flow.viewdata.ViewData
import app.home.view.RecentSearchAdapter
import app.resource.ids.cards.CustomCardView
import app.search.model.SearchData
import app.store.AppStoreKt
import java.lang.ref.WeakReference

/**
 * The rule-driven home cards. [showHomeCard] keeps the rules (the dynamicHomeCard text) and has
 * them evaluated whenever the rule-engine state asks; [build] puts the resulting views, in their
 * priority order, on the home page: deal cards ("stack"), the upcoming trip ("carousel") and the
 * recent searches ("list").
 */
class DynamicViewBuilder(private val activity: AppCompatActivity) {

    fun build(views: List<ViewData>, container: LinearLayout) {
        container.removeAllViews()
        for (view in views) {
            when (view.type) {
                "stack" -> (view.data as? List<*>)?.filterIsInstance<DealCardObject>()?.forEach { deal ->
                    val card = CustomCardView(activity)
                    CustomCardBinder.bindCustomCard(card, deal)
                    container.addView(card)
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

    companion object {
        private var observer: CardEventObserver? = null

        fun showHomeCard(activity: AppCompatActivity, rules: String) {
            if (rules.isEmpty()) return
            CardUtils.savePreference("RULE_JSON_STRNG", rules)
            CustomCardFetcher.contextRef = WeakReference(activity.applicationContext)
            if (observer == null) {
                observer = CardEventObserver().also { it.register() }
                // Nothing has asked for an evaluation yet (no trips, profile or search loaded).
                if (AppStoreKt.getAppStore().state.ruleEngineState == null) RuleEngineManager.INSTANCE.evaluateRules()
            }
        }
    }
}
