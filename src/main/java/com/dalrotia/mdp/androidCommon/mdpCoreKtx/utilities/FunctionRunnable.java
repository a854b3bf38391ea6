package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

/**
 * Adapts a no-argument function to Runnable, called on whichever thread runs it.
 */
final class FunctionRunnable implements Runnable {
	final f.g.a.a_2 function;

	@Override
	public final void run() {
		function.a();
	}

	FunctionRunnable(f.g.a.a_2 function) {
		super();
		this.function = function;
	}
}
