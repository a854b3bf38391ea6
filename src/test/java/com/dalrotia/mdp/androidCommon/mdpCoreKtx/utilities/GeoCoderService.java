package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.content.Intent;

/** Lets the home tests run the geocoder service's work (protected) the way JobIntentService would. */
public final class GeoCoderService {
    private GeoCoderService() {
    }

    public static void handle(GeoCoderIntentService service, Intent work) {
        service.onHandleWork(work);
    }
}
