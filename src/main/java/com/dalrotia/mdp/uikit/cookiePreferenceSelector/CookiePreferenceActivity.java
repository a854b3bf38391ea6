package com.dalrotia.mdp.uikit.cookiePreferenceSelector;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.common.core.R;
import com.dalrotia.mercimdp.activities.BaseActivity;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import f.g.b.k_2;

import java.util.HashMap;

/**
 * Cookie preference screen. The views are bound in onCreate and reached by
 * CookiePreferencePresenter through the CookiePreferenceView getters.
 */
public final class CookiePreferenceActivity extends BaseActivity implements CookiePreferenceView {

	public void setCookieOne(ToggleInfoView cookieOne) {
		k_2.b(cookieOne, "<set-?>");
		this.cookieOne = cookieOne;
	}

	public ToggleInfoView cookieOne;

	/**
	 * Each getter ends in throw null while its field is unset, so calling one before onCreate
	 * binds the views fails. The fields are public and can also be assigned without going through
	 * the setters.
	 */
	@Override
	public ToggleInfoView getCookieOne() {
		ToggleInfoView cookieOne = this.cookieOne;
		if (cookieOne == null) {
			k_2.b("cookieOne");
			throw null;
		}
		return cookieOne;
	}

	public void setCookieTwo(ToggleInfoView cookieTwo) {
		k_2.b(cookieTwo, "<set-?>");
		this.cookieTwo = cookieTwo;
	}
	
	public ToggleInfoView cookieTwo;

	@Override
	public ToggleInfoView getCookieTwo() {
		ToggleInfoView cookieTwo = this.cookieTwo;
		if (cookieTwo == null) {
			k_2.b("cookieTwo");
			throw null;
		}
		return cookieTwo;
	}

	public void setCookieThree(ToggleInfoView cookieThree) {
		k_2.b(cookieThree, "<set-?>");
		this.cookieThree = cookieThree;
	}
	
	public ToggleInfoView cookieThree;

	@Override
	public ToggleInfoView getCookieThree() {
		ToggleInfoView cookieThree = this.cookieThree;
		if (cookieThree == null) {
			k_2.b("cookieThree");
			throw null;
		}
		return cookieThree;
	}

	public void setCookieFour(ToggleInfoView cookieFour) {
		k_2.b(cookieFour, "<set-?>");
		this.cookieFour = cookieFour;
	}
	
	public ToggleInfoView cookieFour;

	@Override
	public ToggleInfoView getCookieFour() {
		ToggleInfoView cookieFour = this.cookieFour;
		if (cookieFour == null) {
			k_2.b("cookieFour");
			throw null;
		}
		return cookieFour;
	}

	public void setCookieFive(ToggleInfoView cookieFive) {
		k_2.b(cookieFive, "<set-?>");
		this.cookieFive = cookieFive;
	}
	
	public ToggleInfoView cookieFive;

	@Override
	public ToggleInfoView getCookieFive() {
		ToggleInfoView cookieFive = this.cookieFive;
		if (cookieFive == null) {
			k_2.b("cookieFive");
			throw null;
		}
		return cookieFive;
	}

	public void setCookieTitle(TextView cookieTitle) {
		k_2.b(cookieTitle, "<set-?>");
		this.cookieTitle = cookieTitle;
	}
	
	public TextView cookieTitle;

	@Override
	public TextView getCookieTitle() {
		TextView cookieTitle = this.cookieTitle;
		if (cookieTitle == null) {
			k_2.b("cookieTitle");
			throw null;
		}
		return cookieTitle;
	}

	public void setCookieContent(TextView cookieContent) {
		k_2.b(cookieContent, "<set-?>");
		this.cookieContent = cookieContent;
	}
	
	public TextView cookieContent;

	@Override
	public TextView getCookieContent() {
		TextView cookieContent = this.cookieContent;
		if (cookieContent == null) {
			k_2.b("cookieContent");
			throw null;
		}
		return cookieContent;
	}

	public void setAcceptCookies(ActionButton acceptCookies) {
		k_2.b(acceptCookies, "<set-?>");
		this.acceptCookies = acceptCookies;
	}
	
	public ActionButton acceptCookies;

	@Override
	public ActionButton getAcceptCookies() {
		ActionButton acceptCookies = this.acceptCookies;
		if (acceptCookies == null) {
			k_2.b("acceptCookies");
			throw null;
		}
		return acceptCookies;
	}

	public void setCookieHeader(PageHeader cookieHeader) {
		k_2.b(cookieHeader, "<set-?>");
		this.cookieHeader = cookieHeader;
	}
	
	public PageHeader cookieHeader;

