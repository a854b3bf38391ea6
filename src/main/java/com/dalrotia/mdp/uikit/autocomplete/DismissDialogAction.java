/*
 * Kotlin function object used as the permission dialog's negative-button action: invoke casts its
 * argument to DialogInterface, runs onClick and returns Unit.
 */
package com.dalrotia.mdp.uikit.autocomplete;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Dismisses the permission dialog.
**/

final class DismissDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final void onClick(DialogInterface dialogInterface)
    {
        // The clicked interface is ignored; the dialog is looked up on the builder's owner, and a
        // null dialog is skipped.
        AlertDialog dialog = AirportSearchDialog.getPermissionDialog(this.host.owner);
        if(dialog != null)
            dialog.dismiss();
    }

    DismissDialogAction(PermissionDialogBuilder $outer)
    {
        super(1);
        host = $outer;
    }

	@Override
	public Object invoke(Object obj) 
	{
		onClick((DialogInterface)obj);
        return kotlin.Unit.INSTANCE;
    }
	
    final PermissionDialogBuilder host;
}
