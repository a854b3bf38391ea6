package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

final class FunctionWrapper extends kotlin.jvm.internal.Lambda implements f.g.a.a_2 {
	final f.g.a.a_2 function;

	@Override
	public Object a() {
		// Runs the wrapped function and returns kotlin.Unit.INSTANCE, dropping its result.
		this.runFunction();
		return kotlin.Unit.INSTANCE;
	}

	public final void runFunction() {
		function.a();
	}

	FunctionWrapper(f.g.a.a_2 function) {
		super(0);
		this.function = function;
	}
}
