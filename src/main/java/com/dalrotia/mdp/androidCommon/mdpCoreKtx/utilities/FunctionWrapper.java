/*
 * Wraps any Kotlin no-argument function so it can be passed where a Unit-returning Function0 is
 * expected. KeyboardObserver.runWhenLaidOut wraps its callback this way.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

final class FunctionWrapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	final kotlin.jvm.functions.Function0 function;

	@Override
	public Object invoke() {
		// Runs the wrapped function and returns kotlin.Unit.INSTANCE, dropping its result.
		this.runFunction();
		return kotlin.Unit.INSTANCE;
	}

	public final void runFunction() {
		function.invoke();
	}

	FunctionWrapper(kotlin.jvm.functions.Function0 function) {
		super(0);
		this.function = function;
	}
}
