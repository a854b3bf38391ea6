/*
 * Adapts a Kotlin no-argument function to Runnable; run calls the function and discards its
 * result.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

final class FunctionRunnable implements Runnable {
	final kotlin.jvm.functions.Function0 function;

	@Override
	public final void run() {
		function.invoke();
	}

	FunctionRunnable(kotlin.jvm.functions.Function0 function) {
		super();
		this.function = function;
	}
}
