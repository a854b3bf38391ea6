/*
 * Click handler that asks the presenter to show an info dialog whose title and body come from the
 * resource cache under the keys ending in 2; both strings are looked up again on each click.
 */
package com.dalrotia.mdp.uikit.cookiePreferenceSelector;

import android.view.View;

import app.resources.cache.ResourceCache;

final class CookieTwoClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View it) {
		this.presenter.showInfoDialog(ResourceCache.instance.getString("tx_merciapps_cookie_pref_title_2"),
				ResourceCache.instance.getString("tx_merciapps_cookie_pref_info_2"));
	}

	final CookiePreferencePresenter presenter;

	CookieTwoClickListener(CookiePreferencePresenter presenter) {
		this.presenter = presenter;
	}
}
