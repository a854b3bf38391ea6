/*
 * Opens the language autocomplete when its view is clicked. It passes the owner's country filter,
 * four localized strings from ResourceCache (title, hint, and the empty-result title and message)
 * and the arrival request code, with the owner itself as the last argument.
 */
package com.dalrotia.mdp.launchpage;

import android.view.View;
import app.resources.cache.ResourceCache;

final class LanguageClickListener implements View.OnClickListener {
    final CountryLanguageFragment owner;

    @Override
    public final void onClick(View view) {
        // The local is named language but holds the owner's country filter; CountryClickListener
        // passes the language filter in the same position.
        String language = CountryLanguageFragment.getCountryFilter(this.owner);
        ResourceCache.Loader instance = ResourceCache.instance;
        String selectTitle = instance.getString("tx_merciapps_lbl_select_language");

        ResourceCache.Loader instance1 = ResourceCache.instance;
        String hintText = instance1.getString("tx_merciapps_type_language_name");

        ResourceCache.Loader instance2 = ResourceCache.instance;
        String emptyTitle = instance2.getString("tx_merciapps_autocomplete_empty_title");

        ResourceCache.Loader instance3 = ResourceCache.instance;
        String emptyMessage = instance3.getString("tx_merciapps_autocomplete_empty_lang_desc");

        // The arrival request code getter is used here and the departure getter in
        // CountryClickListener, so each picker is opened under its own request code.
        CountryLanguageFragment.openAutocomplete(this.owner, language, null,
                "LanguageAutoComplete", selectTitle, hintText, emptyTitle, emptyMessage,
                false, false, false, false,
                CountryLanguageFragment.getArrivalRequestCode(this.owner), this.owner);
    }

    LanguageClickListener(CountryLanguageFragment owner) {
        this.owner = owner;
    }
}
