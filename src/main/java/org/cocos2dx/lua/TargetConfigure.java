/*
 * Holds per-build configuration in static fields that init fills once from the activity's manifest
 * meta-data and package info, and that plain getters then return. The APP_CHANNEL meta-data value
 * "fortest" selects the test set with beta on, and "forpublish" selects the release set with beta
 * off. Both sets switch the AR flag off and fill every service identifier. Any other value, or no
 * value, leaves every identifier null, s_isBeta false and s_isAR true. Getters called before init
 * return these defaults.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TargetConfigure {
    public static final String TARGET_CONFIGURE = "TARGET_CONFIGURE";
    private static Cocos2dxActivity instance = null;

    /**
     * Defaults for the fallback path; both known channels overwrite them.
     */
    private static boolean s_isBeta = false;
    /**
     * The only flag that starts true; it stays true only when no known channel is matched.
     */
    private static boolean s_isAR = true;
    /**
     * These service identifiers stay null unless init matches a known channel.
     */
    private static String s_appID = null;
    private static String s_appKey = null;
    private static String s_fbAppID = null;
    private static String s_fbSecondKey = null;

    private static String s_appsflyer = null;
    private static String s_twitterKey = null;
    private static String s_twitterSecret = null;
    private static String s_pushwooshAppID = null;
    private static String s_pushwooshProjectID = null;

    private static String s_kochava = null;
    private static String s_kochavaSecond = null;

    private static String s_adwords_1_First    = null;
    private static String s_adwords_1_Second   = null;
    private static String s_adwords_2_First    = null;
    private static String s_adwords_2_Second   = null;
    private static String s_GooglePlayClientID = null;

    /**
     * Starts as "1.0.0" in init and is replaced by versionName when the package info lookup
     * succeeds.
     */
    private static String s_appVersion = null;

    public static void init(Cocos2dxActivity act)
    {
        instance = act;

        // getMetaData returns null both for a missing key and for any lookup failure, so both
        // cases skip the channel branches.
        String apptype = getMetaData(instance, "APP_CHANNEL");
        if (null != apptype)
        {
            Log.d(TARGET_CONFIGURE,"APP_CHANNEL : " + apptype);
            // compareTo(...) == 0 is an exact, case-sensitive match, so e.g. "ForTest" matches
            // neither branch.
            if (apptype.compareTo("fortest") == 0)
            {
                Log.d(TARGET_CONFIGURE, "测试版");
                s_isAR = false;
                s_isBeta = true;
                s_appID = "YOUR_APP_ID";
                s_appKey = "YOUR_APP_KEY";
                s_fbAppID = "YOUR_FACEBOOK_APP_ID";
                s_fbSecondKey = "YOUR_FACEBOOK_SECOND_KEY";
                s_appsflyer = "YOUR_APPSFLYER_KEY";
                s_twitterKey = "YOUR_TWITTER_KEY";
                s_twitterSecret = "YOUR_TWITTER_SECRET";
                s_pushwooshAppID = "YOUR_PUSHWOOSH_TEST_APP_ID";
                s_pushwooshProjectID = "YOUR_PUSHWOOSH_TEST_PROJECT_ID";
                s_kochava = "YOUR_KOCHAVA_KEY";
                s_kochavaSecond = "2016-05-09 08:08:31";
                s_adwords_1_First    = "YOUR_ADWORDS_1_ID";
                s_adwords_1_Second   = "YOUR_ADWORDS_1_LABEL";
                s_adwords_2_First    = "YOUR_ADWORDS_2_ID";
                s_adwords_2_Second   = "YOUR_ADWORDS_2_LABEL";
                s_GooglePlayClientID = "YOUR_GOOGLE_PLAY_CLIENT_ID";
            }
            else if (apptype.compareTo("forpublish") == 0)
            {
                Log.d(TARGET_CONFIGURE, "正式版");
                s_isAR = false;
                s_isBeta = false;
                s_appID = "YOUR_APP_ID";
                s_appKey = "YOUR_APP_KEY";
                s_fbAppID = "YOUR_FACEBOOK_APP_ID";
                s_fbSecondKey = "YOUR_FACEBOOK_SECOND_KEY";
                s_appsflyer = "YOUR_APPSFLYER_KEY";
                s_twitterKey = "YOUR_TWITTER_KEY";
                s_twitterSecret = "YOUR_TWITTER_SECRET";
                s_pushwooshAppID = "YOUR_PUSHWOOSH_APP_ID";
                s_pushwooshProjectID = "YOUR_PUSHWOOSH_PROJECT_ID";
                s_kochava = "YOUR_KOCHAVA_KEY";
                s_kochavaSecond = "2016-05-09 08:08:31";
                s_adwords_1_First    = "YOUR_ADWORDS_1_ID";
                s_adwords_1_Second   = "YOUR_ADWORDS_1_LABEL";
                s_adwords_2_First    = "YOUR_ADWORDS_2_ID";
                s_adwords_2_Second   = "YOUR_ADWORDS_2_LABEL";
                s_GooglePlayClientID = "YOUR_GOOGLE_PLAY_CLIENT_ID";
            }
        }

        // On NameNotFoundException the trace is printed, info stays null, and the default version
        // below is kept.
        PackageInfo info = null;
        PackageManager manager = instance.getPackageManager();
        try {
            info = manager.getPackageInfo(instance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The fallback is written first so that s_appVersion is set even when the lookup fails.
        s_appVersion = "1.0.0";
        if (null != info)
            s_appVersion = info.versionName;
    }

    public static boolean isBeta()
    {
        return s_isBeta;
    }

    /**
     * Returns true only when init found no known channel, or when init has not yet run.
     */
    public static boolean isAR()
    {
        return s_isAR;
    }

    public static String getAppID()
    {
        return s_appID;
    }

    public static String getAppKey()
    {
        return s_appKey;
    }

    public static String getFBAppID()
    {
        return s_fbAppID;
    }

    public static String getFBSecondKey()
    {
        return s_fbSecondKey;
    }

    public static String getAppsFlyer()
    {
        return s_appsflyer;
    }

    public static String getKochavaKey()
    {
        return s_kochava;
    }

    public static String getKochavaSecondKey()
    {
        return s_kochavaSecond;
    }

    public static String getAdwords_1_First()
    {
        return s_adwords_1_First;
    }

    public static String getAdwords_1_Second()
    {
        return s_adwords_1_Second;
    }

    public static String getAdwords_2_First()
    {
        return s_adwords_2_First;
    }

    public static String getAdwords_2_Second()
    {
        return s_adwords_2_Second;
    }

    public static String getTwitterKey() {
        return s_twitterKey;
    }

    public static String getTwitterSecret() {
        return s_twitterSecret;
    }

    public static String getPushwooshAppID() {return s_pushwooshAppID;}

    public static String getPushwooshProjectID() {return s_pushwooshProjectID;};

    public static String getGooglePlayClientID() {return s_GooglePlayClientID;}

    public static String getAppVersion() {return s_appVersion;}

    /**
     * Reads the stored activity, so init must have run first.
     */
    public static String getPackageName()
    {
        return instance.getPackageName();
    }

    /**
     * Any exception is swallowed and reported as null, including the one raised when the manifest
     * declares no meta-data and metaData is null.
     */
    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = ai.metaData.get(key);
            if (value != null) {
                // Non-string values go through toString, so a numeric meta-data value 5 comes back
                // as "5".
                return value.toString();
            }
        } catch (Exception e) {
        }
        return null;
    }
}
