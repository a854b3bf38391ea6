package com.dalrotia.mdp.uikit.autocomplete;

/**
 * Tells whether a key is in the dialog's route restriction airport map.
**/

final class KnownKeyPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
	public final boolean isKnownKey(String s)
	{
        // The key must be a String. The map is read again on each call.
        return AirportSearchDialog.getRouteRestrictionAllAirportMap(owner).containsKey(s);
    }

    KnownKeyPredicate(AirportSearchDialog $outer)
    {
        super(1);
        owner = $outer;
    }

    @Override
    public Object invoke(Object obj) 
	{
		// Boxed so it fits the generic invoke(Object) signature.
		return Boolean.valueOf(isKnownKey((String)obj));
	}
	final AirportSearchDialog owner;
}
