/*
 * Turns each CardItem state from the app store into calls on callbacks the view assigns: title,
 * static or dynamic cards, a no-cards signal and logged-in or logged-out. The same presenter also
 * sends events the other way, dispatching navigation, card actions, a welcome snackbar and static
 * card content to appStore. The view should set the callbacks before calling subscribeToHomeData,
 * because newState uses safe calls and a callback that is still null just drops that update. The
 * profile source defaults to UserProfileRepository and is used only to load the welcome card for
 * logged-in users.
 */
package app.home.presenter

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.resources.cache.ResourceCache
import app.cache.bridge.SessionState
import app.flow.viewdata.ViewData
import app.mobile.core.domain.redux.state.CardItem
import app.common.core.navigation.event.action.ActivityNavigationEvent
import app.core.state.events.CardActionEvent
import app.events.CardSnackbarEvent
import app.core.state.events.StaticCardsEvent
import app.profile.data.UserProfileRepository
import app.home.view.HomeFragment
import app.search.views.ProfileSource
import app.store.appStore
import java.lang.ref.WeakReference
import org.json.JSONObject
import org.rekotlin.StoreSubscriber

/**
 * @brief presenter to manage home page
 * @param homePageFragment
 * @param homePageProfileDbWorkerInterface
 */
class HomePagePresenter(
    homePageFragment: Fragment,
    private val homePageProfileDbWorkerInterface: ProfileSource = UserProfileRepository(),
): StoreSubscriber<CardItem> {

    /**
     * Held only through a WeakReference, so this presenter does not keep the fragment from being
     * collected.
     */
    private val homeFragment:WeakReference<Fragment> = WeakReference(homePageFragment)

    /**
     * All five callbacks start as null and are invoked with ?. so any one left unset is skipped
     * without error.
     */
    var LoggedInCallback: (() -> Unit)? = null
    var LoggedOutCallback: (() -> Unit)? = null
    var TitleCallback: ((title: String?) -> Unit)? = null
    var CardsCallback: ((staticCards: String, list: Any) -> Unit)? = null
    var NoCardsCallback: (() -> Unit)? = null

    /**
     * @brief method to register for data
     *
     */
    fun subscribe() {
        appStore.unsubscribe(this)
    }

    /**
     * @brief method to show static cards
     * @param newState
     */
    private fun showStaticCards(newState: CardItem) {
        // Static cards are forwarded only when the list is non-null and non-empty, while the title
        // is always sent, even if it is null.
        newState.staticCards?.let {
            if(it.isNotEmpty()) CardsCallback?.invoke("CARD_TYPE_STATIC", it)
        }
        TitleCallback?.invoke(newState.title)
    }
    /**
     * @brief method to handle ui for the card from updated state
     *
     * @param newState state
     */
    override fun newState(newState: CardItem?) {
        // A null state is ignored entirely, so no callback fires for it.
        newState?.let {
            TitleCallback?.invoke(it.title)
            // Fires only for an empty list; a null staticCards list does not count as empty here.
            if(it.staticCards?.isEmpty() == true){
                 NoCardsCallback?.invoke()
            }

            //if dynamic card data present then show otherwise show default static cards
            val isDynamicHomeCardPresent = ResourceCache.instance.getLocalizedText("dynamicHomeCard").length > 0
            // Both conditions are needed: with "dynamicHomeCard" text present but isDynamicEnabled
            // false, or with the flag on and no text, the static path at 83 runs.
            if(isDynamicHomeCardPresent && it.isDynamicEnabled){
                if(it.dynamicViews?.isNotEmpty() == true){
                    NoCardsCallback?.invoke()
                    // The list is sorted in place on the state's own object, so it.dynamicViews
                    // passed at 78 is already sorted; a single-item list skips sorting.
                    val list = it.dynamicViews!! as ArrayList<ViewData>
                    if(list.size > 1) list.sortWith(IntKeyComparator())
                    CardsCallback?.invoke("CARD_TYPE_DYNAMIC", it.dynamicViews)
                }else{
                    // Dynamic mode with null or empty dynamicViews falls back to the static cards.
                    showStaticCards(it)
                }
            }else{
                showStaticCards(it)
            }

            //show user dataPoint based on logged-in or not
            it.isLoggedIn?.let { isLoggedin->
                when(isLoggedin){
                    // A null isLoggedIn fires neither callback.
                    true-> LoggedInCallback?.invoke()
                    false-> LoggedOutCallback?.invoke()
                }
            }
        }
    }

    fun subscribeToHomeData(){
        // Starts delivery of CardItem state to newState; until this is called none of the
        // callbacks fire from store updates.
        appStore.subscribe(this, DistinctItemsMapper.instance)
    }

    fun handleWelcome() {
        // Logged-in users get the welcome through the profile source with a WelcomeCardAction;
        // everyone else gets the localized welcome text dispatched as a snackbar event.
        if(SessionState.isLoggedIn()){
            homePageProfileDbWorkerInterface.loadProfileObjects(WelcomeCardAction())
        }else{
            val welcomeString = ResourceCache.instance.getLocalizedString("tx_merciapps_welcome_text_1")
            val welcomeText = CardSnackbarEvent(text = welcomeString)
            appStore.dispatch(welcomeText)
        }
    }

    fun openProfile(activity: AppCompatActivity) {
        // The activity is wrapped in a WeakReference so the dispatched event does not hold it
        // strongly.
        appStore.dispatch(ActivityNavigationEvent("HOME", "PROFILE_CLICK", WeakReference(activity)))
    }

    fun openSearch(activity: AppCompatActivity, bundle: Bundle) {
        // Unlike openProfile, the source here is HomeFragment's class simple name and the bundle
        // is passed along.
        appStore.dispatch(ActivityNavigationEvent(HomeFragment::class.java.simpleName,"SEARCH_PAGE", WeakReference(activity), bundle))
    }

    fun sendCardAction(key: String, actionEvent: JSONObject){
        appStore.dispatch(CardActionEvent(key, actionEvent))
    }

    fun loadStaticCards(){
        // The four lists are parallel: index 0 of titles, messages, button texts and actions
        // together describe the first card, so their order must stay aligned.
        val titles: List<String> = listOf(
            ResourceCache.instance.getLocalizedString("tx_merciapps_card_title_1"),
            ResourceCache.instance.getLocalizedString("tx_merciapps_card_title_2"),
            ResourceCache.instance.getLocalizedString("tx_merciapps_card_title_3")
        )
        val messages: List<String> = listOf(
            ResourceCache.instance.getLocalizedString("tx_merciapps_card_description_1"),
            ResourceCache.instance.getLocalizedString("tx_merciapps_card_description_2"),
            ResourceCache.instance.getLocalizedString("tx_merciapps_card_description_3")
        )
        val btnText: List<String> = listOf(
            ResourceCache.instance.getLocalizedString("tx_merciapps_card_button_1"),
            ResourceCache.instance.getLocalizedString("tx_merciapps_card_button_2"),
            ResourceCache.instance.getLocalizedString("tx_merciapps_card_button_3")
        )
        val actionAttributes: List<String> = listOf(
            ResourceCache.instance.getLocalizedText("staticCardAction1"),
            ResourceCache.instance.getLocalizedText("staticCardAction2"),
            ResourceCache.instance.getLocalizedText("staticCardAction3")
        )
        // All four lists are passed in the same order, so each card can be put together from the
        // entries at one index.
        val staticCardEvent = StaticCardsEvent(titles, messages, btnText, actionAttributes)
        appStore.dispatch(staticCardEvent)
    }
}
