/*
 * Broadcasts the count together with this app's package and the AppActivity class name, so a
 * launcher listening for BADGE_COUNT_UPDATE knows which icon the number belongs to.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.Intent;

/** Sets the app icon's badge count on Samsung launchers. */
public class SamsungNotificationUtil
{
    public static void setBadge(Context context, int count)
    {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", AppActivity.class.getName());
        context.sendBroadcast(intent);
    }
}
