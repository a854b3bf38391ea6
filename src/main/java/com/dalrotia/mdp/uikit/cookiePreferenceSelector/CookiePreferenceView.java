/*
 * Views the cookie preference screen exposes: the header; the title, content and footer texts;
 * five toggle rows; the accept button; and three dividers. CookiePreferenceActivity implements it,
 * and its getters throw while a view is unbound.
 */
package com.dalrotia.mdp.uikit.cookiePreferenceSelector;

import android.view.View;
import android.widget.TextView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

public interface CookiePreferenceView {

	PageHeader getCookieHeader();

	TextView getCookieTitle();

	TextView getCookieContent();

	TextView getPageFooter();

	ToggleInfoView getCookieOne();

	ToggleInfoView getCookieTwo();

	ToggleInfoView getCookieThree();

	ToggleInfoView getCookieFour();

	ToggleInfoView getCookieFive();

	ActionButton getAcceptCookies();

	View getDividerThree();

	View getDividerFour();

	View getDividerFive();
}
