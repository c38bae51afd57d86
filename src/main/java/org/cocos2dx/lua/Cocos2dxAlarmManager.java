/*
 * Turns a JSON request into an alarm whose broadcast comes back to this receiver, and cancels such
 * alarms along with their posted notifications. The id serves both as the PendingIntent request
 * code and as the notification id, which is how cancelNotify finds both of them.
 */
package org.cocos2dx.lua;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Schedules the local notifications that JavaUtils asks for, one alarm per id. It is also the
 * receiver of those alarms: when one fires, Cocos2dxNotification.doNotify posts it.
 */
public class Cocos2dxAlarmManager extends BroadcastReceiver
{
    /**
     * Needs id, packageName, ticker, title, text and triggerOffset, plus intervalAtMillis unless
     * tag is "once". A missing key or bad JSON is only printed, and nothing is scheduled.
     */
    public static void alarmNotify(Context context, String jsonString)
    {
        try {
            JSONObject json = new JSONObject(jsonString);
            int id = json.getInt("id");
            Intent intent = new Intent(context, Cocos2dxAlarmManager.class);
            intent.putExtra("packageName", json.getString("packageName"));
            intent.putExtra("ticker", json.getString("ticker"));
            intent.putExtra("title", json.getString("title"));
            intent.putExtra("text", json.getString("text"));
            intent.putExtra("id", id);
            // With FLAG_UPDATE_CURRENT, reusing an id updates the extras of the earlier
            // PendingIntent, and scheduling it again replaces that alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // triggerOffset is in seconds: an offset of 60 fires about 60000 ms after now, in
            // wall-clock time.
            long triggerAtMillis = System.currentTimeMillis() + json.getLong("triggerOffset") * 1000;
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if ("once".equals(json.optString("tag"))) {
                am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
            } else {
                am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, json.getLong("intervalAtMillis"), pendingIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void cancelNotify(Context context, int id)
    {
        Intent intent = new Intent(context, Cocos2dxAlarmManager.class);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Extras take no part when PendingIntents are matched, so this bare intent with request
        // code id finds the alarm that alarmNotify set.
        am.cancel(PendingIntent.getBroadcast(context, id, intent, 0));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(id);
    }

    /** idList is a comma-separated list of ids, such as "3,7". */
    public static void cancelNotify(Context context, String idList)
    {
        // Each piece is trimmed, so "3, 7" works too. An empty or non-numeric piece throws
        // NumberFormatException and leaves the ids after it uncancelled.
        for (String id : idList.split(",")) {
            cancelNotify(context, Integer.parseInt(id.trim()));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Cocos2dxNotification.doNotify(context, intent.getStringExtra("packageName"),
                intent.getStringExtra("ticker"), intent.getStringExtra("title"),
                intent.getStringExtra("text"), intent.getIntExtra("id", 0));
    }
}
