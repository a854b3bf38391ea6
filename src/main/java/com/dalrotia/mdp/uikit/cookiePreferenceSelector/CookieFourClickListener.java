/*
 * Click handler that asks the presenter to show an info dialog whose title and body come from the
 * resource cache under the keys ending in 4; both strings are looked up again on each click.
 */
package com.dalrotia.mdp.uikit.cookiePreferenceSelector;

import android.view.View;

import app.resources.cache.ResourceCache;

final class CookieFourClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View it) {
		this.presenter.showInfoDialog(ResourceCache.instance.getString("tx_merciapps_cookie_pref_title_4"),
				ResourceCache.instance.getString("tx_merciapps_cookie_pref_info_4"));
	}

	final CookiePreferencePresenter presenter;

	CookieFourClickListener(CookiePreferencePresenter presenter) {
		this.presenter = presenter;
	}
}
