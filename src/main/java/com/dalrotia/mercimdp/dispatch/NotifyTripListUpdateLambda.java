/*
 * A shared one-argument callback for a new trip list string. It queues the reminders service with
 * the list in a bundle under UPDATED_TRIP_LIST and schedules the first-trip background refresh.
 * Only when the cached parameter enableAppsNotification reads as true does it also send the list,
 * with the current screen, through NotificationSender. invoke casts its argument to String, so a
 * non-String argument fails with ClassCastException before any work starts.
 */
package com.dalrotia.mercimdp.dispatch;

import androidx.core.os.BundleKt;

import com.dalrotia.mercimdp.AppController;
import com.dalrotia.mercimdp.services.localnotifications.RemindersTriggerService;
import com.dalrotia.mercimdp.services.periodic.FirstTripPeriodicRefreshWorker;
import app.util.StringUtilsKt;
import app.resources.cache.ResourceCache;
import app.cache.bridge.SessionState;
import com.travel.platform.notifications.wear.sender.NotificationSender;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Passes the updated trip list to the reminders service and, if enabled, to the notification sender
final class NotifyTripListUpdateLambda extends Lambda implements Function1 {
    public static final NotifyTripListUpdateLambda INSTANCE = new NotifyTripListUpdateLambda();

    public final void onTripListChanged(String tripList) {
        // A null list throws here, before the reminders service is queued.
        Intrinsics.checkParameterIsNotNull(tripList, "tripList");
        RemindersTriggerService.Companion.enqueue(AppController.Companion.getInstance(), BundleKt.bundleOf(TuplesKt.to("UPDATED_TRIP_LIST", tripList)));
        // With trips stored, the first one is kept fresh in the background.
        FirstTripPeriodicRefreshWorker.schedule(AppController.Companion.getInstance());
        // The flag is read from ResourceCache on each call, so a change to it applies from the
        // next update.
        if (StringUtilsKt.toBoolean(ResourceCache.instance.getParameterValue("enableAppsNotification"))) {
            NotificationSender.INSTANCE.sendTripList(tripList, SessionState.getCurrentScreen());
        }

    }

    NotifyTripListUpdateLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object tripList) {
        this.onTripListChanged((String) tripList);
        return Unit.INSTANCE;
    }
}
