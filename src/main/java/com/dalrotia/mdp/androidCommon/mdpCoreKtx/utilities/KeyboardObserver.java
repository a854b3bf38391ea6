/*
 * Watches the activity's content view on every global layout pass and reports keyboard open and
 * close changes to one callback at a time, through KeyboardVisibilityListener. addKeyboardListener
 * replaces any earlier listener, and removeKeyboardListener detaches the current one.
 * runWhenLaidOut is a separate helper that hands a wrapped callback to IconBinder.doOnLaidOut for
 * the same content view.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import app.util.IconBinder;

/**
 * The KeyboardObserver provides functions so that keyboard visibility
 * can be detected.
 *
 * It also provides a helper to run some code once a view has laidout
 */
public final class KeyboardObserver {
	/**
	 * Holds at most one listener; the field keeps its value after removeKeyboardListener.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
	private final View rootView;

	public KeyboardObserver(Activity activity) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
		rootView = activity.findViewById(android.R.id.content);
	}

	public final void addKeyboardListener(
			kotlin.jvm.functions.Function2<? super Boolean, ? super Boolean, kotlin.Unit> callback) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(callback, "callback");
		// The open/closed state belongs to this registration and starts as closed. If the keyboard
		// is already up, the first layout pass therefore reports it as opened.
		kotlin.jvm.internal.Ref.ObjectRef state = new kotlin.jvm.internal.Ref.ObjectRef<>();
		state.element = "closed";
		if (this.keyboardListener != null) {
			removeKeyboardListener();
		}
		this.keyboardListener = new KeyboardVisibilityListener(this, state, callback);
		View rootView = this.rootView;
		kotlin.jvm.internal.Intrinsics.areEqual(rootView, "rootView");
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.keyboardListener);
	}

	public final void runWhenLaidOut(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(callback, "callback");
		View rootView = this.rootView;
		kotlin.jvm.internal.Intrinsics.areEqual(rootView, "rootView");
		IconBinder.doOnLaidOut(rootView, new FunctionWrapper(callback));
	}

	public final void removeKeyboardListener() {
		View rootView = this.rootView;
		kotlin.jvm.internal.Intrinsics.areEqual(rootView, "rootView");
		rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboardListener);
	}

	public static final View getRootView(KeyboardObserver observer) {
		return observer.rootView;
	}
}
