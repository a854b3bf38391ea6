/*
 * On each global layout pass, decides whether the soft keyboard is showing by comparing the root
 * view's height with the bottom of the window's visible frame. It calls the callback only when
 * that open/closed state changes, with (true, false) for open and (false, true) for closed.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final KeyboardObserver observer;
	final kotlin.jvm.internal.Ref.ObjectRef state;
	final kotlin.jvm.functions.Function2 callback;

	@Override
	public final void onGlobalLayout() {
		final Rect r = new Rect();
		KeyboardObserver.getRootView(observer).getWindowVisibleDisplayFrame(r);

		View rootView = KeyboardObserver.getRootView(observer);
		kotlin.jvm.internal.Intrinsics.areEqual(rootView, "rootView");
		int heightDiff = rootView.getHeight() - r.bottom;
		final double KEYBOARD_HEIGHT_RATIO_MIN_THRESHOLD = 0.15;
		String newState;
		// Open when the hidden part exceeds 15% of the root height. A 2000 px root with a visible
		// bottom of 1200 gives 800 > 300, so open; a bottom of 1950 gives 50, so closed.
		if (heightDiff > rootView.getHeight() * KEYBOARD_HEIGHT_RATIO_MIN_THRESHOLD) {
			if (kotlin.jvm.internal.Intrinsics.areEqual((Object) (String) state.element, (Object) "open")) {
				return;
			}
			callback.invoke(true, false);
			newState = "open";
		} else {
			if (kotlin.jvm.internal.Intrinsics.areEqual((Object) (String) state.element, (Object) "closed")) {
				return;
			}
			callback.invoke(false, true);
			newState = "closed";
		}
		state.element = newState;
	}

	KeyboardVisibilityListener(
			KeyboardObserver observer, kotlin.jvm.internal.Ref.ObjectRef state, kotlin.jvm.functions.Function2 callback) {
		this.observer = observer;
		this.state = state;
		this.callback = callback;
	}
}
