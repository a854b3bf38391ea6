package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

public final class LogCallbackHolder {
	/**
	 * Null until setLogCallback runs, so getLogCallback may return null.
	 */
	private static f.g.a.b_2<? super String, f.n> logCallback;

	public static final f.g.a.b_2<String, f.n> getLogCallback() {
		return (f.g.a.b_2<String, f.n>) logCallback;
	}

	public static final void setLogCallback(f.g.a.b_2<? super String, f.n> callback) {
		logCallback = callback;
	}
}
