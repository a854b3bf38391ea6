/*
 * Opens the miles search flow when the view is clicked: it starts the navigation stack from the
 * presenter's activity, then dispatches an ActivityNavigationEvent to the app store that carries
 * an award search payload.
 */
package app.search.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.common.core.navigation.event.action.ActivityNavigationEvent
import app.search.model.SearchData
import app.navigation.Navigator.buildStack as createTransitionFlow
import app.navigation.Navigator.navigate
import app.store.appStore
import java.lang.ref.WeakReference

class MilesSearchClickListener(
    private val fragment: MilesStatementPresenter
) : View.OnClickListener {

    override fun onClick(view: View) {
        val transitionActivityFlow = createTransitionFlow()
        navigate(transitionActivityFlow, MilesStatementPresenter.getActivity(fragment))
        // The search is flagged as an award search and placed in the bundle under milesSearchData,
        // which travels with the dispatched event.
        val milesSearchData = SearchData(isAward = true)
        val bundle = bundleOf("milesSearchData" to milesSearchData)
        // b() hands the event to the store's dispatcher
        appStore().dispatch(
            ActivityNavigationEvent(
                MilesStatementPresenter.getFragment(fragment)::class.java.simpleName,
                "MILES_SEARCH",
                WeakReference(MilesStatementPresenter.getActivity(fragment) as AppCompatActivity),
                bundle
            )
        )
    }
}
