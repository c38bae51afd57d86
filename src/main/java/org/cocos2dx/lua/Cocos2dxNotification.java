/*
 * Posts a status-bar notification that, when tapped, brings AppActivity forward and then dismisses
 * itself. notifyID is both the notification ID and the PendingIntent request code, so a later call
 * with the same ID replaces the earlier notification.
 */
package org.cocos2dx.lua;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Cocos2dxNotification {

    public static void doNotify(Context context, String packageName, String ticker, String contentTitle, String contentText, int notifyID) {

        // getIdentifier returns 0 when the package has no mipmap named ic_launcher.
        int iconID = context.getResources().getIdentifier("ic_launcher",
                "mipmap", context.getPackageName());
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            Log.v("MyService", packageName);
            // If AppActivity cannot be loaded by name, the catch below prints the stack trace and
            // nothing is posted.
            Intent intent = new Intent(context,
        Class.forName("org.cocos2dx.lua.AppActivity"));
            // CLEAR_TOP with SINGLE_TOP reuses a running AppActivity instead of stacking a new
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Notification notify = new Notification.Builder(context)
                    .setSmallIcon(iconID)
                .setTicker(ticker)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setContentIntent(
                        PendingIntent.getActivity(context, notifyID, intent, PendingIntent.FLAG_ONE_SHOT))
                .getNotification();

            nm.notify(notifyID, notify);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
