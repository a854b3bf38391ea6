package app.search.ui

import android.view.View
import app.resources.cache.ResourceCache

/**
 * Opens airport autocomplete for origin or destination, over the airport list that the form loaded
 * for each (the claim handler's selectedItem and selectedExtra).
 * viewTitle is a resource key for the screen title.
 */
class AirportSearchClickListener(
    private val fragment: RetroClaimMilesPresenter,
    private val type: String,
    private val viewTitle: String
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // type matches regardless of case. Any value other than the two known ones does nothing.
        when (type.toUpperCase()) {
            "DESTINATION" -> fragment.openAutoCompleteSearch(
                fragment.callback.datePresenter.selectedExtra.toString(),
                "DESTINATION_SELECTION",
                ResourceCache.instance.getString(viewTitle),
                ResourceCache.instance.getString("tx_merciapps_autocomplete_airport_hint"),
                ResourceCache.instance.getString("tx_merciapps_autocomplete_empty_title"),
                ResourceCache.instance.getString("tx_merciapps_autocomplete_empty_desc"),
                3456
            )
            "ORIGIN" -> fragment.openAutoCompleteSearch(
                fragment.callback.datePresenter.selectedItem.toString(),
                "ORIGIN_SELECTION",
                ResourceCache.instance.getString(viewTitle),
                ResourceCache.instance.getString("tx_merciapps_autocomplete_airport_hint"),
                ResourceCache.instance.getString("tx_merciapps_autocomplete_empty_title"),
                ResourceCache.instance.getString("tx_merciapps_autocomplete_empty_desc"),
                3455
            )
            else -> {
                // No operation
            }
        }
    }
}
