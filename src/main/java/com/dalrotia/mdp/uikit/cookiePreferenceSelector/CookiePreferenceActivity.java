/*
 * Screen activity for cookie preferences. onCreate inflates the layout, looks up thirteen views
 * through a per-activity id cache and stores each one through a setter, then creates and
 * initializes a CookiePreferencePresenter with this activity. Each view has a public field, a
 * setter that rejects null, and a CookiePreferenceView getter that throws
 * UninitializedPropertyAccessException while the field is still null. The getters are therefore
 * only usable after onCreate has bound the views. Back presses are swallowed.
 */
package com.dalrotia.mdp.uikit.cookiePreferenceSelector;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.common.core.R;
import com.dalrotia.mercimdp.activities.BaseActivity;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CookiePreferenceActivity extends BaseActivity implements CookiePreferenceView {

	/**
	 * Rejects a null view by throwing from checkParameterIsNotNull; every other setter below
	 * follows the same rule.
	 */
	public void setCookieOne(ToggleInfoView cookieOne) {
		Intrinsics.checkParameterIsNotNull(cookieOne, "<set-?>");
		this.cookieOne = cookieOne;
	}

	/**
	 * Because the field is public, it can also be written directly, which skips the setter's null
	 * check; the getter still throws if the field holds null.
	 */
	public ToggleInfoView cookieOne;

	/**
	 * Throws UninitializedPropertyAccessException, naming the property, when called before
	 * setCookieOne, for example from code that runs before onCreate. Each getter below does the
	 * same for its own field.
	 */
	@Override
	public ToggleInfoView getCookieOne() {
		ToggleInfoView cookieOne = this.cookieOne;
		if (cookieOne == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cookieOne");
			throw null;
		}
		return cookieOne;
	}

	public void setCookieTwo(ToggleInfoView cookieTwo) {
		Intrinsics.checkParameterIsNotNull(cookieTwo, "<set-?>");
		this.cookieTwo = cookieTwo;
	}
	
	public ToggleInfoView cookieTwo;

	@Override
	public ToggleInfoView getCookieTwo() {
		ToggleInfoView cookieTwo = this.cookieTwo;
		if (cookieTwo == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cookieTwo");
			throw null;
		}
		return cookieTwo;
	}

	public void setCookieThree(ToggleInfoView cookieThree) {
		Intrinsics.checkParameterIsNotNull(cookieThree, "<set-?>");
		this.cookieThree = cookieThree;
	}
	
	public ToggleInfoView cookieThree;

	@Override
	public ToggleInfoView getCookieThree() {
		ToggleInfoView cookieThree = this.cookieThree;
		if (cookieThree == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cookieThree");
			throw null;
		}
		return cookieThree;
	}

	public void setCookieFour(ToggleInfoView cookieFour) {
		Intrinsics.checkParameterIsNotNull(cookieFour, "<set-?>");
		this.cookieFour = cookieFour;
	}
	
	public ToggleInfoView cookieFour;

	@Override
	public ToggleInfoView getCookieFour() {
		ToggleInfoView cookieFour = this.cookieFour;
		if (cookieFour == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cookieFour");
			throw null;
		}
		return cookieFour;
	}

	public void setCookieFive(ToggleInfoView cookieFive) {
		Intrinsics.checkParameterIsNotNull(cookieFive, "<set-?>");
		this.cookieFive = cookieFive;
	}
	
	public ToggleInfoView cookieFive;

	@Override
	public ToggleInfoView getCookieFive() {
		ToggleInfoView cookieFive = this.cookieFive;
		if (cookieFive == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cookieFive");
			throw null;
		}
		return cookieFive;
	}

	public void setCookieTitle(TextView cookieTitle) {
		Intrinsics.checkParameterIsNotNull(cookieTitle, "<set-?>");
		this.cookieTitle = cookieTitle;
	}
	
	public TextView cookieTitle;

	@Override
	public TextView getCookieTitle() {
		TextView cookieTitle = this.cookieTitle;
		if (cookieTitle == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cookieTitle");
			throw null;
		}
		return cookieTitle;
	}

	public void setCookieContent(TextView cookieContent) {
		Intrinsics.checkParameterIsNotNull(cookieContent, "<set-?>");
		this.cookieContent = cookieContent;
	}
	
	public TextView cookieContent;

	@Override
	public TextView getCookieContent() {
		TextView cookieContent = this.cookieContent;
		if (cookieContent == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cookieContent");
			throw null;
		}
		return cookieContent;
	}

	public void setAcceptCookies(ActionButton acceptCookies) {
		Intrinsics.checkParameterIsNotNull(acceptCookies, "<set-?>");
		this.acceptCookies = acceptCookies;
	}
	
	public ActionButton acceptCookies;

	@Override
	public ActionButton getAcceptCookies() {
		ActionButton acceptCookies = this.acceptCookies;
		if (acceptCookies == null) {
			Intrinsics.throwUninitializedPropertyAccessException("acceptCookies");
			throw null;
		}
		return acceptCookies;
	}

	public void setCookieHeader(PageHeader cookieHeader) {
		Intrinsics.checkParameterIsNotNull(cookieHeader, "<set-?>");
		this.cookieHeader = cookieHeader;
	}
	
	public PageHeader cookieHeader;

	@Override
	public PageHeader getCookieHeader() {
		PageHeader cookieHeader = this.cookieHeader;
		if (cookieHeader == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cookieHeader");
			throw null;
		}
		return cookieHeader;
	}

	public void setPageFooter(TextView pageFooter) {
		Intrinsics.checkParameterIsNotNull(pageFooter, "<set-?>");
		this.pageFooter = pageFooter;
	}
	
	public TextView pageFooter;

	@Override
	public TextView getPageFooter() {
		TextView pageFooter = this.pageFooter;
		if (pageFooter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("pageFooter");
			throw null;
		}
		return pageFooter;
	}

	public void setDividerThree(View view) {
		Intrinsics.checkParameterIsNotNull(view, "<set-?>");
		this.dividerThree = view;
	}
	
	public View dividerThree;

	@Override
	public View getDividerThree() {
		View view = this.dividerThree;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dividerThree");
			throw null;
		}
		return view;
	}

	public void setDividerFour(View view) {
		Intrinsics.checkParameterIsNotNull(view, "<set-?>");
		this.dividerFour = view;
	}
	
	public View dividerFour;

	@Override
	public View getDividerFour() {
		View view = this.dividerFour;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dividerFour");
			throw null;
		}
		return view;
	}

	public void setDividerFive(View view) {
		Intrinsics.checkParameterIsNotNull(view, "<set-?>");
		this.dividerFive = view;
	}
	
	public View dividerFive;

	@Override
	public View getDividerFive() {
		View view = this.dividerFive;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dividerFive");
			throw null;
		}
		return view;
	}

	private CookiePreferencePresenter presenter;

	/**
	 * The body is empty and super is not called, so the back key neither finishes this activity
	 * nor reaches BaseActivity's handling.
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
		// The layout must be set before any findCachedView call. Otherwise findViewById finds
		// nothing, and the null that reaches a setter throws.
		setContentView(R.layout.activity_cookie_preference);
		// Each cast assumes the layout declares that id with that view type; a mismatch throws
		// ClassCastException here.
		ToggleInfoView cookieone = (ToggleInfoView) findCachedView(R.id.cookie_one);
		Intrinsics.areEqual(cookieone, "cookie_one");
		// If the id is absent from the layout, the lookup returns null and this setter throws
		// before the presenter is created.
		setCookieOne(cookieone);
		ToggleInfoView cookietwo = (ToggleInfoView) findCachedView(R.id.cookie_two);
		Intrinsics.areEqual(cookietwo, "cookie_two");
		setCookieTwo(cookietwo);
		ToggleInfoView cookiethree = (ToggleInfoView) findCachedView(R.id.cookie_three);
		Intrinsics.areEqual(cookiethree, "cookie_three");
		setCookieThree(cookiethree);
		ToggleInfoView cookiefour = (ToggleInfoView) findCachedView(R.id.cookie_four);
		Intrinsics.areEqual(cookiefour, "cookie_four");
		setCookieFour(cookiefour);
		ToggleInfoView cookiefive = (ToggleInfoView) findCachedView(R.id.cookie_five);
		Intrinsics.areEqual(cookiefive, "cookie_five");
		setCookieFive(cookiefive);
		TextView cookietitle = (TextView) findCachedView(R.id.cookie_title);
		Intrinsics.areEqual(cookietitle, "cookie_title");
		setCookieTitle(cookietitle);
		TextView cookiecontent = (TextView) findCachedView(R.id.cookie_content);
		Intrinsics.areEqual(cookiecontent, "cookie_content");
		setCookieContent(cookiecontent);
		ActionButton acceptcookies = (ActionButton) findCachedView(R.id.accept_cookies);
		Intrinsics.areEqual(acceptcookies, "accept_cookies");
		setAcceptCookies(acceptcookies);
		PageHeader cookieheader = (PageHeader) findCachedView(R.id.cookie_header);
		Intrinsics.areEqual(cookieheader, "cookie_header");
		setCookieHeader(cookieheader);

		TextView pagefooter = (TextView) findCachedView(R.id.page_footer);
		Intrinsics.areEqual(pagefooter, "page_footer");
		setPageFooter(pagefooter);
		View dividerthree = findCachedView(R.id.divider_three);
		Intrinsics.areEqual(dividerthree, "divider_three");
		setDividerThree(dividerthree);
		View dividerfour = findCachedView(R.id.divider_four);
		Intrinsics.areEqual(dividerfour, "divider_four");
		setDividerFour(dividerfour);
		View dividerfive = findCachedView(R.id.divider_five);
		Intrinsics.areEqual(dividerfive, "divider_five");
		setDividerFive(dividerfive);

		// Built only after all thirteen setters have run, so from then on every
		// CookiePreferenceView getter returns a view. The activity fills both constructor
		// arguments.
		this.presenter = new CookiePreferencePresenter(this, this);
		CookiePreferencePresenter cookiePreferencePresenter = this.presenter;
		if (cookiePreferencePresenter != null) {
			cookiePreferencePresenter.initialize();
		}
	}

	/**
	 * Raw map from a boxed view id to the view found for it. findCachedView creates it on first
	 * use, and it is kept for the life of the activity.
	 */
	private HashMap viewCache;

	/**
	 * Returns the cached view for an id, calling findViewById only on a miss and storing whatever
	 * that returns. A found view is searched for once: a second call for R.id.cookie_one returns
	 * the stored view without searching. A null result is stored too, but it reads back as a miss,
	 * so the search repeats on the next call.
	 */
	public View findCachedView(int id) {
		if (this.viewCache == null) {
			// Created lazily, so no map is allocated until the first lookup.
			this.viewCache = new HashMap();
		}

		// The int id is boxed to Integer, the same key type that put uses below, so lookups match
		// stored entries.
		View view = (View) this.viewCache.get(id);
		if (view == null) {
			// Searches this activity's view hierarchy, so the result depends on the layout set in
			// onCreate.
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}
		return view;
	}
}
