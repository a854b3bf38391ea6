/*
 * Subclasses Gson's TypeToken so that the generic type HashMap<String, String> is kept at runtime.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
	StringMapTypeToken() {
	}
}
