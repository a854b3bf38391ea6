/*
 * Sets RunState's running flag to false before invoking the function, so the flag is already
 * cleared while the function runs.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

final class ResetAndInvokeRunnable implements Runnable {

	final kotlin.jvm.functions.Function0 function;

	@Override
	public final void run() {
		RunState.setRunning(false);
		function.invoke();
	}

	ResetAndInvokeRunnable(kotlin.jvm.functions.Function0 function) {
		this.function = function;
	}
}
