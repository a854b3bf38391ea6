/*
 * Runs the check-in reminder pipeline by hand. tripListChanged passes a trip list to
 * RemindersTriggerService in a dataBundle under UPDATED_TRIP_LIST and calls its onHandleWork, and
 * the resulting schedule is read from Robolectric's AlarmManager shadow. alarmFires replays an
 * alarm's saved broadcast through RemindersAlarmReceiver and then RemindersReceiverService, and
 * returns the posted notifications. Tests that expect alarms call start with the configuration's
 * checkinType NATIVE fragment replaced by SSCI. The bare start() sets no alarm.
 */
package com.dalrotia.mercimdp.services.localnotifications;

import static com.dalrotia.mercimdp.BackgroundJobsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.os.BundleKt;

import app.preferences.AppPreferences;
import com.dalrotia.mercimdp.activities.LaunchActivity;

import java.util.List;

import kotlin.TuplesKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Job 3: a changed trip list sets an exact alarm at each upcoming bound's check-in opening
 * (checkinWindow hours before departure); the alarm shows the "check-in open" notification for the
 * destination, whose tap opens My Trips. The system's JobScheduler, which runs the two job
 * services, is played by running their work directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckinRemindersTest {
    /**
     * The exact configuration text that the alarm tests swap for its SSCI form.
     */
    private static final String SSCI = "\"checkinType\": \"NATIVE\"";

    private static void tripListChanged(Context context, String tripList) {
        Intent work = new Intent(context, RemindersTriggerService.class)
                .putExtra("dataBundle", BundleKt.bundleOf(TuplesKt.to("UPDATED_TRIP_LIST", tripList)));
        // The service is built with the same intent it then handles, so both its creation and its
        // work see the trip list.
        RemindersTriggerService service = Robolectric.buildService(RemindersTriggerService.class, work).create().get();
        service.onHandleWork(work);
    }

    /**
     * The receiver gets the broadcast first, and then the service's work runs directly in place of
     * the job the system would schedule.
     */
    private static List<Notification> alarmFires(Context context, ShadowAlarmManager.ScheduledAlarm alarm) {
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        new RemindersAlarmReceiver().onReceive(context, broadcast);
        Robolectric.buildService(RemindersReceiverService.class, broadcast).create().get().onHandleWork(broadcast);
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void alarmAtCheckinOpeningShowsTheReminder() throws Exception {
        Context context = start(SSCI, "\"checkinType\": \"SSCI\"");
        // The bound departs 72 hours from now; with checkinWindow 24, check-in opens at 72 − 24 =
        // 48 hours.
        tripListChanged(context, tripList(bound("ABC123", "SMITH", "ECONOMY", 72)));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // One upcoming bound gives exactly one alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // RTC_WAKEUP: the trigger time is wall-clock time and wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // checkinWindow 24: opens 48 h from now.
        assertTrue(Math.abs(alarm.triggerAtTime - (System.currentTimeMillis() + 48 * 3_600_000L)) < 60_000);

        // 48 h is 172,800,000 ms after now; the tolerance above allows one minute for the time
        // taken between scheduling and the check.
        List<Notification> shown = alarmFires(context, alarm);
        assertEquals(1, shown.size());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // The tap goes through LaunchActivity, with MYTRIPS as the destination extra, rather than
        // straight to the main screen.
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("MYTRIPS", tap.getStringExtra("intent_key_destination"));
        // The text names the bound's destination airport.
        assertTrue(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Tokyo Haneda"));

        // The trip is removed: its alarm is cancelled.
        tripListChanged(context, tripList());
        // An empty list leaves no upcoming bound, so the earlier alarm is cancelled rather than
        // left to fire.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void remindersOffInSettingsShowNothing() throws Exception {
        Context context = start(SSCI, "\"checkinType\": \"SSCI\"");
        // The alarm is still scheduled with reminders off; the setting is read only when the alarm
        // fires, so firing it shows nothing.
        AppPreferences.Companion.getSharedPreferences().edit().putBoolean("pref_local_notification", false).commit();
        tripListChanged(context, tripList(bound("ABC123", "SMITH", "ECONOMY", 72)));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(0, alarmFires(context, alarms.getNextScheduledAlarm()).size());
    }

    @Test
    public void noSelfServiceCheckinSetsNoAlarm() throws Exception {
        Context context = start();
        tripListChanged(context, tripList(bound("ABC123", "SMITH", "ECONOMY", 72)));
        // Without the SSCI check-in type, the same 72-hour bound schedules nothing.
        assertNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
