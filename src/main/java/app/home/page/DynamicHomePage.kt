package app.home.page

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.home.DynamicHomePresenter
import app.flow.viewdata.ViewData
import app.home.WebViewLauncher
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewBuilder
import app.search.views.SearchPageView
import java.lang.ref.WeakReference

/**
 * The home page used when the dynamicHomeCard label is set: cards come from the rule engine
 * through the home state (CARD_TYPE_DYNAMIC), with the static cards as fallback, and a card can
 * open the booking site in the web view.
 */
open class DynamicHomePage(
    context: Context,
    fragment: Fragment,
    private val pageActivity: AppCompatActivity,
    homePageInterface: SearchPageView
) : HomePage(context, fragment, pageActivity, homePageInterface), DynamicHomePresenter {

    override fun onCardsChanged(type: String, cards: Any?) {
        if (type == "CARD_TYPE_DYNAMIC" && cards is List<*>) {
            DynamicViewBuilder(pageActivity, webViewLauncher()).build(cards.filterIsInstance<ViewData>(), homePageView.getContainerLayout())
        } else {
            super.onCardsChanged(type, cards)
        }
    }

    override fun webViewLauncher(): (String?, Map<String, String>?, String?) -> Unit =
        WebViewLauncher(this, WeakReference(pageActivity))
}
