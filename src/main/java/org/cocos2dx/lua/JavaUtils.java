/*
 * Static bridge through which game code reaches Android services: clipboard, device and carrier
 * info, scheduled notifications and a screen wake lock. init must run first, because it stores the
 * activity in the shared instance field and creates the wake lock, and every method except the
 * three Build getters uses one of them. Work on UI-bound services is handed to runOnUiThread, so
 * those calls may return before the work is done. Notifications are scheduled by building a JSON
 * description and passing it to Cocos2dxAlarmManager.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Log;

import com.normelor.wareternals.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaUtils
{
    private static Cocos2dxActivity instance = null;
    private static String JAVAUTILS = "JAVAUTILS";
    private static PowerManager.WakeLock wakeLock = null;

    public static void init(Cocos2dxActivity context)
    {
        instance = context;

        PowerManager pManager = (PowerManager)instance.getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while held; the lock is
        // reference-counted by default, so each acquire needs a matching release.
        wakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,"MyWakeLock");
    }


    public static void copy(String text)
    {
        // The clipboard is set on the UI thread.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager)instance.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
            }
        });
    }


    public static String getDeviceModel()
    {
        return android.os.Build.MODEL;
    }

    public static String getSystemVersion()
    {
        return android.os.Build.VERSION.RELEASE;
    }

    public static int getSystemIntVersion()
    {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getCarrier()
    {
        TelephonyManager mTelephonyManager = (TelephonyManager)instance.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = mTelephonyManager.getSimOperator();
        // An empty operator code, as with no SIM present, falls through to the fixed marker
        // string.
        if (simOperator != null && simOperator.length()>0) {
            return simOperator;
        }
        return "[no Carrier]";
    }

    // The notification title is always the app name; the title argument is not used.
    public static void addNotify(String title, String content, String firetime, int id, int interval)
    {
        String name = instance.getResources().getString(R.string.app_name);
        // firetime arrives as a decimal string and becomes triggerOffset; a non-numeric value
        // throws NumberFormatException here, before anything is scheduled.
        long second = Long.parseLong(firetime);
        JSONObject json = new JSONObject();
        try {
            json.put("ticker",content);
            json.put("title",name);
            json.put("text",content);
            // Exactly one of the two keys is written: interval 0 or below gives tag "once", while
            // e.g. 3600 is stored as intervalAtMillis.
            if (interval <= 0) {
                json.put("tag", "once");
            } else {
                json.put("intervalAtMillis",interval);
            }
            json.put("triggerOffset",second);
            json.put("id",id);
            // This reads TargetConfigure's own stored activity, so TargetConfigure.init must also
            // have run.
            json.put("packageName",TargetConfigure.getPackageName());

            Log.d(JAVAUTILS, json.toString());
            Cocos2dxAlarmManager.alarmNotify(instance, json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void removeNotify(int id)
    {
        Cocos2dxAlarmManager.cancelNotify(instance, id);
    }

    /**
     * After the alarms are cancelled, the launcher badge count is reset to zero on the UI thread.
     */
    public static void removeAllNotify(String idList)
    {
        Cocos2dxAlarmManager.cancelNotify(instance, idList);

        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SamsungNotificationUtil.setBadge(instance,0);
            }
        });

    }

    public static void wakeLockAcquire()
    {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(JAVAUTILS, "public static void wakeLockAcquire()");
                wakeLock.acquire();
            }
        });

    }

    public static void wakeLockRelease()
    {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(JAVAUTILS, "public static void wakeLockRelease()");
                // Each release must follow an acquire, since releasing a reference-counted lock
                // that is not held throws a RuntimeException.
                wakeLock.release();
            }
        });
    }


}
