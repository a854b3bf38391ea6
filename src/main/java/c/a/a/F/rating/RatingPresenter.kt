package c.a.a.F.rating

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.common.core.navigation.event.action.ActivityNavigationEvent
import app.preferences.AppPreferences
import app.resource.ids.R
import app.resources.cache.ResourceCache
import app.store.appStore
import java.lang.ref.WeakReference

/**
 * Binds the rating dialog (texts, clicks) and acts on its buttons: positive and negative keep
 * that the app was rated (APPLICATION_ALREADY_RATED) and ask the app to open the store or the
 * feedback page (POSITIVE_RATING / NEGATIVE_RATING); later only closes the dialog.
 */
class RatingPresenter(
    private val context: WeakReference<Context>,
    private val dialog: WeakReference<RatingDialogFragment>
) {
    fun start() {
        val fragment = dialog.get() ?: return
        fragment.ratingTitle = fragment.findCachedView(R.id.rating_title) as android.widget.TextView
        fragment.ratingSubtitle = fragment.findCachedView(R.id.rating_subtitle) as android.widget.TextView
        fragment.positiveButton = fragment.findCachedView(R.id.positive_button) as com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
        fragment.negativeButton = fragment.findCachedView(R.id.negative_button) as com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
        fragment.laterButton = fragment.findCachedView(R.id.later_button) as android.widget.Button
        fragment.ratingTitle.text = ResourceCache.getLabel("tx_merciapps_rating_title")
        fragment.ratingSubtitle.text = ResourceCache.getLabel("tx_merciapps_rating_subtitle")
        fragment.positiveButton.text = ResourceCache.getLabel("tx_merciapps_rating_positive")
        fragment.negativeButton.text = ResourceCache.getLabel("tx_merciapps_rating_negative")
        fragment.laterButton.text = ResourceCache.getLabel("tx_merciapps_rating_later")
        listOf(fragment.positiveButton, fragment.negativeButton, fragment.laterButton).forEach { it.setOnClickListener(fragment) }
    }

    fun handleClick(view: View) {
        val fragment = dialog.get() ?: return
        when (view.id) {
            R.id.positive_button -> rated("POSITIVE_RATING")
            R.id.negative_button -> rated("NEGATIVE_RATING")
        }
        fragment.dismiss()
    }

    private fun rated(type: String) {
        AppPreferences.preferences().edit().putBoolean("APPLICATION_ALREADY_RATED", true).apply()
        val activity = context.get() as? AppCompatActivity
        appStore.dispatch(ActivityNavigationEvent("RatingDialogFragment", type, activity?.let { WeakReference(it) }))
    }
}
