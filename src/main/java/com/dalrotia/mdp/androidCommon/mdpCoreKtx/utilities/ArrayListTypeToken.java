package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import java.util.ArrayList;

/**
 * Subclassing records ArrayList<?> as the generic superclass, where reflection can read it.
 */
public final class ArrayListTypeToken extends c.e.c.c.a_2<ArrayList<?>> {
	ArrayListTypeToken() {
	}
}
