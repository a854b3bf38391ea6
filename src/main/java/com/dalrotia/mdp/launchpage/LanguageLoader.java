/*
 * Runnable that switches the app language. It shows a new loading dialog on the owner fragment,
 * clears MemoryCache, then asks DynamicResourceLoader to load app data for languageCode, and
 * LanguageChangeCallback handles the outcome.
 */
package com.dalrotia.mdp.launchpage;

import app.cache.MemoryCache;
import app.resources.cache.ResourceCache;
import app.cache.resource.DynamicResourceLoader;
import c.a.a.F.constants.LoadingDialog;
import kotlin.collections.MapsKt;

public final class LanguageLoader implements Runnable {
    final CountryLanguageFragment owner;
    final String languageCode;

    @Override
    public final void run() {
        CountryLanguageFragment fragment = this.owner;
        LoadingDialog dialog = new LoadingDialog(fragment.getSafeContext());
        // The new dialog replaces the owner's previous one, so later getLoadingDialog() calls,
        // such as the hide in SearchDataCallback, act on this instance until it is replaced.
        fragment.setLoadingDialog(dialog);
        this.owner.getLoadingDialog().show(ResourceCache.instance.getString("tx_merci_loading"), MapsKt.emptyMap());
        // Cleared before loading, so nothing cached before the switch is read after it.
        MemoryCache.Companion.getInstance().clear();
        DynamicResourceLoader.instance.loadAppData(this.owner.getSafeContext(), this.languageCode, new LanguageChangeCallback(this));
    }

    public LanguageLoader(CountryLanguageFragment owner, String languageCode) {
        this.owner = owner;
        this.languageCode = languageCode;
    }
}
