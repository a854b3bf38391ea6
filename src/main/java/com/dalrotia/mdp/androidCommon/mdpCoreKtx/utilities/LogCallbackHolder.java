/*
 * Stores one process-wide log callback in a static field. It is null until setLogCallback runs,
 * and each call replaces the previous callback.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

public final class LogCallbackHolder {
	private static kotlin.jvm.functions.Function1<? super String, kotlin.Unit> logCallback;

	public static final kotlin.jvm.functions.Function1<String, kotlin.Unit> getLogCallback() {
		return (kotlin.jvm.functions.Function1<String, kotlin.Unit>) logCallback;
	}

	public static final void setLogCallback(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback) {
		logCallback = callback;
	}
}
