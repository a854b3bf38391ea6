package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

public final class LogCallbackHolder {
	/**
	 * Null until setLogCallback runs, so getLogCallback may return null.
	 */
	private static f.g.a.b_2<? super String, kotlin.Unit> logCallback;

	public static final f.g.a.b_2<String, kotlin.Unit> getLogCallback() {
		return (f.g.a.b_2<String, kotlin.Unit>) logCallback;
	}

	public static final void setLogCallback(f.g.a.b_2<? super String, kotlin.Unit> callback) {
		logCallback = callback;
	}
}
