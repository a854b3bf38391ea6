package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

final class ResetAndInvokeRunnable implements Runnable {

	final f.g.a.a_2 function;

	@Override
	public final void run() {
		// The flag is cleared before the call, so the function may set it again.
		RunState.setRunning(false);
		function.a();
	}

	ResetAndInvokeRunnable(f.g.a.a_2 function) {
		this.function = function;
	}
}
