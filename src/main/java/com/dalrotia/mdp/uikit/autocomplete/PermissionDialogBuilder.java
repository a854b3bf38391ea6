package com.dalrotia.mdp.uikit.autocomplete;

import android.content.DialogInterface;

import app.resources.cache.ResourceCache;

/**
 * Sets up the buttons of the location permission dialog.
**/

final class PermissionDialogBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    PermissionDialogBuilder(AirportSearchDialog $outer)
    {
        super(1);
        owner = $outer;
    }

    /**
     * "Allow" runs PermissionRequestAction and "Don't allow" runs DismissDialogAction. Both labels
     * are looked up in ResourceCache by key. builder.a(false) is applied last.
     */
    public final void configure(i.a.a.a_2<? extends DialogInterface> builder)
    {
        builder.b(ResourceCache.instance.getString("tx_merciapps_allow"), new PermissionRequestAction(this));
        builder.a(ResourceCache.instance.getString("tx_merciapps_dont_allow"), new DismissDialogAction(this));
        builder.a(false);
    }
	
	@Override
	public Object invoke(Object obj) 
	{
		configure((i.a.a.a_2)obj);
        return kotlin.Unit.INSTANCE;
    }
	
    final AirportSearchDialog owner;
}
