/*
 * Builds a fully set-up AppActivity before each test under Robolectric, then calls each JavaUtils
 * job statically. Each result is checked against the shadowed system services: clipboard,
 * telephony, alarms, notifications, broadcasts and power.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

/** Each job as the script calls it, on AppActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;
    private ShadowAlarmManager alarms;

    @Before
    public void start() {
        // setup() drives the activity through onCreate, which runs TargetConfigure.init and
        // JavaUtils.init. Every static JavaUtils call below depends on that.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void startReadsTheManifestsTestChannel() {
        // These values come from the manifest's test channel meta-data; TargetConfigureTest covers
        // the other channels.
        assertTrue(TargetConfigure.isBeta());
        assertFalse(TargetConfigure.isAR());
        assertEquals("YOUR_PUSHWOOSH_TEST_APP_ID", TargetConfigure.getPushwooshAppID());
        assertEquals("1.2.0", TargetConfigure.getAppVersion());
        assertEquals("com.normelor.wareternals", TargetConfigure.getPackageName());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        JavaUtils.copy("invite code 42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void carrierIsTheSimOperatorOrAFixedText() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimOperator("46001");
        assertEquals("46001", JavaUtils.getCarrier());
        // An empty SIM operator yields the fixed text rather than an empty string.
        shadowOf(telephony).setSimOperator("");
        assertEquals("[no Carrier]", JavaUtils.getCarrier());
    }

    @Test
    public void addNotifySchedulesANotificationThatOpensTheGame() throws Exception {
        long now = System.currentTimeMillis();
        // The asserts below tie the arguments together: the text, the delay "60" in seconds, id 7
        // and interval 0. The posted title comes out as "Wareternals".
        JavaUtils.addNotify("unused", "Your energy is full", "60", 7, 0);
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 60 seconds become 60000 ms after now, with a 1000 ms tolerance for the time the call
        // itself takes.
        assertEquals(60000, alarm.getTriggerAtMs() - now, 1000);
        // An interval of 0 gives a one-shot alarm with no repeat interval.
        assertEquals(0, alarm.getIntervalMs());

        // Sending the PendingIntent delivers the broadcast to Cocos2dxAlarmManager. Idling the
        // main looper lets onReceive run, so the notification is posted under id 7.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(7);
        assertEquals("Wareternals", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your energy is full", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), opens.getComponent().getClassName());

        // Posts a second notification directly and sends both content intents. The test passes
        // only if opening the game from either one does not throw.
        Cocos2dxNotification.doNotify(activity, "", "", "Wareternals", "Your gold is full", 8);
        notification.contentIntent.send();
        shadowOf(nm).getNotification(8).contentIntent.send();
    }

    @Test
    public void addNotifyRepeatsWithAnIntervalAndRejectsAFiretimeThatIsNoNumber() {
        // A firetime that is not a number throws before any alarm is set.
        assertThrows(NumberFormatException.class, () -> JavaUtils.addNotify("", "x", "soon", 1, 0));
        assertNull(alarms.peekNextScheduledAlarm());
        // A non-zero interval makes the alarm repeat; 86400000 ms is one day.
        JavaUtils.addNotify("", "x", "5", 1, 86400000);
        assertEquals(86400000, alarms.peekNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void removeNotifyCancelsOnlyThatId() {
        JavaUtils.addNotify("", "a", "60", 1, 0);
        JavaUtils.addNotify("", "b", "60", 2, 0);
        // Alarms match by request code, which is the notification id, so the alarm for id 2
        // survives.
        JavaUtils.removeNotify(1);
        List<ScheduledAlarm> left = alarms.getScheduledAlarms();
        assertEquals(1, left.size());
        assertEquals(2, shadowOf(left.get(0).operation).getRequestCode());
    }

    @Test
    public void removeAllNotifyCancelsTheListAndClearsTheBadge() {
        JavaUtils.addNotify("", "a", "60", 3, 0);
        JavaUtils.addNotify("", "b", "60", 7, 0);
        // Both ids go through the comma-separated cancelNotify. The last broadcast sent must then
        // be the badge reset to 0 that names AppActivity.
        JavaUtils.removeAllNotify("3,7");
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(0, badge.getIntExtra("badge_count", -1));
        assertEquals(AppActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void wakeLockIsHeldThenReleased() {
        JavaUtils.wakeLockAcquire();
        // getLatestWakeLock returns the lock most recently created, so acquire and release must
        // act on that same lock for the second check to pass.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        JavaUtils.wakeLockRelease();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
