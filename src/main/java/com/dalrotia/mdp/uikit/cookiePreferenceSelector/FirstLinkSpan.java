/*
 * Clickable span that opens a link when its text is tapped and paints that text in the app's
 * primary color. onClick passes the presenter's context, the string at index 1 of items and the
 * parsed primaryColor to DrawableLoader.openLink.
 */
package com.dalrotia.mdp.uikit.cookiePreferenceSelector;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import ui.style.StyleKit;
import app.font.util.TextViewStyler;
import app.util.DrawableLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FirstLinkSpan extends ClickableSpan {
	@Override
	public void onClick(View textView) {
		Intrinsics.checkParameterIsNotNull(textView, "textView");
		DrawableLoader.openLink(CookiePreferencePresenter.getContext(this.presenter), (String) this.items.get(1),
				TextViewStyler.parseColor("primaryColor"));
	}

	@Override
	public void updateDrawState(TextPaint drawState) {
		Intrinsics.checkParameterIsNotNull(drawState, "drawState");
		// super applies ClickableSpan's default link look, including the underline; the color set
		// next replaces the default link color and keeps the underline.
		super.updateDrawState(drawState);
		drawState.setColor(Color.parseColor(StyleKit.helper.getColorList("primaryColor").get(0)));
	}


	final CookiePreferencePresenter presenter;
	final List items;

	FirstLinkSpan(CookiePreferencePresenter presenter, List items) {
		this.presenter = presenter;
		this.items = items;
	}
}
