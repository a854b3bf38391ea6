package com.dalrotia.mdp.uikit.autocomplete;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Dismisses the permission dialog and requests the fine location permission.
**/

final class PermissionRequestAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final void onClick(DialogInterface dialogInterface)
    {
        // The dialog may already be gone, so the null check keeps this from failing.
        AlertDialog dialog = AirportSearchDialog.getPermissionDialog(this.host.owner);
        if(dialog != null)
		{
            dialog.dismiss();
		}
        // The array is stored on the dialog first and then read back, so owner.requestPermissions gets whatever the
        // dialog holds, with code 1.
        AirportSearchDialog.setPermissions(this.host.owner, (new String[] {
            "android.permission.ACCESS_FINE_LOCATION"
        }));
        AirportSearchDialog owner = this.host.owner;
        
        String[] perms = AirportSearchDialog.getPermissions(owner);
        if(perms == null)
		{
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        owner.requestPermissions(perms, 1);
    }

    PermissionRequestAction(PermissionDialogBuilder $outer)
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
