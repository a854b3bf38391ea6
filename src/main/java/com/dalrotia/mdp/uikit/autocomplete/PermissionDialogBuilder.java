package com.dalrotia.mdp.uikit.autocomplete;

import android.content.DialogInterface;

import app.resources.cache.ResourceCache;

import org.jetbrains.anko.AlertBuilder;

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
     * are looked up in ResourceCache by key. builder.setCancelable(false) is applied last.
     */
    public final void configure(AlertBuilder<? extends DialogInterface> builder)
    {
        builder.positiveButton(ResourceCache.instance.getString("tx_merciapps_allow"), new PermissionRequestAction(this));
        builder.negativeButton(ResourceCache.instance.getString("tx_merciapps_dont_allow"), new DismissDialogAction(this));
        builder.setCancelable(false);
    }
	
	@Override
	public Object invoke(Object obj) 
	{
		configure((AlertBuilder)obj);
        return kotlin.Unit.INSTANCE;
    }
	
    final AirportSearchDialog owner;
}
