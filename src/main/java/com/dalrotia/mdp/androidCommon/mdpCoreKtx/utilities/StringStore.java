/*
 * Keeps two process-wide strings in static fields that start empty. The setters throw on null
 * through Kotlin's parameter check, so the getters never return null.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

/**
 * Holds two shared string values.
 */
public final class StringStore {
	private static String primary = "";
	private static String secondary = "";

	public static final String getPrimary() {
		return primary;
	}

	public static final String getSecondary() {
		return secondary;
	}

	public static final void setPrimary(String str) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
		primary = str;
	}

	public static final void setSecondary(String str) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
		secondary = str;
	}
}