	@Override
	public PageHeader getCookieHeader() {
		PageHeader cookieHeader = this.cookieHeader;
		if (cookieHeader == null) {
			k_2.b("cookieHeader");
			throw null;
		}
		return cookieHeader;
	}

	public void setPageFooter(TextView pageFooter) {
		k_2.b(pageFooter, "<set-?>");
		this.pageFooter = pageFooter;
	}
	
	public TextView pageFooter;

	@Override
	public TextView getPageFooter() {
		TextView pageFooter = this.pageFooter;
		if (pageFooter == null) {
			k_2.b("pageFooter");
			throw null;
		}
		return pageFooter;
	}

	public void setDividerThree(View view) {
		k_2.b(view, "<set-?>");
		this.dividerThree = view;
	}
	
	public View dividerThree;

	@Override
	public View getDividerThree() {
		View view = this.dividerThree;
		if (view == null) {
			k_2.b("dividerThree");
			throw null;
		}
		return view;
	}

	public void setDividerFour(View view) {
		k_2.b(view, "<set-?>");
		this.dividerFour = view;
	}
	
	public View dividerFour;

	@Override
	public View getDividerFour() {
		View view = this.dividerFour;
		if (view == null) {
			k_2.b("dividerFour");
			throw null;
		}
		return view;
	}

	public void setDividerFive(View view) {
		k_2.b(view, "<set-?>");
		this.dividerFive = view;
	}
	
	public View dividerFive;

	@Override
	public View getDividerFive() {
		View view = this.dividerFive;
		if (view == null) {
			k_2.b("dividerFive");
			throw null;
		}
		return view;
	}

	private CookiePreferencePresenter presenter;

	/**
	 * Overridden without calling super, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
     * Initializes the layout, binds the views and starts the presenter
     */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Must precede the lookups below, or findViewById returns null for every id.
		setContentView(R.layout.activity_cookie_preference);
		// Each cast throws ClassCastException if the layout declares a different view type for
		// that id.
		ToggleInfoView cookieone = (ToggleInfoView) findCachedView(R.id.cookie_one);
		k_2.a(cookieone, "cookie_one");
		setCookieOne(cookieone);
		ToggleInfoView cookietwo = (ToggleInfoView) findCachedView(R.id.cookie_two);
		k_2.a(cookietwo, "cookie_two");
		setCookieTwo(cookietwo);
		ToggleInfoView cookiethree = (ToggleInfoView) findCachedView(R.id.cookie_three);
		k_2.a(cookiethree, "cookie_three");
		setCookieThree(cookiethree);
		ToggleInfoView cookiefour = (ToggleInfoView) findCachedView(R.id.cookie_four);
		k_2.a(cookiefour, "cookie_four");
		setCookieFour(cookiefour);
		ToggleInfoView cookiefive = (ToggleInfoView) findCachedView(R.id.cookie_five);
		k_2.a(cookiefive, "cookie_five");
		setCookieFive(cookiefive);
		TextView cookietitle = (TextView) findCachedView(R.id.cookie_title);
		k_2.a(cookietitle, "cookie_title");
		setCookieTitle(cookietitle);
		TextView cookiecontent = (TextView) findCachedView(R.id.cookie_content);
		k_2.a(cookiecontent, "cookie_content");
		setCookieContent(cookiecontent);
		ActionButton acceptcookies = (ActionButton) findCachedView(R.id.accept_cookies);
		k_2.a(acceptcookies, "accept_cookies");
		setAcceptCookies(acceptcookies);
		PageHeader cookieheader = (PageHeader) findCachedView(R.id.cookie_header);
		k_2.a(cookieheader, "cookie_header");
		setCookieHeader(cookieheader);

		TextView pagefooter = (TextView) findCachedView(R.id.page_footer);
		k_2.a(pagefooter, "page_footer");
		setPageFooter(pagefooter);
		View dividerthree = findCachedView(R.id.divider_three);
		k_2.a(dividerthree, "divider_three");
		setDividerThree(dividerthree);
		View dividerfour = findCachedView(R.id.divider_four);
		k_2.a(dividerfour, "divider_four");
		setDividerFour(dividerfour);
		View dividerfive = findCachedView(R.id.divider_five);
		k_2.a(dividerfive, "divider_five");
		setDividerFive(dividerfive);

		// Created last, because the getters throw until every view is bound.
		this.presenter = new CookiePreferencePresenter(this, this);
		CookiePreferencePresenter cookiePreferencePresenter = this.presenter;
		if (cookiePreferencePresenter != null) {
			cookiePreferencePresenter.initialize();
		}
	}

	private HashMap viewCache;

	/**
	 * The cache is created lazily and is never cleared. A missing view stores null, which get
	 * returns again, so that id is looked up on every call.
	 */
	public View findCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View) this.viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}
		return view;
	}
}
