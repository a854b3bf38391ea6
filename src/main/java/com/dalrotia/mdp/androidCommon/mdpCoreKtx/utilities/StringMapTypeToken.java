package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import java.util.HashMap;

/**
 * Subclassing records HashMap<String, String> as the generic superclass, where reflection can read
 * it.
 */
public final class StringMapTypeToken extends c.e.c.c.a_2<HashMap<String, String>> {
	StringMapTypeToken() {
	}
}
