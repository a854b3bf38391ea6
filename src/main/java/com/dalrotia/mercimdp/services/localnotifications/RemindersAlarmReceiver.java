/*
 * Broadcast receiver that hands each received alarm intent to RemindersReceiverService as
 * JobIntentService work.
 */
package com.dalrotia.mercimdp.services.localnotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import logging.core.Logger;

public final class RemindersAlarmReceiver extends BroadcastReceiver {
    /**
     * Job id for enqueueWork; JobIntentService expects the same id for all work sent to one
     * service class.
     */
    private int requestCode = 356;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("Notification : Alarm received", new Object[0]);
        JobIntentService.enqueueWork(context, RemindersReceiverService.class, this.requestCode, intent);
    }
}
