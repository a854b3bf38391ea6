/*
 * Subclasses Gson's TypeToken so that the generic type ArrayList<?> is kept at runtime.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ArrayListTypeToken extends TypeToken<ArrayList<?>> {
	ArrayListTypeToken() {
	}
}
